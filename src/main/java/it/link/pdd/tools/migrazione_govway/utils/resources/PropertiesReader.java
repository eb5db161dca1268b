package it.link.pdd.tools.migrazione_govway.utils.resources;

import java.util.Properties;

/**
 * Legge sottoinsiemi di un insieme di properties.
 */
public class PropertiesReader {

	private Properties properties;
	private boolean throwExceptionIfNotFound;

	public PropertiesReader(Properties properties, boolean throwExceptionIfNotFound) {
		this.properties = properties;
		this.throwExceptionIfNotFound = throwExceptionIfNotFound;
	}

	/**
	 * Le proprieta' il cui nome inizia con il prefisso, con il prefisso tolto dal nome. Nessuna
	 * proprieta' trovata da' un insieme vuoto, o un errore se richiesto al costruttore.
	 */
	public Properties readProperties(String prefix) throws Exception {
		Properties p = new Properties();
		for (String key : this.properties.stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				p.setProperty(key.substring(prefix.length()), this.properties.getProperty(key));
			}
		}
		if (p.isEmpty() && this.throwExceptionIfNotFound) {
			throw new Exception("Nessuna proprieta' con prefisso [" + prefix + "]");
		}
		return p;
	}

}
