/*
 * Loads the protocol setup from the 'protocolli.properties' resource and keeps one ProtocolFactory
 * in a static instance for the rest of the run. initialize must be called before getInstance,
 * which throws until then; the later lookups only check a soggetto tipo against the list that was
 * loaded.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.engine;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.sdk.ConfigurazionePdD;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;

/**
 * Gestore del protocollo della migrazione. I protocolli disponibili sono descritti dalla risorsa
 * 'protocolli.properties' (&lt;protocollo&gt;.tipiSoggetto, &lt;protocollo&gt;.suffissoCodiceIPA),
 * letta con il loader della configurazione.
 */
public class ProtocolFactoryManager {

	/**
	 * Assigned only as the last step of a successful initialize, so a failing call keeps whatever
	 * instance was there before.
	 */
	private static ProtocolFactoryManager instance;

	/**
	 * Only one factory is ever held, so every accepted soggetto tipo maps to this same protocol.
	 */
	private ProtocolFactory protocolFactory;

	public static synchronized void initialize(Logger log, ConfigurazionePdD configPdD, String protocollo) throws Exception {
		Properties protocolli = new Properties();
		// The resource is found through the configuration's loader, and try-with-resources closes
		// the stream even if load fails.
		try(InputStream is = configPdD.getLoader().getResourceAsStream("protocolli.properties")) {
			if(is==null) {
				throw new Exception("Risorsa [protocolli.properties] non trovata");
			}
			protocolli.load(is);
		}
		// A protocol is known only if its tipiSoggetto key exists; a missing key aborts
		// initialization.
		String tipi = protocolli.getProperty(protocollo+".tipiSoggetto");
		if(tipi==null) {
			throw new Exception("Protocollo ["+protocollo+"] non gestito");
		}
		List<String> tipiSoggetto = new ArrayList<>();
		// The value is split on commas and each entry is trimmed, so "spc, test" becomes [spc,
		// test]; an empty entry such as the one in "a,,b" stays in the list as "".
		for (String tipo : Arrays.asList(tipi.split(","))) {
			tipiSoggetto.add(tipo.trim());
		}
		ProtocolFactoryManager manager = new ProtocolFactoryManager();
		// A missing suffissoCodiceIPA defaults to the empty string, so the default codice IPA is
		// then just the lowercase soggetto nome.
		manager.protocolFactory = new ProtocolFactory(protocollo, tipiSoggetto, protocolli.getProperty(protocollo+".suffissoCodiceIPA", "").trim());
		log.info("Inizializzato protocollo ["+protocollo+"] con tipi di soggetto "+tipiSoggetto);
		instance = manager;
	}

	/**
	 * Reads the static instance without locking and throws until initialize has completed at least
	 * once.
	 */
	public static ProtocolFactoryManager getInstance() throws Exception {
		if(instance==null) {
			throw new Exception("ProtocolFactoryManager non inizializzato");
		}
		return instance;
	}

	/**
	 * Returns a new list each time, so a caller can change it without touching the factory's own
	 * list.
	 */
	public List<String> getSubjectTypesAsList() {
		return new ArrayList<>(this.protocolFactory.getTipiSoggetto());
	}

	/**
	 * The tipo must match a loaded entry exactly, including case; any other tipo raises an error
	 * naming the protocol.
	 */
	public ProtocolFactory getProtocolFactoryBySubjectType(String tipo) throws Exception {
		if(!this.protocolFactory.getTipiSoggetto().contains(tipo)) {
			throw new Exception("Tipo di soggetto ["+tipo+"] non gestito dal protocollo ["+this.protocolFactory.getProtocollo()+"]");
		}
		return this.protocolFactory;
	}

}
