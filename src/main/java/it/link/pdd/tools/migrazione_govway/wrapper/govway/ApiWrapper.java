/*
 * Holds one API model with its services, attachments, actions and profile, keyed by a string.
 * Actions are a map from each ApiAzione to a string value, which toString prints after an arrow.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import java.util.List;
import java.util.Map;

import org.openspcoop2.core.config.rs.server.model.Api;
import org.openspcoop2.core.config.rs.server.model.ApiAllegato;
import org.openspcoop2.core.config.rs.server.model.ApiAzione;
import org.openspcoop2.core.config.rs.server.model.ApiServizio;
import org.openspcoop2.utils.service.beans.ProfiloEnum;

public class ApiWrapper extends AbstractWrapperWithKey<String>
{
    private Api api;
    private List<ApiServizio> servizi;
    private List<ApiAllegato> allegati;
    /**
     * Keyed by ApiAzione, so lookups depend on that model's equals and hashCode; toString walks
     * keySet and calls get for each entry.
     */
    private Map<ApiAzione, String> azioni;
    private ProfiloEnum profilo;

    public Api getApi() {
        return api;
    }

    public void setApi(Api api) {
        this.api = api;
    }

    public Map<ApiAzione, String> getAzioni() {
        return azioni;
    }

    public void setAzioni(Map<ApiAzione, String> azioni) {
        this.azioni = azioni;
    }

    public List<ApiServizio> getServizi() {
        return servizi;
    }

    public void setServizi(List<ApiServizio> servizi) {
        this.servizi = servizi;
    }

    public ProfiloEnum getProfilo() {
        return profilo;
    }

    public void setProfilo(ProfiloEnum profilo) {
        this.profilo = profilo;
    }

    /**
     * Produces one line by removing line feed characters from each nested model's text; carriage
     * returns are left in place. api and its referente must be non-null or this throws
     * NullPointerException. Null servizi, azioni or allegati print a fallback phrase instead.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(" Api [").append(api.toString().replaceAll("\n","")).append("]");
        sb.append(" Referente [").append(api.getReferente().replaceAll("\n","")).append("]");

        if(servizi!=null)
        {
            sb.append(" Servizi size[").append(servizi.size()).append("]");
            for(ApiServizio servizio : servizi)
                sb.append(" Servizio [").append(servizio.toString().replaceAll("\n","")).append("]");
        }
        else
            sb.append(" Nessun servizio");

        if(azioni!=null)
        {
            sb.append(" Azioni size[").append(azioni.size()).append("]");
            for(ApiAzione azione : azioni.keySet())
                sb.append(" Azione [").append(azione.toString().replaceAll("\n","")).append(" -> ").append(azioni.get(azione)).append("]");
        }
        else
            sb.append(" Nessun'azione");

        if(allegati!=null)
        {
            sb.append(" Allegati size[").append(allegati.size()).append("]");
            for(ApiAllegato allegato : allegati)
                sb.append(" Allegato [").append(allegato.toString().replaceAll("\n","")).append("]");
        }
        else
            sb.append(" Nessun allegato");


        // profilo is appended as is, printing null when unset.
        sb.append(" Profilo [").append(profilo).append("]");

        return sb.toString();
    }

    public List<ApiAllegato> getAllegati() {
        return allegati;
    }

    public void setAllegati(List<ApiAllegato> allegati) {
        this.allegati = allegati;
    }
}
