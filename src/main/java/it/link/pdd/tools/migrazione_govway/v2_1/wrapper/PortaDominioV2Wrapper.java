package it.link.pdd.tools.migrazione_govway.v2_1.wrapper;

import org.openspcoop2.core.registry.PortaDominio;

/**
 * Pairs a 2.1 PortaDominio with its tipo. Both fields stay null until set.
 */
public class PortaDominioV2Wrapper {

	/**
	 * The values of pdd.tipo.
	 */
	public enum TIPO {
		OPERATIVO("operativo"), ESTERNO("esterno");

		private final String value;

		TIPO(String value) {
			this.value = value;
		}

		/**
		 * Fails on a value that is no tipo.
		 */
		public static TIPO fromValue(String value) {
			for (TIPO tipo : values()) {
				if(tipo.value.equals(value))
					return tipo;
			}
			throw new IllegalArgumentException("Tipo di porta di dominio ["+value+"] non gestito");
		}

		@Override
		public String toString() {
			return this.value;
		}
	}

	private PortaDominio porta;
	private TIPO tipo;

	public PortaDominio getPorta() {
		return porta;
	}

	public void setPorta(PortaDominio porta) {
		this.porta = porta;
	}

	public TIPO getTipo() {
		return tipo;
	}

	public void setTipo(TIPO tipo) {
		this.tipo = tipo;
	}
}
