/*
 * Pairs a PortaDelegata with a list of CorrelazioneRisposta entries in one mutable holder, using
 * unchecked getters and setters.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.wrapper;

import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.util.List;

import org.openspcoop.dao.config.PortaDelegata;

public class PortaDelegataV1Wrapper {
	private PortaDelegata portaDelegata;
	private List<CorrelazioneRisposta> correlazioneRisposta;
	
	/**
	 * Both fields start null and stay so until set.
	 */
	public PortaDelegataV1Wrapper() {
		
	}

	public PortaDelegata getPortaDelegata() {
		return portaDelegata;
	}

	public void setPortaDelegata(PortaDelegata portaDelegata) {
		this.portaDelegata = portaDelegata;
	}

	public List<CorrelazioneRisposta> getCorrelazioneRisposta() {
		return correlazioneRisposta;
	}

	/**
	 * Keeps the caller's list reference, so later edits to it show through the getter.
	 */
	public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
		this.correlazioneRisposta = correlazioneRisposta;
	}
}
