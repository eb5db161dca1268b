/*
 * Mutable holder pairing an AccordoServizioParteComune with a String key; both start null and are
 * only stored and returned by the accessors.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;

public class ApiWrapper {
    private AccordoServizioParteComune aspc;
    private String key;

    public AccordoServizioParteComune getAspc() {
        return aspc;
    }

    public void setAspc(AccordoServizioParteComune aspc) {
        this.aspc = aspc;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
