// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDServizioApplicativo:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di un servizio applicativo 2.1.
 */
public class IDServizioApplicativo {

	private String nome;
	private IDSoggetto idSoggettoProprietario;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public IDSoggetto getIdSoggettoProprietario() {
		return this.idSoggettoProprietario;
	}

	public void setIdSoggettoProprietario(IDSoggetto idSoggettoProprietario) {
		this.idSoggettoProprietario = idSoggettoProprietario;
	}

}
