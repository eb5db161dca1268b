/*
 * Pairs a PortaApplicativa with a list of CorrelazioneRisposta entries in one mutable holder, read
 * and written through plain getters and setters with no checks.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.wrapper;

import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.util.List;

import org.openspcoop.dao.config.PortaApplicativa;

public class PortaApplicativaV1Wrapper {
	private PortaApplicativa portaApplicativa;
	private List<CorrelazioneRisposta> correlazioneRisposta;
	
	/**
	 * Both fields stay null until their setters are called.
	 */
	public PortaApplicativaV1Wrapper() {
		
	}

	public PortaApplicativa getPortaApplicativa() {
		return portaApplicativa;
	}

	public void setPortaApplicativa(PortaApplicativa portaApplicativa) {
		this.portaApplicativa = portaApplicativa;
	}

	public List<CorrelazioneRisposta> getCorrelazioneRisposta() {
		return correlazioneRisposta;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show through the getter.
	 */
	public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
		this.correlazioneRisposta = correlazioneRisposta;
	}
}
