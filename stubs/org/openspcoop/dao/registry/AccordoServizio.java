// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.AccordoServizio: only the
// members that the tool calls.
package org.openspcoop.dao.registry;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.registry.driver.IDAccordoCooperazione;

/**
 * Accordo di servizio 1.4; servizioComposto e' l'accordo di cooperazione di cui fa parte (null se non composto).
 */
public class AccordoServizio {

	private Long id;
	private String nome;
	private String versione;
	private IDSoggetto soggettoReferente;
	private IDAccordoCooperazione servizioComposto;
	private List<String> azioni = new ArrayList<>();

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

	public IDAccordoCooperazione getServizioComposto() {
		return this.servizioComposto;
	}

	public void setServizioComposto(IDAccordoCooperazione servizioComposto) {
		this.servizioComposto = servizioComposto;
	}

	public List<String> getAzioni() {
		return this.azioni;
	}

}
