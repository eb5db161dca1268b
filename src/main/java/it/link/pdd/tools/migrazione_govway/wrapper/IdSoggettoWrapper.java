/*
 * Plain mutable holder of a subject's name, type and port code: each getter returns what its
 * setter last stored, and fields never set stay null.
 */
package it.link.pdd.tools.migrazione_govway.wrapper;

/**
 * Identificativo di un soggetto letto dalle impostazioni (soggettoDefault.*).
 */
public class IdSoggettoWrapper {

	private String nome;
	private String tipo;
	private String codicePorta;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getCodicePorta() {
		return codicePorta;
	}

	public void setCodicePorta(String codicePorta) {
		this.codicePorta = codicePorta;
	}

}
