/*
 * Carries a soggetto for updateSoggetto, which rewrites the tipo, nome, identificativo porta and
 * router flag of an existing row.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

/**
 * Dati di configurazione di un soggetto; i campi old*ForUpdate individuano la riga da aggiornare.
 */
public class Soggetto {

	private String tipo;
	private String nome;
	private String identificativoPorta;
	/**
	 * Written to is_router as 1 when true and 0 when false.
	 */
	private boolean router;
	/**
	 * When null, updateSoggetto uses the current tipo, so the row is found by the new values. Set
	 * it when tipo changes.
	 */
	private String oldTipoForUpdate;
	private String oldNomeForUpdate;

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

	public boolean isRouter() {
		return this.router;
	}

	public void setRouter(boolean router) {
		this.router = router;
	}

	public String getOldTipoForUpdate() {
		return this.oldTipoForUpdate;
	}

	public void setOldTipoForUpdate(String oldTipoForUpdate) {
		this.oldTipoForUpdate = oldTipoForUpdate;
	}

	public String getOldNomeForUpdate() {
		return this.oldNomeForUpdate;
	}

	public void setOldNomeForUpdate(String oldNomeForUpdate) {
		this.oldNomeForUpdate = oldNomeForUpdate;
	}

}
