/*
 * Carries one porta applicativa between the migration and DriverConfigurazioneDB, which writes its
 * row and links it to the listed servizi applicativi. The owner is kept as tipo and nome and
 * turned into id_soggetto by the driver through a sub-select on soggetti. The old*ForUpdate fields
 * pick the row an update targets; each one left null falls back to the current value, so they must
 * be set only when nome or the owner changes.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Porta applicativa: soggetto proprietario, servizio, azione e servizi applicativi (nomi, del soggetto proprietario).
 */
public class PortaApplicativa {

	/**
	 * Filled only on read-back by DriverConfigurazioneDB.getPortaApplicativa; writes never include
	 * it.
	 */
	private Long id;
	private String nome;
	private String tipoSoggettoProprietario;
	private String nomeSoggettoProprietario;
	private String tipoServizio;
	private String nomeServizio;
	private String azione;
	/**
	 * Names only, resolved to ids among the owner's servizi applicativi when the porta is written.
	 * There is no setter, so callers add to the returned list. Read-back leaves it empty.
	 */
	private List<String> serviziApplicativi = new ArrayList<>();
	/**
	 * Previous nome; with the two owner fields below it matches nome_porta and id_soggetto in the
	 * update's WHERE clause.
	 */
	private String oldNomeForUpdate;
	private String oldTipoSoggettoProprietarioForUpdate;
	private String oldNomeSoggettoProprietarioForUpdate;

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
