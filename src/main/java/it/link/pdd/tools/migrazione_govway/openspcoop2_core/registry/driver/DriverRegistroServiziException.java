package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver;

/**
 * Errore dei driver di registro del database di destinazione.
 */
public class DriverRegistroServiziException extends Exception {

	private static final long serialVersionUID = 1L;

	public DriverRegistroServiziException(String message) {
		super(message);
	}

	public DriverRegistroServiziException(String message, Throwable cause) {
		super(message, cause);
	}

}
