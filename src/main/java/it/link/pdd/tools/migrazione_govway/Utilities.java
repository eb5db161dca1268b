/*
 * Static helpers that supply named loggers and initialise protocol-factory and extended-info
 * support. initProtocolFactory builds a ConfigurazionePdD with a Loader on this class's class
 * loader and the protocol-factory logger. It then passes that configuration and the protocol from
 * MigrazioneProperties to ProtocolFactoryManager, so MigrazioneProperties must already be
 * initialised when it is called.
 */
package it.link.pdd.tools.migrazione_govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.ExtendedInfoManager;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.engine.ProtocolFactoryManager;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.sdk.ConfigurazionePdD;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.resources.Loader;

import org.slf4j.Logger;

public class Utilities {

	public static Logger getDriverLogger() {
		return LoggerWrapperFactory.getLogger("migrazione.driver");
	}
	
	public static Logger getProtocolFactoryLogger() {
		return LoggerWrapperFactory.getLogger("openspcoop2.protocol.factory");
	}

	public static void initProtocolFactory() throws Exception {
		ConfigurazionePdD configPdD = new ConfigurazionePdD();
		// Both JDBC timing values are set to -1.
		configPdD.setAttesaAttivaJDBC(-1l);
		configPdD.setCheckIntervalJDBC(-1);
		configPdD.setLoader(new Loader(Utilities.class.getClassLoader()));
		Logger logPF = getProtocolFactoryLogger();
		configPdD.setLog(logPF);
		// getInstance reads the settings loaded by MigrazioneProperties.init, which the
		// AbstractMigrazione constructor calls.
		ProtocolFactoryManager.initialize(logPF, configPdD, MigrazioneProperties.getInstance().getProtocollo());
	}
	
	public static void initExtendedInfoManager() throws Exception {
		// Only the loader is supplied; the other three arguments are null.
		ExtendedInfoManager.initialize(new Loader(Utilities.class.getClassLoader()), null, null, null);
	}
	
}
