/*
 * Same shape as PortaApplicativaV2Wrapper but for a PortaDelegata: one porta plus its
 * CorrelazioneRisposta list.
 */
package it.link.pdd.tools.migrazione_govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;

import java.util.List;

public class PortaDelegataV2Wrapper {
    private PortaDelegata portaDelegata;
    private List<CorrelazioneRisposta> correlazioneRisposta;

    /**
     * The empty constructor leaves both fields null until the setters run. The list passed to
     * setCorrelazioneRisposta is stored and returned as the same reference, not copied.
     */
    public PortaDelegataV2Wrapper(){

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

    public void setCorrelazioneRisposta(List<CorrelazioneRisposta> correlazioneRisposta) {
        this.correlazioneRisposta = correlazioneRisposta;
    }
}
