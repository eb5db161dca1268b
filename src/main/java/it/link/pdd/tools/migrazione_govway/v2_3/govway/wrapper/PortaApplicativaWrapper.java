/*
 * Mutable carrier that groups a PortaApplicativa with the service, agreement and fruitore data
 * kept beside it, keyed by an IDPortaApplicativaByNome. Accessors only store and return
 * references, with no validation or copying. A list passed to a setter therefore stays shared with
 * the caller, and changes on either side are seen by both.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.wrapper;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;

import java.util.List;

import org.openspcoop2.core.id.IDServizio;

public class PortaApplicativaWrapper {
    private PortaApplicativa portaApplicativa;
    /**
     * Uses org.openspcoop2's IDServizio, while the porta, key and asps use the migration tool's
     * own core classes, so these are distinct types.
     */
    private IDServizio idServizio;
    private String nomeASPC;
    private String nomeSoggettoReferente;
    private String tipoMultitenant;
    /**
     * fruitori and fruitoriNonMigrabili are independent lists; nothing here keeps them disjoint or
     * non-null.
     */
    private List<String> fruitori;
    private List<String> fruitoriNonMigrabili;
    private IDPortaApplicativaByNome key;
    private String portType;
    /**
     * Defaults to 0 until setIndex is called, so an unset index cannot be told apart from index 0.
     */
    private int index;
    private AccordoServizioParteSpecifica asps;

    public AccordoServizioParteSpecifica getAsps() {
        return asps;
    }

    public void setAsps(AccordoServizioParteSpecifica asps) {
        this.asps = asps;
    }

    public PortaApplicativa getPortaApplicativa() {
        return portaApplicativa;
    }

    public void setPortaApplicativa(PortaApplicativa portaApplicativa) {
        this.portaApplicativa = portaApplicativa;
    }

    public IDServizio getIdServizio() {
        return idServizio;
    }

    public void setIdServizio(IDServizio idServizio) {
        this.idServizio = idServizio;
    }

    public String getNomeSoggettoReferente() {
        return nomeSoggettoReferente;
    }

    public void setNomeSoggettoReferente(String nomeSoggettoReferente) {
        this.nomeSoggettoReferente = nomeSoggettoReferente;
    }

    public String getNomeASPC() {
        return nomeASPC;
    }

    public void setNomeASPC(String nomeASPC) {
        this.nomeASPC = nomeASPC;
    }

    public String getTipoMultitenant() {
        return tipoMultitenant;
    }

    public void setTipoMultitenant(String tipoMultitenant) {
        this.tipoMultitenant = tipoMultitenant;
    }

    public List<String> getFruitori() {
        return fruitori;
    }

    public void setFruitori(List<String> fruitori) {
        this.fruitori = fruitori;
    }

    public IDPortaApplicativaByNome getKey() {
        return key;
    }

    public void setKey(IDPortaApplicativaByNome key) {
        this.key = key;
    }

    public List<String> getFruitoriNonMigrabili() {
        return fruitoriNonMigrabili;
    }

    public void setFruitoriNonMigrabili(List<String> fruitoriNonMigrabili) {
        this.fruitoriNonMigrabili = fruitoriNonMigrabili;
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
