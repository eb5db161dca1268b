// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.AccordoServizioParteComune:
// only the members that the tool calls.
package org.openspcoop2.core.registry;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop2.core.id.IDAccordoCooperazione;
import org.openspcoop2.core.id.IDSoggetto;

/**
 * Accordo di servizio parte comune 2.1; servizioComposto e' l'accordo di cooperazione di cui fa parte (null se non composto).
 */
public class AccordoServizioParteComune {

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
