// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.AccordoCooperazione: only the
// members that the tool calls.
package org.openspcoop.dao.registry;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Accordo di cooperazione 1.4.
 */
public class AccordoCooperazione {

	private String nome;
	private String versione;
	private IDSoggetto soggettoReferente;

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

}
