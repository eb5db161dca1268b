package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver;

import it.link.pdd.tools.migrazione_govway.utils.resources.Loader;

/**
 * Gestore delle informazioni estese di configurazione, porte delegate e porte applicative: le
 * classi che le trattano (null: nessuna informazione estesa) e il loader che le carica.
 */
public class ExtendedInfoManager {

	private static ExtendedInfoManager instance;

	private Loader loader;
	private String classNameExtendedInfoConfigurazione;
	private String classNameExtendedInfoPortaDelegata;
	private String classNameExtendedInfoPortaApplicativa;

	public static synchronized void initialize(Loader loader, String classNameExtendedInfoConfigurazione,
			String classNameExtendedInfoPortaDelegata, String classNameExtendedInfoPortaApplicativa) {
		ExtendedInfoManager manager = new ExtendedInfoManager();
		manager.loader = loader;
		manager.classNameExtendedInfoConfigurazione = classNameExtendedInfoConfigurazione;
		manager.classNameExtendedInfoPortaDelegata = classNameExtendedInfoPortaDelegata;
		manager.classNameExtendedInfoPortaApplicativa = classNameExtendedInfoPortaApplicativa;
		instance = manager;
	}

}
