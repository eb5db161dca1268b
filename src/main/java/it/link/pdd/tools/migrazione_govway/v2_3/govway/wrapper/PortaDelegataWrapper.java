/*
 * Mutable carrier that groups a PortaDelegata with the data kept beside it, keyed by an
 * IDPortaDelegata. That data covers its connettore, the service and fruitore identities, the
 * agreement id, the authorised applicative services and the related AccordoServizioParteSpecifica.
 * Every accessor simply stores or returns the reference, with no checks or defensive copies, and
 * every field is null until set.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Connettore;

import java.util.List;

import org.openspcoop2.core.id.IDServizio;
import org.openspcoop2.core.id.IDSoggetto;

public class PortaDelegataWrapper {
    private PortaDelegata portaDelegata;
    /**
     * Registry-side Connettore from the migration tool's registry package.
     */
    private Connettore connettore;
    /**
     * idServizio and idFruitore use org.openspcoop2 id types, whereas idAccordo and key come from
     * the migration tool's id package. The IDSoggetto here is therefore a different class from the
     * one used as SoggettoWrapper's key.
     */
    private IDServizio idServizio;
    private IDSoggetto idFruitore;
    /**
     * Stored by reference, so later changes to the caller's list are visible here.
     */
    private List<String> serviziApplicativiAutorizzati;
    private IDAccordo idAccordo;
    private String nomeApi;
    private String tipoMultitenant;
    private IDPortaDelegata key;
    private String portType;
    /**
     * Primitive, so it reads 0 before setIndex is called.
     */
    private int index;
    private AccordoServizioParteSpecifica asps;


    public AccordoServizioParteSpecifica getAsps() {
        return asps;
    }

    public void setAsps(AccordoServizioParteSpecifica asps) {
        this.asps = asps;
    }

    public PortaDelegata getPortaDelegata() {
        return portaDelegata;
    }

    public void setPortaDelegata(PortaDelegata portaDelegata) {
        this.portaDelegata = portaDelegata;
    }

    public Connettore getConnettore() {
        return connettore;
    }

    public void setConnettore(Connettore connettore) {
        this.connettore = connettore;
    }

    public IDServizio getIdServizio() {
        return idServizio;
    }

    public void setIdServizio(IDServizio idServizio) {
        this.idServizio = idServizio;
    }

    public IDSoggetto getIdFruitore() {
        return idFruitore;
    }

    public void setIdFruitore(IDSoggetto idFruitore) {
        this.idFruitore = idFruitore;
    }

    public List<String> getServiziApplicativiAutorizzati() {
        return serviziApplicativiAutorizzati;
    }

    public void setServiziApplicativiAutorizzati(List<String> serviziApplicativiAutorizzati) {
        this.serviziApplicativiAutorizzati = serviziApplicativiAutorizzati;
    }

    public IDAccordo getIdAccordo() {
        return idAccordo;
    }

    public void setIdAccordo(IDAccordo idAccordo) {
        this.idAccordo = idAccordo;
    }

    public String getNomeApi() {
        return nomeApi;
    }

    public void setNomeApi(String nomeApi) {
        this.nomeApi = nomeApi;
    }

    public String getTipoMultitenant() {
        return tipoMultitenant;
    }

    public void setTipoMultitenant(String tipoMultitenant) {
        this.tipoMultitenant = tipoMultitenant;
    }

    public IDPortaDelegata getKey() {
        return key;
    }

    public void setKey(IDPortaDelegata key) {
        this.key = key;
    }

    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
