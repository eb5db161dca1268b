/*
 * Holds one 2.1 PortaDelegata together with the response correlations read for it. The v2_1
 * converter reads both values from here when it builds the destination wrapper.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.wrapper;

import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.util.List;

import org.openspcoop2.core.config.PortaDelegata;

/**
 * Pairs a 2.1 PortaDelegata with its response correlations. Both fields stay null until set.
 */
public class PortaDelegataV2Wrapper {
	private PortaDelegata portaDelegata;
	private List<CorrelazioneRisposta> correlazioneRisposta;

	public PortaDelegata getPortaDelegata() {
		return portaDelegata;
	}

	public void setPortaDelegata(PortaDelegata portaDelegata) {
		this.portaDelegata = portaDelegata;
	}

	public List<CorrelazioneRisposta> getCorrelazioneRisposta() {
		// Returns the stored list itself, not a copy, so any change a caller makes is shared with
		// this wrapper.
		return correlazioneRisposta;
	}

	public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
		this.correlazioneRisposta = correlazioneRisposta;
	}
}
