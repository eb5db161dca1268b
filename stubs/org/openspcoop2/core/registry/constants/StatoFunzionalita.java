// Stand-in for the 2.1 source's library (org.openspcoop2.core), enum registry.constants.StatoFunzionalita:
// only the members that the tool calls.
package org.openspcoop2.core.registry.constants;

public enum StatoFunzionalita {

	ABILITATO("abilitato"), DISABILITATO("disabilitato");

	private final String value;

	StatoFunzionalita(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

}
