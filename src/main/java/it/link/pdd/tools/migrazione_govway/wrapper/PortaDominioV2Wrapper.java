package it.link.pdd.tools.migrazione_govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;

/**
 * Porta di dominio da scrivere e il suo tipo, il valore di pdd.tipo (es. 'operativo', 'esterno').
 */
public class PortaDominioV2Wrapper {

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
