package it.link.pdd.tools.migrazione_govway.utils;

import java.util.Properties;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.DefaultConfiguration;
import org.apache.logging.log4j.core.config.properties.PropertiesConfigurationBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configura log4j2 e restituisce i logger slf4j usati dal tool.
 */
public class LoggerWrapperFactory {

	/**
	 * Configurazione minima su console con il livello indicato, valida finche' non viene letta
	 * quella del file.
	 */
	public static void setDefaultConsoleLogConfiguration(Level level) {
		Configurator.reconfigure(new DefaultConfiguration());
		Configurator.setRootLevel(level);
	}

	/**
	 * Applica una configurazione log4j2 espressa in forma di properties.
	 */
	public static void setLogConfiguration(Properties props) {
		Configurator.reconfigure(new PropertiesConfigurationBuilder()
				.setConfigurationSource(ConfigurationSource.NULL_SOURCE)
				.setRootProperties(props)
				.build());
	}

	public static Logger getLogger(String name) {
		return LoggerFactory.getLogger(name);
	}

}
