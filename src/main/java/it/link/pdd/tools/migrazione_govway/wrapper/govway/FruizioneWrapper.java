/*
 * Specialises the shared wrapper for consumed services with the Fruizione model, keyed by
 * IDPortaDelegata. It adds the consumer's name, application-based access control entries, an
 * action URL string and an ApiImplUrlInvocazione. Its key string inherits the group suffix from
 * the parent class.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;

import java.util.List;

import org.openspcoop2.core.config.rs.server.model.ApiImplUrlInvocazione;
import org.openspcoop2.core.config.rs.server.model.ControlloAccessiAutorizzazioneApplicativo;
import org.openspcoop2.core.config.rs.server.model.Fruizione;

public class FruizioneWrapper extends AbstractFruizioneErogazioneWrapper<IDPortaDelegata>
{
    private Fruizione fruizione;
    private List<ControlloAccessiAutorizzazioneApplicativo> controlloAccessiLst;
    private String nomeFruitore;

    /**
     * urlAzione and urlInvocazione are stored independently, with no check that they agree, and
     * neither appears in toString.
     */
    private String urlAzione;

    private ApiImplUrlInvocazione urlInvocazione;

    public Fruizione getFruizione() {
        return fruizione;
    }

    public void setFruizione(Fruizione fruizione) {
        this.fruizione = fruizione;
    }

    public List<ControlloAccessiAutorizzazioneApplicativo> getControlloAccessiLst() {
        return controlloAccessiLst;
    }

    public void setControlloAccessiLst(List<ControlloAccessiAutorizzazioneApplicativo> controlloAccessiLst) {
        this.controlloAccessiLst = controlloAccessiLst;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // fruizione must be set or this throws NullPointerException. The consumer name is read
        // through its getter and prints null when unset.
        sb.append(" Fruizione [").append(fruizione.toString().replaceAll("\n","")).append("]");
        sb.append(" Fruitore [").append(getNomeFruitore()).append("]");

        // As in ErogazioneWrapper, a null or empty access control list prints non presente, and
        // the parent's summary is appended last.
        if(controlloAccessiLst!=null && !controlloAccessiLst.isEmpty())
            sb.append(" ControlloAccessi (size): [").append(controlloAccessiLst.size()).append("]");
        else
            sb.append(" ControlloAccessi [non presente]");

        sb.append(super.toString());

        return sb.toString();
    }

    public String getNomeFruitore() {
        return nomeFruitore;
    }

    public void setNomeFruitore(String nomeFruitore) {
        this.nomeFruitore = nomeFruitore;
    }

    public ApiImplUrlInvocazione getUrlInvocazione() {
        return urlInvocazione;
    }

    public void setUrlInvocazione(ApiImplUrlInvocazione urlInvocazione) {
        this.urlInvocazione = urlInvocazione;
    }

    public String getUrlAzione() {
        return urlAzione;
    }

    public void setUrlAzione(String urlAzione) {
        this.urlAzione = urlAzione;
    }
}
