// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDAccordo:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di un accordo di servizio parte comune 2.1.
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
