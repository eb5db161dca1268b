// Stand-in for the 2.1 source's library (org.openspcoop2.core), class config.PortaDelegata:
// only the members that the tool calls.
package org.openspcoop2.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Porta delegata 2.1; il soggetto proprietario e' il fruitore.
 */
public class PortaDelegata {

	private Long id;
	private String nome;
	private String location;
	private String tipoSoggettoProprietario;
	private String nomeSoggettoProprietario;
	private String tipoSoggettoErogatore;
	private String nomeSoggettoErogatore;
	private String tipoServizio;
	private String nomeServizio;
	private String azione;
	private String autenticazione;
	private String autorizzazione;
	private List<String> serviziApplicativi = new ArrayList<>();

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public String getTipoSoggettoErogatore() {
		return this.tipoSoggettoErogatore;
	}

	public void setTipoSoggettoErogatore(String tipoSoggettoErogatore) {
		this.tipoSoggettoErogatore = tipoSoggettoErogatore;
	}

	public String getNomeSoggettoErogatore() {
		return this.nomeSoggettoErogatore;
	}

	public void setNomeSoggettoErogatore(String nomeSoggettoErogatore) {
		this.nomeSoggettoErogatore = nomeSoggettoErogatore;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getNomeServizio() {
		return this.nomeServizio;
	}

	public void setNomeServizio(String nomeServizio) {
		this.nomeServizio = nomeServizio;
	}

	public String getAzione() {
		return this.azione;
	}

	public void setAzione(String azione) {
		this.azione = azione;
	}

	public String getAutenticazione() {
		return this.autenticazione;
	}

	public void setAutenticazione(String autenticazione) {
		this.autenticazione = autenticazione;
	}

	public String getAutorizzazione() {
		return this.autorizzazione;
	}

	public void setAutorizzazione(String autorizzazione) {
		this.autorizzazione = autorizzazione;
	}

	public List<String> getServiziApplicativi() {
		return this.serviziApplicativi;
	}

}
