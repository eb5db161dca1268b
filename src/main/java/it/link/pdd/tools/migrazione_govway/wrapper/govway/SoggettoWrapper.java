/*
 * Pairs a Soggetto with its ProfiloEnum under the IDSoggetto key held by AbstractWrapperWithKey.
 * toString starts with the parent's text and then the subject flattened onto one line.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;

import org.openspcoop2.core.config.rs.server.model.Soggetto;
import org.openspcoop2.utils.service.beans.ProfiloEnum;

public class SoggettoWrapper extends AbstractWrapperWithKey<IDSoggetto> {

    private Soggetto soggetto;
    private ProfiloEnum profilo;

    public Soggetto getSoggetto() {
        return soggetto;
    }

    public void setSoggetto(Soggetto soggetto) {
        this.soggetto = soggetto;
    }

    public ProfiloEnum getProfilo() {
        return profilo;
    }

    public void setProfilo(ProfiloEnum profilo) {
        this.profilo = profilo;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        // Newlines are removed so the subject prints on one line; a null soggetto makes this throw
        // a NullPointerException.
        sb.append(" Soggetto [").append(soggetto.toString().replaceAll("\n", "")).append("]");
        sb.append(" Profilo [").append(profilo).append("]");

        return sb.toString();
    }
}
