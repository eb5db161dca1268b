package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un ruolo: il nome.
 */
public class IDRuolo {

	private String nome;

	public String getNome() {
		return this.nome;
	}

	public IDRuolo(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		return this.nome;
	}

}
