/*
 * A name/value pair with setters only, collected by OpenspcoopAppender.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

/**
 * Proprieta' nome/valore.
 */
public class Property {

	private String nome;
	private String valore;

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}

}
