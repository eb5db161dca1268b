/*
 * Reads the source configuration and registry through three drivers and hands the raw objects to a
 * ConfigurazioneServiziConverter, which turns them into the destination model. The three drivers
 * either share one JDBC connection or are each given the source JNDI name. Each find method
 * follows the same path: list the ids, load each object, optionally filter or patch it, then
 * return a converted list. The constructor must run first and closeConnection last, which also
 * closes the converter. Registry DriverRegistroServiziNotFound errors raised while listing ids
 * become empty results, while other exceptions reach the caller.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.reader.IConfigurazioneServiziReader;
import it.link.pdd.tools.migrazione_govway.v1_4.drivers.DriverConfigurazioneServiziOpenSPCoopV1;
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaApplicativaV1Wrapper;
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaDelegataV1Wrapper;
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaDominioV1Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.config.PortaApplicativa;
import org.openspcoop.dao.config.PortaDelegata;
import org.openspcoop.dao.config.driver.DriverConfigurazioneDB;
import org.openspcoop.dao.config.driver.IDPortaDelegata;
import org.openspcoop.dao.config.driver.IDServizioApplicativo;
import org.openspcoop.dao.config.driver.IDriverConfigurazioneGet;
import org.openspcoop.dao.registry.AccordoServizio;
import org.openspcoop.dao.registry.ServizioSpcoop;
import org.openspcoop.dao.registry.SoggettoSpcoop;
import org.openspcoop.dao.registry.driver.DriverRegistroServiziDB;
import org.openspcoop.dao.registry.driver.DriverRegistroServiziNotFound;
import org.openspcoop.dao.registry.driver.FiltroAccordiSPCoop;
import org.openspcoop.dao.registry.driver.FiltroSPCoop;
import org.openspcoop.dao.registry.driver.FiltroServiziSPCoop;
import org.openspcoop.dao.registry.driver.IDAccordo;
import org.openspcoop.dao.registry.driver.IDAccordoCooperazione;
import org.openspcoop.dao.registry.driver.IDServizio;
import org.openspcoop.dao.registry.driver.IDriverRegistroServiziGet;
import org.slf4j.Logger;

public class ConfigurazioneServiziReader implements IConfigurazioneServiziReader{

    /**
     * The constructor always assigns a DriverRegistroServiziDB here, so the casts to that class in
     * the methods below cannot fail.
     */
    private IDriverRegistroServiziGet driverRegistro;
    private IDriverConfigurazioneGet driverConfigurazione;
    /**
     * Source-specific driver used for what the two generic drivers are not asked for here: listing
     * configuration ids, porte applicative and porte delegate ids, the PdD tipo and connector
     * properties.
     */
    private DriverConfigurazioneServiziOpenSPCoopV1 driverAvanzato;

    /**
     * True when the source is reached through JNDI; then connection stays null and closeConnection
     * does not touch it.
     */
    private boolean dsMode;

    /**
     * The single JDBC connection shared by all three drivers when dsMode is false; this reader
     * opens it and closes it in closeConnection.
     */
    private Connection connection;

    /**
     * Built from both the source and destination properties. The findAll methods except
     * findAllConnettoriProperties and findAllRuoli return its output, and the two findIdAccordi
     * methods use it to convert each id.
     */
    private ConfigurazioneServiziConverter converter;

    @Override
    public void closeConnection() throws SQLException {
        if (!dsMode)
            connection.close();
        converter.closeConnection();
    }

    /**
     * Reads dsMode and creates the converter before any driver, so the catch block can close the
     * converter if a later step fails. In direct mode the JDBC driver class is loaded and one
     * connection is opened and passed to all three drivers. In datasource mode each driver gets
     * the JNDI name, properties and database type instead. Any failure is logged and rethrown as a
     * plain Exception carrying the same message and the cause.
     */
    public ConfigurazioneServiziReader(DatabaseProperties initIn, DatabaseProperties initOut, Logger log)
            throws Exception{
        try {
            dsMode = initIn.isDataSourceMode();

            this.converter = new ConfigurazioneServiziConverter(initIn, initOut);

            if (dsMode) {
                this.driverRegistro = new DriverRegistroServiziDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
                this.driverConfigurazione = new DriverConfigurazioneDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
                driverAvanzato = new DriverConfigurazioneServiziOpenSPCoopV1(initIn.getJndiName(), initIn.getJndiProp(), log, initIn.getTipoDatabase());
            } else {
                Class.forName(initIn.getDriverJDBC());
                this.connection = DriverManager.getConnection(initIn.getConnectionURL(), initIn.getUsername(), initIn.getPassword());

                this.driverRegistro = new DriverRegistroServiziDB(connection, null, initIn.getTipoDatabase());
                this.driverConfigurazione = new DriverConfigurazioneDB(connection, null, initIn.getTipoDatabase());
                driverAvanzato = new DriverConfigurazioneServiziOpenSPCoopV1(connection, log, initIn.getTipoDatabase());
            }
        } catch (Exception e) {
            // No reader is returned, so the connections opened so far are closed here.
            DriverConfigurazioneDB_LIB.chiudi(connection, converter!=null ? converter::closeConnection : null);
            log.error("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
            throw new Exception("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
        }
    }

    @Override
    public List<PortaDominioV2Wrapper> findAllPdD() throws Exception {
        List<PortaDominioV1Wrapper> lst = new ArrayList<>();

        String[] allId = null;
        try {
            allId = driverRegistro.getAllIdPorteDominio(new FiltroSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdPorteDominio ritorno una lista vuota
        }
        if (allId != null)
            for (String id : allId) {
                PortaDominioV1Wrapper wrapper = new PortaDominioV1Wrapper();
                wrapper.setPorta(driverRegistro.getPortaDominio(id));
                wrapper.setTipo(driverAvanzato.getTipoPortaDominio(id));
                lst.add(wrapper);
            }
        return converter.convertListPdD(lst);
    }

    @Override
    public List<Soggetto> findAllSoggettiRegistro() throws Exception {
        List<SoggettoSpcoop> lst = new ArrayList<>();
        IDSoggetto[] allId = null;
        try {
            allId = driverRegistro.getAllIdSoggettiRegistro(new FiltroSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdSoggettiRegistro ritorno una lista vuota
        }
        if(allId!=null)
            for(IDSoggetto id : allId) {
                lst.add(driverRegistro.getSoggettoRegistro(id));
            }
        return converter.convertListSoggettiRegistro(lst);
    }

    @Override
    public List<AccordoServizioParteComune> findAllAccordiParteComuneNonComposti() throws Exception {

        List<AccordoServizio> lst = new ArrayList<>();

        IDAccordo[] allId = null;
        try {
            allId = driverRegistro.getAllIdAccordiServizio(new FiltroAccordiSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdAccordiServizio ritorno una lista vuota
        }
        if (allId != null)
            for (IDAccordo id : allId) {
                AccordoServizio accordo = ((DriverRegistroServiziDB)driverRegistro).getAccordoServizio(id, true);
                if (accordo.getServizioComposto()==null) {
                    lst.add(accordo);
                }
            }
        return converter.convertListAccordiParteComune(lst);
    }

    @Override
    public List<AccordoServizioParteSpecifica> findAllServizi(List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lstIds) throws Exception {

        List<ServizioSpcoop> lst = new ArrayList<>();
        for (it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idAccordo : lstIds) {
            FiltroServiziSPCoop filtro = new FiltroServiziSPCoop();
            filtro.setIdAccordo(converter.toIdAccordoV1(idAccordo));
            IDServizio[] allId = null;
            try {
                allId = driverRegistro.getAllIdServizi(filtro);
                if (allId!=null)
                    for(IDServizio id : allId) {
                        lst.add(((DriverRegistroServiziDB)driverRegistro).getServizio(id, true));
                    }
            }catch(DriverRegistroServiziNotFound notFound) {
                // se fallisce il getAllIdServizi si passa all'accordo successivo
            }
        }
        // The false flag marks these as plain services; findAllServiziCorrelati passes true for
        // the same converter method.
        return converter.convertListServizi(lst, false);
    }

    @Override
    public List<AccordoServizioParteSpecifica> findAllServiziCorrelati(List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lstIds) throws Exception {

        List<ServizioSpcoop> lst = new ArrayList<>();

        for (it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idAccordo : lstIds) {
            FiltroServiziSPCoop filtro = new FiltroServiziSPCoop();
            filtro.setIdAccordo(converter.toIdAccordoV1(idAccordo));
            IDServizio[] allId = null;
            try {
                allId = driverRegistro.getAllIdServiziCorrelati(filtro);
                if (allId!=null)
                    for(IDServizio id : allId) {
                        lst.add(((DriverRegistroServiziDB)driverRegistro).getServizioCorrelato(id, true));
                    }
            }catch(DriverRegistroServiziNotFound notFound) {
                // se fallisce il getAllIdServiziCorrelati si passa all'accordo successivo
            }
        }
        return converter.convertListServizi(lst, true);
    }

    @Override
    public List<AccordoServizioParteComune> findAllAccordiParteComuneComposti() throws Exception {
        List<AccordoServizio> lst = new ArrayList<>();

        IDAccordo[] allId = null;
        try {
            allId = driverRegistro.getAllIdAccordiServizio(new FiltroAccordiSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdAccordiServizio ritorno una lista vuota
        }
        if (allId != null)
            for (IDAccordo id : allId) {
                AccordoServizio accordo = ((DriverRegistroServiziDB)driverRegistro).getAccordoServizio(id, true);
                if (accordo.getServizioComposto()!=null) {
                    lst.add(accordo);
                }
            }
        return converter.convertListAccordiParteComune(lst);
    }

    @Override
    public List<AccordoCooperazione> findAllAccordiCooperazione() throws Exception {
        List<org.openspcoop.dao.registry.AccordoCooperazione> lst = new ArrayList<>();

        try {
            IDAccordoCooperazione allId[] = driverRegistro.getAllIdAccordiCooperazione(new FiltroAccordiSPCoop());
            if (allId!=null)
                for(IDAccordoCooperazione id : allId) {
                    lst.add(((DriverRegistroServiziDB)driverRegistro).getAccordoCooperazione(id, true));
                }
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdAccordiCooperazione ritorno una lista vuota
        }
        return converter.convertListAccordiCooperazione(lst);
    }

    @Override
    public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> findAllSoggettiConfig() throws Exception {
        List<org.openspcoop.dao.config.SoggettoSpcoop> lst = new ArrayList<>();

        IDSoggetto[] allId = driverAvanzato.getAllIdSoggettiConfig();
        if (allId != null)
            for (IDSoggetto id : allId) {
                lst.add(driverConfigurazione.getSoggetto(id));
            }

        return converter.convertListSoggettiConfig(lst);
    }

    @Override
    public List<ServizioApplicativo> findAllServiziApplicativi() throws Exception {
        List<org.openspcoop.dao.config.ServizioApplicativo> lst = new ArrayList<>();

        IDServizioApplicativo[] allId = driverAvanzato.getAllIdServiziApplicativi();
        if (allId != null)
            for (IDServizioApplicativo id : allId) {
                lst.add(driverConfigurazione.getServizioApplicativo(id));
            }
        return converter.convertListServiziApplicativi(lst);
    }

    @Override
    public List<PortaApplicativaV2Wrapper> findAllPorteApplicative() throws Exception {
        List<PortaApplicativaV1Wrapper> lst = new ArrayList<>();

        Long[] allId = driverAvanzato.getAllIdPorteApplicative();
        if (allId != null)
            for (Long id : allId) {
                PortaApplicativaV1Wrapper wrapper = new PortaApplicativaV1Wrapper();
                PortaApplicativa pa = ((DriverConfigurazioneDB)driverConfigurazione).getPortaApplicativa(id);
                wrapper.setPortaApplicativa(pa);
                lst.add(wrapper);
            }
        return converter.convertListPorteApplicative(lst);
    }

    @Override
    public List<PortaDelegataV2Wrapper> findAllPorteDelegate() throws Exception {
        List<PortaDelegataV1Wrapper> lst = new ArrayList<>();

        IDPortaDelegata[] allId = driverAvanzato.getAllIdPorteDelegata();
        if (allId != null)
            for (IDPortaDelegata id : allId) {
                PortaDelegataV1Wrapper wrapper = new PortaDelegataV1Wrapper();
                PortaDelegata pd = driverConfigurazione.getPortaDelegata(id);
                if (pd.getAutorizzazione()!=null && "openspcoop".equals(pd.getAutorizzazione()) ) {
                    pd.setAutorizzazione("authenticated");
                }
                if (pd.getAutorizzazione() == null || "".equals(pd.getAutorizzazione())) {
                    pd.setAutorizzazione("none");
                }
                wrapper.setPortaDelegata(pd);
                lst.add(wrapper);
            }
        return converter.convertListPorteDelegate(lst);
    }

    /**
     * Same split as findAllAccordiParteComuneNonComposti, but it loads each accordo with the
     * one-argument getter. It returns only the ids of the non-composite accordi, converted with
     * toIdAccordoV2.
     */
    public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> findIdAccordiNonComposti() throws Exception {
        List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lst = new ArrayList<>();

        org.openspcoop.dao.registry.driver.IDAccordo[] allId = null;
        try {
            allId = driverRegistro.getAllIdAccordiServizio(new FiltroAccordiSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdAccordiServizio ritorno una lista vuota
        }
        if (allId != null)
            for (org.openspcoop.dao.registry.driver.IDAccordo id : allId) {
                AccordoServizio accordo = driverRegistro.getAccordoServizio(id);
                if (accordo.getServizioComposto()==null) {
                    lst.add(converter.toIdAccordoV2(id, false));
                }
            }
        return lst;
    }

    @Override
    public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> findIdAccordiComposti() throws Exception {
        List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lst = new ArrayList<>();

        org.openspcoop.dao.registry.driver.IDAccordo[] allId = null;
        try {
            allId = driverRegistro.getAllIdAccordiServizio(new FiltroAccordiSPCoop());
        }catch(DriverRegistroServiziNotFound notFound) {
            // se fallisce il getAllIdAccordiServizio ritorno una lista vuota
        }
        if (allId != null)
            for (org.openspcoop.dao.registry.driver.IDAccordo id : allId) {
                AccordoServizio accordo = driverRegistro.getAccordoServizio(id);
                if (accordo.getServizioComposto()!=null) {
                    lst.add(converter.toIdAccordoV2(id, false));
                }
            }
        return lst;

    }

    @Override
    public List<ConnettoriProperty> findAllConnettoriProperties() throws Exception {
        List<ConnettoriProperty> lst = new ArrayList<>();
        List<String> ids = driverAvanzato.findAllIdConnettoreProperties();
        for (String id : ids) {
            lst.add(driverAvanzato.getConnettoreProperties(id));
        }

        return lst;
    }

    @Override
    public List<Ruolo> findAllRuoli() throws Exception {
        return new ArrayList<>();
    }
}
