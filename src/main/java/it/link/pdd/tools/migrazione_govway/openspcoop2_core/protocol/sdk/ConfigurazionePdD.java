package it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.sdk;

import it.link.pdd.tools.migrazione_govway.utils.resources.Loader;

import org.slf4j.Logger;

/**
 * Configurazione con cui si inizializzano le factory dei protocolli: loader delle risorse, log e
 * attese sulle connessioni JDBC (-1: nessuna attesa).
 */
public class ConfigurazionePdD {

	private long attesaAttivaJDBC;
	private int checkIntervalJDBC;
	private Loader loader;
	private Logger log;

	public void setAttesaAttivaJDBC(long attesaAttivaJDBC) {
		this.attesaAttivaJDBC = attesaAttivaJDBC;
	}

	public void setCheckIntervalJDBC(int checkIntervalJDBC) {
		this.checkIntervalJDBC = checkIntervalJDBC;
	}

	public Loader getLoader() {
		return loader;
	}

	public void setLoader(Loader loader) {
		this.loader = loader;
	}

	public void setLog(Logger log) {
		this.log = log;
	}

}
