/*
 * Holds an accordo di servizio parte comune for writing: its identity, its azioni and an optional
 * link to an accordo di cooperazione, plus the old identity used to locate the row on update.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import java.util.ArrayList;
import java.util.List;

/**
 * Accordo di servizio parte comune; servizioComposto e' l'accordo di cooperazione di cui fa parte (null se non composto).
 */
public class AccordoServizioParteComune {

	/**
	 * Filled only by a read from the database through getAccordoServizioParteComune; writes locate
	 * the row by identity, not by this id.
	 */
	private Long id;
	private String nome;
	private String versione;
	private IDSoggetto soggettoReferente;
	/**
	 * Starts empty and is returned as the live list, so callers add azioni to it directly; on
	 * update the driver deletes the stored azioni and inserts one row per entry, duplicates
	 * included.
	 */
	private List<String> azioni = new ArrayList<>();
	/**
	 * When set, its nome, versione and referente are bound into a sub-select that fills
	 * id_accordo_cooperazione; when null that column is written as SQL NULL.
	 */
	private IDAccordoCooperazione servizioComposto;
	/**
	 * When null, an update locates the row by the accordo's current nome, versione and referente.
	 */
	private IDAccordo oldIDAccordoForUpdate;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public List<String> getAzioni() {
		return this.azioni;
	}

	public IDAccordoCooperazione getServizioComposto() {
		return this.servizioComposto;
	}

	public void setServizioComposto(IDAccordoCooperazione servizioComposto) {
		this.servizioComposto = servizioComposto;
	}

	public IDAccordo getOldIDAccordoForUpdate() {
		return this.oldIDAccordoForUpdate;
	}

	public void setOldIDAccordoForUpdate(IDAccordo oldIDAccordoForUpdate) {
		this.oldIDAccordoForUpdate = oldIDAccordoForUpdate;
	}

}
