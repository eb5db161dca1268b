// Stand-in for the 2.1 source's library (org.openspcoop2.core), class config.Soggetto:
// only the members that the tool calls.
package org.openspcoop2.core.config;

/**
 * Dati di configurazione di un soggetto 2.1.
 */
public class Soggetto {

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
