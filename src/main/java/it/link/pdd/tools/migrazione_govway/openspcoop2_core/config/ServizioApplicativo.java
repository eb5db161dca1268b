/*
 * Carries one servizio applicativo for DriverConfigurazioneDB, which writes it to
 * servizi_applicativi with its credentials and connector url. The owner tipo and nome are not
 * stored directly. They feed a sub-select on soggetti that yields id_soggetto, so an owner missing
 * from soggetti matches no id.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

/**
 * Servizio applicativo: soggetto proprietario, credenziali e url del connettore di invocazione.
 */
public class ServizioApplicativo {

	private String nome;
	/**
	 * Bound in this order, tipo then nome, as the two parameters of the id_soggetto sub-select.
	 */
	private String tipoSoggettoProprietario;
	private String nomeSoggettoProprietario;
	/**
	 * Written as given to the utente and password columns; a null value is bound as a VARCHAR
	 * null.
	 */
	private String utente;
	private String password;
	/**
	 * Stored as given in url_connettore; the driver does not parse it.
	 */
	private String urlConnettore;
	/**
	 * With the two fields below, this locates the row to update by nome and owner. Each one left
	 * null falls back to the current value, so renaming A to B needs oldNomeForUpdate set to A.
	 * Otherwise the update searches for B.
	 */
	private String oldNomeForUpdate;
	private String oldTipoSoggettoProprietarioForUpdate;
	private String oldNomeSoggettoProprietarioForUpdate;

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

	public String getOldNomeForUpdate() {
		return this.oldNomeForUpdate;
	}

	public void setOldNomeForUpdate(String oldNomeForUpdate) {
		this.oldNomeForUpdate = oldNomeForUpdate;
	}

	public String getOldTipoSoggettoProprietarioForUpdate() {
		return this.oldTipoSoggettoProprietarioForUpdate;
	}

	public void setOldTipoSoggettoProprietarioForUpdate(String oldTipoSoggettoProprietarioForUpdate) {
		this.oldTipoSoggettoProprietarioForUpdate = oldTipoSoggettoProprietarioForUpdate;
	}

	public String getOldNomeSoggettoProprietarioForUpdate() {
		return this.oldNomeSoggettoProprietarioForUpdate;
	}

	public void setOldNomeSoggettoProprietarioForUpdate(String oldNomeSoggettoProprietarioForUpdate) {
		this.oldNomeSoggettoProprietarioForUpdate = oldNomeSoggettoProprietarioForUpdate;
	}

}
