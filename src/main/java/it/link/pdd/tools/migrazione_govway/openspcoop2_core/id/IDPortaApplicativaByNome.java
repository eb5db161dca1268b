/*
 * Pairs an owning soggetto with a name to identify a porta applicativa, and prints the pair as one
 * string.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di una porta applicativa: soggetto proprietario e nome.
 */
public class IDPortaApplicativaByNome {

	private IDSoggetto soggetto;
	private String nome;

	public IDSoggetto getSoggetto() {
		return this.soggetto;
	}

	public void setSoggetto(IDSoggetto soggetto) {
		this.soggetto = soggetto;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		// String concatenation prints a null soggetto as "null", so soggetto spc/Ente with nome
		// "pa1" gives "spc/Ente:pa1", and an unset soggetto gives "null:pa1".
		return this.soggetto+":"+this.nome;
	}

}
