/*
 * Builds IDAccordo values for accordi parte comune, from single values or from an accordo, through
 * one shared, stateless instance.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;

/**
 * Costruisce gli identificativi degli accordi di servizio parte comune.
 */
public class IDAccordoFactory {

	private static final IDAccordoFactory instance = new IDAccordoFactory();

	public static IDAccordoFactory getInstance() {
		return instance;
	}

	/**
	 * Only a null nome is rejected; a null referente is accepted here, although the driver reads
	 * the referente's tipo and nome when it binds this id.
	 */
	public IDAccordo getIDAccordoFromValues(String nome, IDSoggetto soggettoReferente, String versione) throws DriverRegistroServiziException {
		if(nome==null) {
			throw new DriverRegistroServiziException("Nome dell'accordo non definito");
		}
		IDAccordo id = new IDAccordo();
		id.setNome(nome);
		id.setSoggettoReferente(soggettoReferente);
		id.setVersione(versione);
		return id;
	}

	/**
	 * Has the same nome check, so the driver's final id lookup in scritturaAccordo fails early
	 * when the accordo has no nome.
	 */
	public IDAccordo getIDAccordoFromAccordo(AccordoServizioParteComune accordo) throws DriverRegistroServiziException {
		return getIDAccordoFromValues(accordo.getNome(), accordo.getSoggettoReferente(), accordo.getVersione());
	}

}
