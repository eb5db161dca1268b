// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class commons.IDSoggetto: only the
// members that the tool calls.
package org.openspcoop.dao.commons;

/**
 * Identificativo di un soggetto 1.4: tipo, nome e codice porta.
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

}
