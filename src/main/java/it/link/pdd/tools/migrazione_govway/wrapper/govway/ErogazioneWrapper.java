/*
 * Specialises the shared provided-service wrapper with the Erogazione model, keyed by
 * IDPortaApplicativaByNome. It adds subject-based access control entries and a flag for attaching
 * credentials to a subject, and its key string inherits the group suffix from the parent.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;

import java.util.List;

import org.openspcoop2.core.config.rs.server.model.ControlloAccessiAutorizzazioneSoggetto;
import org.openspcoop2.core.config.rs.server.model.Erogazione;

public class ErogazioneWrapper extends AbstractFruizioneErogazioneWrapper<IDPortaApplicativaByNome>
{
    private Erogazione erogazione;
    private List<ControlloAccessiAutorizzazioneSoggetto> controlloAccessiLst;
    /**
     * Primitive boolean, false until set; toString does not print it.
     */
    private boolean aggiungiCredenzialiASoggetto;

    public Erogazione getErogazione() {
        return erogazione;
    }

    public void setErogazione(Erogazione erogazione) {
        this.erogazione = erogazione;
    }

    public List<ControlloAccessiAutorizzazioneSoggetto> getControlloAccessiLst() {
        return controlloAccessiLst;
    }

    public void setControlloAccessiLst(List<ControlloAccessiAutorizzazioneSoggetto> controlloAccessiLst) {
        this.controlloAccessiLst = controlloAccessiLst;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // erogazione must be set or this throws NullPointerException. The model text comes first,
        // then the access control count, then the parent's summary.
        sb.append(" Erogazione [").append(erogazione.toString().replaceAll("\n","")).append("]");

        // An empty access control list is reported the same way as a missing one.
        if(controlloAccessiLst!=null && !controlloAccessiLst.isEmpty())
            sb.append(" ControlloAccessi (size): [").append(controlloAccessiLst.size()).append("]");
        else
            sb.append(" ControlloAccessi [non presente]");

        sb.append(super.toString());

        return sb.toString();
    }

    public boolean isAggiungiCredenzialiASoggetto() {
        return aggiungiCredenzialiASoggetto;
    }

    public void setAggiungiCredenzialiASoggetto(boolean aggiungiCredenzialiASoggetto) {
        this.aggiungiCredenzialiASoggetto = aggiungiCredenzialiASoggetto;
    }
}
