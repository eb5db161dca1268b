package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

/**
 * Sicurezza dei messaggi di una porta: flusso di richiesta e di risposta, ciascuno assente (null)
 * se non configurato.
 */
public class MessageSecurity {

	private MessageSecurityFlow requestFlow;
	private MessageSecurityFlow responseFlow;

	public MessageSecurityFlow getRequestFlow() {
		return requestFlow;
	}

	public MessageSecurityFlow getResponseFlow() {
		return responseFlow;
	}

}
