/*
 * Pairs a PortaApplicativa with its list of CorrelazioneRisposta rules. There is no constructor
 * logic, so both fields are null until set. The getter returns the stored list itself, so a caller
 * that modifies it changes the wrapper's state.
 */
package it.link.pdd.tools.migrazione_govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;

import java.util.List;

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
        return correlazioneRisposta;
    }

    public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
        this.correlazioneRisposta = correlazioneRisposta;
    }
}
