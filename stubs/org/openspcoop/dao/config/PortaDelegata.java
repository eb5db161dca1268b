// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.PortaDelegata: only the
// members that the tool calls.
package org.openspcoop.dao.config;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Porta delegata 1.4; il soggetto proprietario e' il fruitore.
 */
public class PortaDelegata {

	private String nome;
	private String location;
	private IDSoggetto soggettoProprietario;
	private IDSoggetto soggettoErogatore;
	private String tipoServizio;
	private String nomeServizio;
	private String azione;
	private String autenticazione;
	private String autorizzazione;
	private List<String> serviziApplicativi = new ArrayList<>();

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

	public IDSoggetto getSoggettoProprietario() {
		return this.soggettoProprietario;
	}

	public void setSoggettoProprietario(IDSoggetto soggettoProprietario) {
		this.soggettoProprietario = soggettoProprietario;
	}

	public IDSoggetto getSoggettoErogatore() {
		return this.soggettoErogatore;
	}

	public void setSoggettoErogatore(IDSoggetto soggettoErogatore) {
		this.soggettoErogatore = soggettoErogatore;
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
