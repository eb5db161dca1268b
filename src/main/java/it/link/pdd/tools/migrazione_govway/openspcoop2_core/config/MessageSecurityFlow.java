package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Parametri di sicurezza dei messaggi di un flusso (richiesta o risposta).
 */
public class MessageSecurityFlow {

	private List<Property> parameterList = new ArrayList<>();

	public int sizeParameterList() {
		return this.parameterList.size();
	}

}
