// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDSoggetto:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di un soggetto 2.1: tipo e nome.
 */
public class IDSoggetto {

	private String tipo;
	private String nome;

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

}
