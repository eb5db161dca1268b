// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.driver.IDServizioApplicativo: only the
// members that the tool calls.
package org.openspcoop.dao.config.driver;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Identificativo di un servizio applicativo 1.4.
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
