/*
 * Holds the servizio of an accordo parte specifica: its tipo and nome, and the erogatore's tipo
 * and nome.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

/**
 * Servizio erogato da un accordo parte specifica; i campi old*ForUpdate individuano la riga da aggiornare.
 */
public class Servizio {

	/**
	 * These four values, in the order tipo, nome, erogatore tipo and erogatore nome, also serve as
	 * the key the driver uses to find the new row when it rewrites its fruitori.
	 */
	private String tipo;
	private String nome;
	private String tipoSoggettoErogatore;
	private String nomeSoggettoErogatore;
	/**
	 * On update the driver binds the four old values, in the same order, into the sub-select that
	 * finds the row, with no fallback to the current values. All four must therefore be set before
	 * updateAccordoServizioParteSpecifica, even when they equal the new ones.
	 */
	private String oldTipoForUpdate;
	private String oldNomeForUpdate;
	private String oldTipoSoggettoErogatoreForUpdate;
	private String oldNomeSoggettoErogatoreForUpdate;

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

	public String getOldTipoSoggettoErogatoreForUpdate() {
		return this.oldTipoSoggettoErogatoreForUpdate;
	}

	public void setOldTipoSoggettoErogatoreForUpdate(String oldTipoSoggettoErogatoreForUpdate) {
		this.oldTipoSoggettoErogatoreForUpdate = oldTipoSoggettoErogatoreForUpdate;
	}

	public String getOldNomeSoggettoErogatoreForUpdate() {
		return this.oldNomeSoggettoErogatoreForUpdate;
	}

	public void setOldNomeSoggettoErogatoreForUpdate(String oldNomeSoggettoErogatoreForUpdate) {
		this.oldNomeSoggettoErogatoreForUpdate = oldNomeSoggettoErogatoreForUpdate;
	}

}
