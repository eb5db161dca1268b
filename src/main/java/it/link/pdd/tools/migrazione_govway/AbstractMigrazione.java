/*
 * Base class for the migration tools: its constructor sets up logging, then loads the input and
 * output database settings and the migration settings. It first installs an error-level console
 * configuration, so failures while reading the log4j2 properties resource still reach the console,
 * then replaces it with that resource. Only after that does it get the "migrazione" logger and
 * build both DatabaseProperties with it. MigrazioneProperties.init runs last. Subclass field
 * initialisers run after this constructor, so they can already use log, dbIn and dbOut.
 */
package it.link.pdd.tools.migrazione_govway;

import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;

import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.Level;
import org.slf4j.Logger;

/**
 * Classe base per la migrazione dati
 * 
 * 
 */
public class AbstractMigrazione {

	protected  Logger log;
	protected DatabaseProperties dbIn;
	protected DatabaseProperties dbOut;

	public AbstractMigrazione(String propertiesFile, String dbInFile, String dbOutFile) throws Exception {

		InputStream inPropLog4j = null;
		Properties propertiesLog4j = new Properties();
		try {
			// configurazione di default su console per gli errori prima della lettura del file di log
			LoggerWrapperFactory.setDefaultConsoleLogConfiguration(Level.ERROR);
			inPropLog4j = AbstractMigrazione.class.getResourceAsStream("/migrazione_govway.log4j2.properties");
			// If the resource is not on the classpath, the stream is null and load fails; the
			// catch below turns this into the same error message.
			propertiesLog4j.load(inPropLog4j);
			LoggerWrapperFactory.setLogConfiguration(propertiesLog4j);
		} catch(Exception e) {
			System.err.println("Impossibile leggere i dati dal file 'migrazione_govway.log4j2.properties': " + e.getMessage());
			 
			// The error is rethrown with its cause, so the object is never built without a logging
			// configuration.
			throw new Exception("Impossibile leggere i dati dal file 'migrazione_govway.log4j2.properties': " + e.getMessage(), e);
		} finally {
			try{
				if(inPropLog4j!=null)
					inPropLog4j.close();
			} catch (Exception e) {}
		}

		// The logger is fetched only after the file configuration is applied, so it uses that
		// configuration and not the console default.
		log = LoggerWrapperFactory.getLogger("migrazione");
		dbIn = new DatabaseProperties(dbInFile, log);
		dbOut = new DatabaseProperties(dbOutFile, log);
		MigrazioneProperties.init(propertiesFile);
	}
	
}
