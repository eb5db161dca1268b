package it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.engine;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.sdk.Traduttore;

import java.util.List;

/**
 * Factory di un protocollo: il nome, i tipi di soggetto che gestisce e il suo traduttore.
 */
public class ProtocolFactory {

	private String protocollo;
	private List<String> tipiSoggetto;
	private String suffissoCodiceIPA;

	public ProtocolFactory(String protocollo, List<String> tipiSoggetto, String suffissoCodiceIPA) {
		this.protocollo = protocollo;
		this.tipiSoggetto = tipiSoggetto;
		this.suffissoCodiceIPA = suffissoCodiceIPA;
	}

	public String getProtocollo() {
		return protocollo;
	}

	public List<String> getTipiSoggetto() {
		return tipiSoggetto;
	}

	public Traduttore createTraduttore() {
		return new Traduttore(this.suffissoCodiceIPA);
	}

}
