/*
 * Maps identifiers from the source database to records in the destination registry, and keeps an
 * in-memory list of known subjects for lookups. The constructor builds the source drivers and the
 * destination registry driver; each side uses either a JNDI datasource or its own JDBC connection.
 * It then caches the source configuration subjects and the default subjects from
 * MigrazioneProperties. The string-based getIdSoggetto overloads search only these cached arrays.
 * The Long-based methods read a source record, rebuild its nome/tipo or accordo identity, and look
 * it up in the destination registry.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDAccordoFactory;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.v1_4.drivers.DriverConfigurazioneServiziOpenSPCoopV1;
import it.link.pdd.tools.migrazione_govway.wrapper.IdSoggettoWrapper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.registry.AccordoServizio;
import org.openspcoop.dao.registry.SoggettoSpcoop;
import org.openspcoop.dao.registry.driver.DriverRegistroServiziDB;
import org.slf4j.Logger;

public class IdConverter {

    /**
     * Source-side drivers, built from initIn.
     */
    private DriverRegistroServiziDB driverRegistroOp1;
    private DriverConfigurazioneServiziOpenSPCoopV1 driverConfigurazioneServiziOp1;
    /**
     * Destination registry driver, built from initOut; every destination lookup in this class goes
     * through it.
     */
    private it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB driverRegistro;

    private boolean dsModeIn;
    private boolean dsModeOut;

    private Connection connection;
    private Connection connectionOut;

    /**
     * Subject ids read from the source configuration in the constructor; never null after a
     * successful construction, because a null result makes the constructor fail.
     */
    private IDSoggetto[] idSoggetti;
    /**
     * Copies of the default subjects from MigrazioneProperties. They are searched after
     * idSoggetti, and only by the lookups that include defaults.
     */
    private IDSoggetto[] idSoggettiDefault;

    private Logger log = LoggerWrapperFactory.getLogger("migrazione");

    /**
     * Each connection is closed only when its side uses direct JDBC, because in datasource mode
     * that field was never set.
     */
    public void closeConnection() throws SQLException {
        if (!dsModeIn)
            connection.close();
        if (!dsModeOut)
            connectionOut.close();
    }

    /**
     * Sets up the source side, then the destination side, then loads the subject caches. A failure
     * on either side produces the same message. A null subject list is raised as an exception here
     * and then wrapped by the catch like any other failure.
     */
    public IdConverter(DatabaseProperties initIn, DatabaseProperties initOut) throws Exception{
        try {
            dsModeIn = initIn.isDataSourceMode();
            dsModeOut = initOut.isDataSourceMode();

            if (dsModeIn) {
                this.driverRegistroOp1 = new DriverRegistroServiziDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
                this.driverConfigurazioneServiziOp1 = new DriverConfigurazioneServiziOpenSPCoopV1(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
            } else {
                Class.forName(initIn.getDriverJDBC());
                this.connection = DriverManager.getConnection(initIn.getConnectionURL(), initIn.getUsername(), initIn.getPassword());

                this.driverRegistroOp1 = new DriverRegistroServiziDB(connection, null, initIn.getTipoDatabase());
                this.driverConfigurazioneServiziOp1 = new DriverConfigurazioneServiziOpenSPCoopV1(connection, log, initIn.getTipoDatabase());
            }


            if (dsModeOut) {
                this.driverRegistro = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB(initOut.getJndiName(), initOut.getJndiProp(), initOut.getTipoDatabase());
            } else {
                Class.forName(initOut.getDriverJDBC());
                this.connectionOut = DriverManager.getConnection(initOut.getConnectionURL(), initOut.getUsername(), initOut.getPassword());

                this.driverRegistro = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB(connectionOut, log, initOut.getTipoDatabase());
            }

            this.idSoggetti = driverConfigurazioneServiziOp1.getAllIdSoggettiConfig();
            if (this.idSoggetti==null) {
                throw new Exception("Non esistono soggetti");
            }

            IdSoggettoWrapper[] idSoggettiDefaultImpostati = MigrazioneProperties.getInstance().getIdSoggettiDefault();
            // Each default IdSoggettoWrapper is copied field by field into a source-model
            // IDSoggetto, so lookups return entries of the same type from either array.
            this.idSoggettiDefault = new IDSoggetto[idSoggettiDefaultImpostati.length];
            int i = 0;
            for(IdSoggettoWrapper idSoggetto : idSoggettiDefaultImpostati) {
                idSoggettiDefault[i] = new IDSoggetto();
                idSoggettiDefault[i].setCodicePorta(idSoggetto.getCodicePorta());
                idSoggettiDefault[i].setNome(idSoggetto.getNome());
                idSoggettiDefault[i].setTipo(idSoggetto.getTipo());
                i++;
            }
        } catch (Exception e) {
            // No converter is returned, so the connections opened so far are closed here.
            DriverConfigurazioneDB_LIB.chiudi(connection, connectionOut);
            log.error("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
            throw new Exception("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
        }
    }

    /**
     * Reads the source subject by numeric id, looks up the destination subject with the same nome
     * and tipo, and returns that subject's destination id.
     */
    public Long getIdSoggetto(Long idSoggetto) throws Exception {
        SoggettoSpcoop soggetto = this.driverRegistroOp1.getSoggettoRegistro(idSoggetto.longValue());
        it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto id = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto();
        id.setNome(soggetto.getNome());
        id.setTipo(soggetto.getTipo());
        Soggetto soggettoOp2 = this.driverRegistro.getSoggetto(id);
        return soggettoOp2.getId();
    }

    /**
     * Linear scan by codice porta: configuration subjects first, then defaults, returning the
     * first match. A default with the same codice porta as a configuration subject is therefore
     * never returned. With no match it returns null when mustExist is false and throws otherwise.
     */
    public IDSoggetto getIdSoggetto(String idPorta, boolean mustExist) throws Exception {
        for (int i=0; i<this.idSoggetti.length;i++) {
            if (this.idSoggetti[i].getCodicePorta().equals(idPorta))
                return this.idSoggetti[i];
        }
        for (int i=0; i<this.idSoggettiDefault.length;i++) {
            if (this.idSoggettiDefault[i].getCodicePorta().equals(idPorta))
                return this.idSoggettiDefault[i];
        }
        if (!mustExist)
            return null;
        throw new Exception("Nessun soggetto con codice porta [" + idPorta + "]");
    }

    /**
     * Searches the configuration subjects only, because searchInDefault is passed as false.
     */
    public IDSoggetto getIdSoggetto(String nomeSoggetto, String tipoSoggetto, boolean mustExists) throws Exception {
        return getIdSoggetto(nomeSoggetto, tipoSoggetto, mustExists, false);
    }

    /**
     * Both nome and tipo must be equal: nome 'A' with tipo 'spc' matches only an entry with
     * exactly those two values. Defaults are searched only when searchInDefault is true. With no
     * match it returns null or throws, depending on mustExists.
     */
    public IDSoggetto getIdSoggetto(String nomeSoggetto, String tipoSoggetto, boolean mustExists, boolean searchInDefault) throws Exception {
        for (int i=0; i<this.idSoggetti.length;i++) {
            if (this.idSoggetti[i].getNome().equals(nomeSoggetto) &&
                    this.idSoggetti[i].getTipo().equals(tipoSoggetto))
                return this.idSoggetti[i];
        }
        if (searchInDefault) {
            for (int i = 0; i < this.idSoggettiDefault.length; i++) {
                if (this.idSoggettiDefault[i].getNome().equals(nomeSoggetto) &&
                        this.idSoggettiDefault[i].getTipo().equals(tipoSoggetto))
                    return this.idSoggettiDefault[i];
            }
        }
        if (!mustExists)
            return null;
        throw new Exception("Nessun soggetto con nome [" + nomeSoggetto + "]" + " e tipo [" + tipoSoggetto + "]");
    }

    /**
     * Loads the source accordo by its numeric id and resolves it in the destination registry.
     */
    public AccordoServizioParteComune getAccordoPC(Long idAccordo) throws Exception {
        return getAccordoPC(this.driverRegistroOp1.getAccordoServizio(idAccordo.longValue()));
    }

    /**
     * Builds the destination accordo id from the source accordo's nome, its soggetto referente or
     * the default tipo and nome when it has none, and its versione. It then reads the matching
     * parte comune from the destination registry. A null or empty versione is set to '1' on the
     * passed accordo itself, so the caller sees that change. Example: nome 'A', no referente and
     * versione '' give an id with the default referente, nome 'A' and versione '1'.
     */
    public AccordoServizioParteComune getAccordoPC(AccordoServizio accordo) throws Exception {
        it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto soggettoReferente = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto();
        if (accordo.getSoggettoReferente()!=null) {
            soggettoReferente.setNome(accordo.getSoggettoReferente().getNome());
            soggettoReferente.setTipo(accordo.getSoggettoReferente().getTipo());
        } else {
            // If loading the properties fails, getInstance throws and its cause reaches the caller.
            MigrazioneProperties p = MigrazioneProperties.getInstance();
            soggettoReferente.setTipo(p.getTipoSoggettoReferenteDefault());
            soggettoReferente.setNome(p.getNomeSoggettoReferenteDefault());
        }
        if (accordo.getVersione()==null || accordo.getVersione().isEmpty()) {
            accordo.setVersione("1");
        }

        IDAccordo id = IDAccordoFactory.getInstance().getIDAccordoFromValues(accordo.getNome(), soggettoReferente, accordo.getVersione());
        // The 'tipo/nome' text is built only for the debug line; it is an empty string when the id
        // has no referente.
        String soggetto = id.getSoggettoReferente()!=null?id.getSoggettoReferente().getTipo()+"/"+id.getSoggettoReferente().getNome():"";
        log.debug("Cerco accordo con id nome[{}] soggetto[{}] versione[{}]", id.getNome(), soggetto, id.getVersione());
        return this.driverRegistro.getAccordoServizioParteComune(id);
    }

    /**
     * Translates a source accordo id into the id of the matching destination accordo, through
     * getAccordoPC.
     */
    public Long getIdAccordo(Long idAccordo) throws Exception {
        return getAccordoPC(idAccordo).getId();
    }

}
