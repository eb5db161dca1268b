// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDServizio:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di un servizio 2.1.
 */
public class IDServizio {

	private String tipo;
	private String nome;
	private IDSoggetto soggettoErogatore;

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

	public IDSoggetto getSoggettoErogatore() {
		return this.soggettoErogatore;
	}

	public void setSoggettoErogatore(IDSoggetto soggettoErogatore) {
		this.soggettoErogatore = soggettoErogatore;
	}

}
