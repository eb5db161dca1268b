package it.link.pdd.tools.migrazione_govway.v1_4.wrapper;

import org.openspcoop.dao.registry.PortaDominio;

/**
 * Pairs a 1.4 PortaDominio with its tipo (the value of pdd.tipo). Both fields stay null until set.
 */
public class PortaDominioV1Wrapper {
	private PortaDominio porta;
	private String tipo;

	public PortaDominio getPorta() {
		return porta;
	}

	public void setPorta(PortaDominio porta) {
		this.porta = porta;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
