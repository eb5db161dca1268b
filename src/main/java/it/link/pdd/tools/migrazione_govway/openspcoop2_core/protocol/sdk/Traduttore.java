package it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.sdk;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;

/**
 * Valori di default che un protocollo assegna ai soggetti.
 */
public class Traduttore {

	private String suffissoCodiceIPA;

	public Traduttore(String suffissoCodiceIPA) {
		this.suffissoCodiceIPA = suffissoCodiceIPA;
	}

	/**
	 * Il codice IPA di default: il nome del soggetto in minuscolo seguito dal suffisso del
	 * protocollo; come URI ha il prefisso 'ipa://'.
	 */
	public String getIdentificativoCodiceIPADefault(IDSoggetto idSoggetto, boolean createURI) {
		String codice = idSoggetto.getNome().toLowerCase()+this.suffissoCodiceIPA;
		return createURI ? "ipa://"+codice : codice;
	}

}
