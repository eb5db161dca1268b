/*
 * Mutable holder pairing the config and registry forms of one subject with its DominioEnum and an
 * IDSoggetto key. The two forms are both named Soggetto but come from different packages.
 * Accessors store and return references without any checks.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;

import org.openspcoop2.core.config.rs.server.model.DominioEnum;

public class SoggettoWrapper {
    private Soggetto soggetto;
    /**
     * Fully qualified because the imported name Soggetto already refers to the config class.
     */
    private it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto soggettoReg;
    private DominioEnum dominio;
    /**
     * Migration tool's own IDSoggetto, not the org.openspcoop2 one used by PortaDelegataWrapper.
     */
    private IDSoggetto key;

    public Soggetto getSoggetto() {
        return soggetto;
    }

    public void setSoggetto(Soggetto soggetto) {
        this.soggetto = soggetto;
    }

    public DominioEnum getDominio() {
        return dominio;
    }

    public void setDominio(DominioEnum dominio) {
        this.dominio = dominio;
    }

    public it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto getSoggettoReg() {
        return soggettoReg;
    }

    public void setSoggettoReg(it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto soggettoReg) {
        this.soggettoReg = soggettoReg;
    }

    public IDSoggetto getKey() {
        return key;
    }

    public void setKey(IDSoggetto key) {
        this.key = key;
    }
}
