// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.SoggettoSpcoop: only the
// members that the tool calls.
package org.openspcoop.dao.config;

/**
 * Dati di configurazione di un soggetto 1.4.
 */
public class SoggettoSpcoop {

	private String tipo;
	private String nome;
	private String identificativoPorta;
	private boolean router;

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

	public String getIdentificativoPorta() {
		return this.identificativoPorta;
	}

	public void setIdentificativoPorta(String identificativoPorta) {
		this.identificativoPorta = identificativoPorta;
	}

	public boolean isRouter() {
		return this.router;
	}

	public void setRouter(boolean router) {
		this.router = router;
	}

}
