/*
 * Builds an IDAccordoCooperazione from the nome, versione and referente of an AccordoCooperazione
 * through one shared instance.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;

/**
 * Costruisce gli identificativi degli accordi di cooperazione.
 */
public class IDAccordoCooperazioneFactory {

	/**
	 * The instance is created eagerly and holds no state, so it can be shared.
	 */
	private static final IDAccordoCooperazioneFactory instance = new IDAccordoCooperazioneFactory();

	public static IDAccordoCooperazioneFactory getInstance() {
		return instance;
	}

	/**
	 * Only the nome is checked; versione and referente are copied even when null, and the
	 * referente is the same object the accordo holds, not a copy.
	 */
	public IDAccordoCooperazione getIDAccordoFromAccordo(AccordoCooperazione accordo) throws DriverRegistroServiziException {
		if(accordo.getNome()==null) {
			throw new DriverRegistroServiziException("Nome dell'accordo di cooperazione non definito");
		}
		IDAccordoCooperazione id = new IDAccordoCooperazione();
		id.setNome(accordo.getNome());
		id.setSoggettoReferente(accordo.getSoggettoReferente());
		id.setVersione(accordo.getVersione());
		return id;
	}

}
