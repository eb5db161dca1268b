package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry;

/**
 * Porta di dominio del registro; il tipo si scrive a parte (pdd.tipo).
 */
public class PortaDominio {

	private String nome;
	private String oldNomeForUpdate;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getOldNomeForUpdate() {
		return this.oldNomeForUpdate;
	}

	public void setOldNomeForUpdate(String oldNomeForUpdate) {
		this.oldNomeForUpdate = oldNomeForUpdate;
	}

}
