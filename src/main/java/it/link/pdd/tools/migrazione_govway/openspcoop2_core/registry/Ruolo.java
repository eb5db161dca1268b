/*
 * Holds a ruolo; the driver keys it by nome, and an update only changes the descrizione of the
 * ruolo with that nome.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

/**
 * Ruolo del registro.
 */
public class Ruolo {

	private String nome;
	private String descrizione;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
