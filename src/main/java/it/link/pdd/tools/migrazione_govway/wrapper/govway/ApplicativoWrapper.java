/*
 * Holds one Applicativo model keyed by IDServizioApplicativo, together with its profile and the
 * name of its subject as a plain string.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;

import org.openspcoop2.core.config.rs.server.model.Applicativo;
import org.openspcoop2.utils.service.beans.ProfiloEnum;

public class ApplicativoWrapper extends AbstractWrapperWithKey<IDServizioApplicativo>
{
    private Applicativo applicativo;
    private ProfiloEnum profilo;
    private String soggetto;

    public Applicativo getApplicativo() {
        return applicativo;
    }

    public void setApplicativo(Applicativo applicativo) {
        this.applicativo = applicativo;
    }

    public ProfiloEnum getProfilo() {
        return profilo;
    }

    public void setProfilo(ProfiloEnum profilo) {
        this.profilo = profilo;
    }

    public String getSoggetto() {
        return soggetto;
    }

    public void setSoggetto(String soggetto) {
        this.soggetto = soggetto;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Requires applicativo to be set, otherwise it throws NullPointerException. Line feeds are
        // stripped from its text so the summary stays on one line, while a null profilo or
        // soggetto prints as null.
        sb.append(" Applicativo [").append(applicativo.toString().replaceAll("\n","")).append("]");
        sb.append(" Profilo [").append(profilo).append("]");
        sb.append(" Soggetto [").append(soggetto).append("]");

        return sb.toString();
    }
}
