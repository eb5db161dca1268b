// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.PortaDominio: only the
// members that the tool calls.
package org.openspcoop.dao.registry;

/**
 * Porta di dominio del registro 1.4.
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
