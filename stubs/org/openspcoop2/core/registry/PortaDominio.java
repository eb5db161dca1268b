// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.PortaDominio:
// only the members that the tool calls.
package org.openspcoop2.core.registry;

/**
 * Porta di dominio del registro 2.1.
 */
public class PortaDominio {

	private String nome;

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
