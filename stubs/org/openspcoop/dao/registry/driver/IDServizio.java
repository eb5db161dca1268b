// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.IDServizio: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Identificativo di un servizio 1.4.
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
