// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.SoggettoSpcoop: only the
// members that the tool calls.
package org.openspcoop.dao.registry;

/**
 * Soggetto del registro 1.4 (server: la sua porta di dominio).
 */
public class SoggettoSpcoop {

	private String tipo;
	private String nome;
	private String identificativoPorta;
	private String server;
	private String tipoConnettore;
	private String urlConnettore;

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

	public String getServer() {
		return this.server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getTipoConnettore() {
		return this.tipoConnettore;
	}

	public void setTipoConnettore(String tipoConnettore) {
		this.tipoConnettore = tipoConnettore;
	}

	public String getUrlConnettore() {
		return this.urlConnettore;
	}

	public void setUrlConnettore(String urlConnettore) {
		this.urlConnettore = urlConnettore;
	}

}
