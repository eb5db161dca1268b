/*
 * Holds a soggetto to be written to or read from the registry's soggetti table; tipo and nome are
 * its key.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

/**
 * Soggetto del registro; i campi old*ForUpdate individuano la riga da aggiornare.
 */
public class Soggetto {

	/**
	 * Set only when the soggetto is read with getSoggetto; writes find the row by tipo and nome.
	 */
	private Long id;
	private String tipo;
	private String nome;
	private String identificativoPorta;
	private String codiceIpa;
	/**
	 * Written to and read from the 'server' column.
	 */
	private String portaDominio;
	/**
	 * When null, both connettore columns are written as null; a soggetto read back always has a
	 * non-null connettore, whose fields may be null.
	 */
	private Connettore connettore;
	/**
	 * When null, an update matches the row on the current tipo or nome, so these need setting only
	 * when the key itself changes.
	 */
	private String oldTipoForUpdate;
	private String oldNomeForUpdate;

	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getCodiceIpa() {
		return this.codiceIpa;
	}

	public void setCodiceIpa(String codiceIpa) {
		this.codiceIpa = codiceIpa;
	}

	public String getPortaDominio() {
		return this.portaDominio;
	}

	public void setPortaDominio(String portaDominio) {
		this.portaDominio = portaDominio;
	}

	public Connettore getConnettore() {
		return this.connettore;
	}

	public void setConnettore(Connettore connettore) {
		this.connettore = connettore;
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
