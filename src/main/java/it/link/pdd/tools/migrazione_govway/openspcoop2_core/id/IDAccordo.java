/*
 * Holds the three values that identify an accordo and prints them as a key; the driver turns these
 * values into SQL parameters in the order nome, versione, referente tipo, referente nome.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un accordo: nome, versione e soggetto referente.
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

	@Override
	public String toString() {
		// Referente tipo "spc" and nome "Ente" with nome "Acc" and versione "1" print
		// "spc/Ente:Acc:1"; a null referente drops the prefix entirely and prints "Acc:1".
		return (this.soggettoReferente!=null ? this.soggettoReferente+":" : "")+this.nome+":"+this.versione;
	}

}
