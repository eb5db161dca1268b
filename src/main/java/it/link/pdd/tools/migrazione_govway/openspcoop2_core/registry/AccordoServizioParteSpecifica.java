/*
 * Holds an accordo di servizio parte specifica for writing: the servizio key and erogatore, the
 * destination id of its parte comune, the correlation flag, the connettore and the destination ids
 * of its fruitori.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Accordo di servizio parte specifica: il servizio, l'id (di destinazione) dell'accordo parte comune, se e' correlato, il connettore e gli id (di destinazione) dei soggetti fruitori.
 */
public class AccordoServizioParteSpecifica {

	private String nome;
	private String versione;
	/**
	 * Created together with the accordo, so getServizio never returns null and callers fill the
	 * returned object in place.
	 */
	private Servizio servizio = new Servizio();
	/**
	 * Written as is to the id_accordo column, so it must already be a destination database id.
	 */
	private Long idAccordo;
	/**
	 * Stored as 1 when true and 0 when false in the servizio_correlato column.
	 */
	private boolean servizioCorrelato;
	private Connettore connettore;
	/**
	 * Live list of destination soggetto ids; each entry becomes one servizi_fruitori row, and the
	 * stored set is replaced on every write.
	 */
	private List<Long> fruitori = new ArrayList<>();
	private String oldNomeAccordoForUpdate;
	private String oldVersioneAccordoForUpdate;

	public String getNome() {
		return this.nome;
	}

	public String getVersione() {
		return this.versione;
	}

	public Servizio getServizio() {
		return this.servizio;
	}

	public Long getIdAccordo() {
		return this.idAccordo;
	}

	public void setIdAccordo(Long idAccordo) {
		this.idAccordo = idAccordo;
	}

	public boolean isServizioCorrelato() {
		return this.servizioCorrelato;
	}

	public void setServizioCorrelato(boolean servizioCorrelato) {
		this.servizioCorrelato = servizioCorrelato;
	}

	public Connettore getConnettore() {
		return this.connettore;
	}

	public void setConnettore(Connettore connettore) {
		this.connettore = connettore;
	}

	public List<Long> getFruitori() {
		return this.fruitori;
	}

	public void setOldNomeAccordoForUpdate(String oldNomeAccordoForUpdate) {
		this.oldNomeAccordoForUpdate = oldNomeAccordoForUpdate;
	}

	public void setOldVersioneAccordoForUpdate(String oldVersioneAccordoForUpdate) {
		this.oldVersioneAccordoForUpdate = oldVersioneAccordoForUpdate;
	}

}
