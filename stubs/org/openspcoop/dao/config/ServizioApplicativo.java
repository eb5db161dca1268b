// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.ServizioApplicativo: only the
// members that the tool calls.
package org.openspcoop.dao.config;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Servizio applicativo 1.4.
 */
public class ServizioApplicativo {

	private String nome;
	private IDSoggetto soggettoProprietario;
	private String utente;
	private String password;
	private String urlConnettore;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public IDSoggetto getSoggettoProprietario() {
		return this.soggettoProprietario;
	}

	public void setSoggettoProprietario(IDSoggetto soggettoProprietario) {
		this.soggettoProprietario = soggettoProprietario;
	}

	public String getUtente() {
		return this.utente;
	}

	public void setUtente(String utente) {
		this.utente = utente;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUrlConnettore() {
		return this.urlConnettore;
	}

	public void setUrlConnettore(String urlConnettore) {
		this.urlConnettore = urlConnettore;
	}

}
