/*
 * Creates the two configured readers by reflection, taking their class names from
 * MigrazioneProperties, so init must already have run. Each call loads the class with
 * Class.forName and builds a new object through its public constructor taking (DatabaseProperties,
 * DatabaseProperties, Logger).
 */
package it.link.pdd.tools.migrazione_govway.reader;

import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;

import org.slf4j.Logger;

public class ReaderFactory {

	public static IConfigurazioneServiziReader getConfigurazioneServiziReader(DatabaseProperties initIn, DatabaseProperties initOut, Logger log) throws Exception {
		String className = MigrazioneProperties.getInstance().getConfigurazioneServiziReaderClass();
		
		log.info("Inizializzata classe reader ["+className+"]");
		
		// The cast is unchecked. A class that does not implement the interface is caught only when
		// the new object is assigned, as a ClassCastException.
		@SuppressWarnings("unchecked")
		Class<? extends IConfigurazioneServiziReader> classReader = (Class<? extends IConfigurazioneServiziReader>) Class.forName(className);
		
		// getConstructor finds only a public constructor with exactly these parameter types,
		// otherwise it throws NoSuchMethodException. An exception thrown inside that constructor
		// arrives wrapped in an InvocationTargetException.
		IConfigurazioneServiziReader instance = classReader.getConstructor(
				DatabaseProperties.class,
				DatabaseProperties.class,
				Logger.class
		).newInstance(initIn,initOut,log);

		return instance;
	}
	
	/**
	 * Works the same way but reads the GovWay class name and returns the interface of the same
	 * name from the reader.govway package, which is why that type is written out in full.
	 */
	public static it.link.pdd.tools.migrazione_govway.reader.govway.IConfigurazioneServiziReader getConfigurazioneServiziGovwayReader(DatabaseProperties initIn, DatabaseProperties initOut, Logger log) throws Exception {
		String className = MigrazioneProperties.getInstance().getConfigurazioneServiziReaderGovwayClass();
		
		log.info("Inizializzata classe reader 2.3 verso GovWay ["+className+"]");
		
		@SuppressWarnings("unchecked")
		Class<? extends it.link.pdd.tools.migrazione_govway.reader.govway.IConfigurazioneServiziReader> classReader = 
			(Class<? extends it.link.pdd.tools.migrazione_govway.reader.govway.IConfigurazioneServiziReader>) Class.forName(className);
		
		it.link.pdd.tools.migrazione_govway.reader.govway.IConfigurazioneServiziReader instance = classReader.getConstructor(
				DatabaseProperties.class,
				DatabaseProperties.class,
				Logger.class
		).newInstance(initIn,initOut,log);

		return instance;
	}
	
}
