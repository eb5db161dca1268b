package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver;

/**
 * Errore dei driver di configurazione del database di destinazione.
 */
public class DriverConfigurazioneException extends Exception {

	private static final long serialVersionUID = 1L;

	public DriverConfigurazioneException(String message) {
		super(message);
	}

	public DriverConfigurazioneException(String message, Throwable cause) {
		super(message, cause);
	}

}
