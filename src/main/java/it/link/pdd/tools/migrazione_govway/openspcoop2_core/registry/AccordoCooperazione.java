/*
 * Holds an accordo di cooperazione to be written to the registry, together with the identity of
 * the existing row that an update should rewrite.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;

/**
 * Accordo di cooperazione.
 */
public class AccordoCooperazione {

	private String nome;
	private String versione;
	private IDSoggetto soggettoReferente;
	/**
	 * The driver's update reads this value to find the row to rewrite, matching its nome, versione
	 * and referente, so it must be set before updateAccordoCooperazione is called.
	 */
	private IDAccordoCooperazione oldIDAccordoForUpdate;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getVersione() {
		return this.versione;
	}

	public void setVersione(String versione) {
		this.versione = versione;
	}

	public IDSoggetto getSoggettoReferente() {
		return this.soggettoReferente;
	}

	public void setSoggettoReferente(IDSoggetto soggettoReferente) {
		this.soggettoReferente = soggettoReferente;
	}

	public IDAccordoCooperazione getOldIDAccordoForUpdate() {
		return this.oldIDAccordoForUpdate;
	}

	public void setOldIDAccordoForUpdate(IDAccordoCooperazione oldIDAccordoForUpdate) {
		this.oldIDAccordoForUpdate = oldIDAccordoForUpdate;
	}

}
