/*
 * Identifies a servizio by the erogatore soggetto plus the servizio tipo and nome; all values are
 * fixed at construction because there are no setters.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un servizio: soggetto erogatore, tipo e nome.
 */
public class IDServizio {

	private IDSoggetto soggettoErogatore;
	private String tipo;
	private String nome;

	public IDSoggetto getSoggettoErogatore() {
		return this.soggettoErogatore;
	}

	public String getTipo() {
		return this.tipo;
	}

	public String getNome() {
		return this.nome;
	}

	/**
	 * The erogatore is always built here from the two separate strings, so getSoggettoErogatore
	 * never returns null, although its fields may be null.
	 */
	public IDServizio(String tipoSoggettoErogatore, String nomeSoggettoErogatore, String tipo, String nome) {
		this.soggettoErogatore = new IDSoggetto(tipoSoggettoErogatore, nomeSoggettoErogatore);
		this.tipo = tipo;
		this.nome = nome;
	}

	@Override
	public String toString() {
		// For erogatore spc/Ente, tipo "SPC" and nome "Srv" the result is "spc/Ente:SPC/Srv".
		return this.soggettoErogatore+":"+this.tipo+"/"+this.nome;
	}

}
