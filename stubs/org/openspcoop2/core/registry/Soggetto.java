// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.Soggetto:
// only the members that the tool calls.
package org.openspcoop2.core.registry;

/**
 * Soggetto del registro 2.1.
 */
public class Soggetto {

	private String tipo;
	private String nome;
	private String identificativoPorta;
	private String portaDominio;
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

	public String getPortaDominio() {
		return this.portaDominio;
	}

	public void setPortaDominio(String portaDominio) {
		this.portaDominio = portaDominio;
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
