// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDPortaApplicativaByNome:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di una porta applicativa 2.1: nome e soggetto proprietario.
 */
public class IDPortaApplicativaByNome {

	private String nome;
	private IDSoggetto soggetto;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public IDSoggetto getSoggetto() {
		return this.soggetto;
	}

	public void setSoggetto(IDSoggetto soggetto) {
		this.soggetto = soggetto;
	}

}
