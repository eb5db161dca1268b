/*
 * Holds one 2.1 PortaApplicativa together with the response correlations read for it. The v2_1
 * converter takes both values from here when it builds the destination wrapper.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.wrapper;

import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.util.List;

import org.openspcoop2.core.config.PortaApplicativa;

/**
 * Pairs a 2.1 PortaApplicativa with its response correlations. Both fields stay null until set.
 */
public class PortaApplicativaV2Wrapper {
	private PortaApplicativa portaApplicativa;
	private List<CorrelazioneRisposta> correlazioneRisposta;

	public PortaApplicativa getPortaApplicativa() {
		return portaApplicativa;
	}

	public void setPortaApplicativa(PortaApplicativa portaApplicativa) {
		this.portaApplicativa = portaApplicativa;
	}

	public List<CorrelazioneRisposta> getCorrelazioneRisposta() {
		// Returns the stored list itself, so any change a caller makes to it is visible through
		// this wrapper as well.
		return correlazioneRisposta;
	}

	public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
		this.correlazioneRisposta = correlazioneRisposta;
	}
}
