/*
 * Reads one properties file from the classpath root, only in the constructor, and keeps either the
 * JNDI settings or the JDBC settings; the fields of the other mode stay null. 'tipoDatabase' is
 * required in both modes. Any failure is logged by its message and rethrown, so a built instance
 * always has every required key of its mode.
 */
package it.link.pdd.tools.migrazione_govway.properties;

import it.link.pdd.tools.migrazione_govway.utils.resources.PropertiesReader;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;

/**
 * Impostazioni di accesso a un database, lette dalla radice del classpath. Con la chiave
 * 'datasource' la connessione si ottiene dal datasource JNDI con quel nome (modalita' datasource),
 * con l'ambiente JNDI dato dalle chiavi 'datasource.property.*'; altrimenti da JDBC con
 * 'connection.driver', 'connection.url' e, se presenti, 'connection.user' e 'connection.password'.
 */
public class DatabaseProperties {

	private String tipoDatabase;
	private String jndiName;
	private Properties jndiProp;
	private String driverJDBC;
	private String connectionURL;
	private String username;
	private String password;

	public DatabaseProperties(String propFile, Logger log) throws Exception {
		try {
			// The leading slash makes Class.getResourceAsStream resolve the name from the
			// classpath root, not from this class's package.
			InputStream is = DatabaseProperties.class.getResourceAsStream("/"+propFile);
			if(is==null){
				throw new Exception("File ["+propFile+"] non trovato nel classpath");
			}
			Properties props = new Properties();
			try {
				props.load(is);
			} finally {
				// Closing in finally releases the stream even when load fails on malformed input.
				is.close();
			}

			this.tipoDatabase = getRequired(props, "tipoDatabase", propFile);
			String datasource = props.getProperty("datasource");
			// A blank or whitespace-only 'datasource' counts as absent, so the file falls back to
			// JDBC mode and the connection keys become required.
			if(datasource!=null && !datasource.trim().isEmpty()){
				this.jndiName = datasource.trim();
				// With throwExceptionIfNotFound false, a file without 'datasource.property.' keys
				// gives an empty Properties rather than an error. For example,
				// 'datasource.property.java.naming.provider.url' is stored as
				// 'java.naming.provider.url'.
				this.jndiProp = new PropertiesReader(props, false).readProperties("datasource.property.");
			} else {
				this.driverJDBC = getRequired(props, "connection.driver", propFile);
				this.connectionURL = getRequired(props, "connection.url", propFile);
				// User and password are optional, untrimmed and null when missing.
				this.username = props.getProperty("connection.user");
				this.password = props.getProperty("connection.password");
			}
		} catch(Exception e) {
			log.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Only a missing key fails; a present but blank value comes back as an empty string after
	 * trimming.
	 */
	private static String getRequired(Properties props, String key, String propFile) throws Exception {
		String value = props.getProperty(key);
		if(value==null){
			throw new Exception("Parametro ["+key+"] non trovato nel file ["+propFile+"]");
		}
		return value.trim();
	}

	/**
	 * True only when a non-blank 'datasource' key was read, since jndiName is set nowhere else.
	 */
	public boolean isDataSourceMode() {
		return this.jndiName!=null;
	}

	public String getJndiName() {
		return jndiName;
	}

	public Properties getJndiProp() {
		return jndiProp;
	}

	public String getTipoDatabase() {
		return tipoDatabase;
	}

	public String getDriverJDBC() {
		return driverJDBC;
	}

	public String getConnectionURL() {
		return connectionURL;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

}
