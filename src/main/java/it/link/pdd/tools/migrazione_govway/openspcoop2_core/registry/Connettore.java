/*
 * Carries a connettore's tipo and endpoint, written to the tipo_connettore and url_connettore
 * columns.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

/**
 * Connettore: tipo ed endpoint.
 */
public class Connettore {

	private String tipo;
	private String url;

	public String getTipo() {
		return this.tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
