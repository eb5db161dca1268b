// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.IDAccordo: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Identificativo di un accordo di servizio 1.4.
 */
public class IDAccordo {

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
