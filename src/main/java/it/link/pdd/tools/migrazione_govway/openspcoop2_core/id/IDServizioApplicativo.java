/*
 * Identifies a servizio applicativo by its owning soggetto and its name, and prints the pair as
 * one string.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un servizio applicativo: soggetto proprietario e nome.
 */
public class IDServizioApplicativo {

	private IDSoggetto idSoggettoProprietario;
	private String nome;

	public IDSoggetto getIdSoggettoProprietario() {
		return this.idSoggettoProprietario;
	}

	public void setIdSoggettoProprietario(IDSoggetto idSoggettoProprietario) {
		this.idSoggettoProprietario = idSoggettoProprietario;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		// Owner spc/Ente and nome "sa1" print "spc/Ente:sa1"; an unset owner prints as "null:sa1".
		return this.idSoggettoProprietario+":"+this.nome;
	}

}
