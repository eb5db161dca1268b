/*
 * Identifies a soggetto by tipo and nome, with an optional codice porta, and is the building block
 * of the other identifiers and of their printed keys.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un soggetto: tipo, nome e codice porta.
 */
public class IDSoggetto {

	private String tipo;
	private String nome;
	private String codicePorta;

	public String getTipo() {
		return this.tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodicePorta() {
		return this.codicePorta;
	}

	public void setCodicePorta(String codicePorta) {
		this.codicePorta = codicePorta;
	}

	public IDSoggetto() {
	}

	public IDSoggetto(String tipo, String nome) {
		this.tipo = tipo;
		this.nome = nome;
	}

	public IDSoggetto(String tipo, String nome, String codicePorta) {
		// Delegates to the two-argument constructor, so tipo and nome are assigned in one place
		// only.
		this(tipo, nome);
		this.codicePorta = codicePorta;
	}

	@Override
	public String toString() {
		// codicePorta is left out, so two soggetti that differ only in codice porta print the
		// same; tipo "spc" and nome "Ente" give "spc/Ente".
		return this.tipo+"/"+this.nome;
	}

}
