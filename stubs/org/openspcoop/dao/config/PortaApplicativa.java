// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.PortaApplicativa: only the
// members that the tool calls.
package org.openspcoop.dao.config;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Porta applicativa 1.4.
 */
public class PortaApplicativa {

	private String nome;
	private IDSoggetto soggettoProprietario;
	private String tipoServizio;
	private String nomeServizio;
	private String azione;
	private List<String> serviziApplicativi = new ArrayList<>();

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

	public List<String> getServiziApplicativi() {
		return this.serviziApplicativi;
	}

}
