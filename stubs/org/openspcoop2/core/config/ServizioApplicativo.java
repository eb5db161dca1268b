// Stand-in for the 2.1 source's library (org.openspcoop2.core), class config.ServizioApplicativo:
// only the members that the tool calls.
package org.openspcoop2.core.config;

/**
 * Servizio applicativo 2.1.
 */
public class ServizioApplicativo {

	private String nome;
	private String tipoSoggettoProprietario;
	private String nomeSoggettoProprietario;
	private String utente;
	private String password;
	private String urlConnettore;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTipoSoggettoProprietario() {
		return this.tipoSoggettoProprietario;
	}

	public void setTipoSoggettoProprietario(String tipoSoggettoProprietario) {
		this.tipoSoggettoProprietario = tipoSoggettoProprietario;
	}

	public String getNomeSoggettoProprietario() {
		return this.nomeSoggettoProprietario;
	}

	public void setNomeSoggettoProprietario(String nomeSoggettoProprietario) {
		this.nomeSoggettoProprietario = nomeSoggettoProprietario;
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
