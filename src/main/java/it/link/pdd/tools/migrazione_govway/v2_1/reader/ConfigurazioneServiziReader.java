/*
 * Reads each kind of configuration object from the source database described by initIn and passes
 * each collected list to a ConfigurazioneServiziConverter, whose result is what most find methods
 * return. Three drivers share the reading. The registry driver reads porte di dominio, soggetti,
 * accordi and servizi. The configuration driver reads soggetti, servizi applicativi and porte.
 * driverAvanzato supplies extra values: the tipo of a porta di dominio, the correlazione risposta
 * of porte, and connector properties. Outside datasource mode all three use the one JDBC
 * connection opened by the constructor, so closeConnection must come after every find call.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.reader.IConfigurazioneServiziReader;
import it.link.pdd.tools.migrazione_govway.v2_1.drivers.DriverConfigurazioneServiziOpenSPCoopV1;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openspcoop2.core.config.PortaApplicativa;
import org.openspcoop2.core.config.PortaDelegata;
import org.openspcoop2.core.config.driver.FiltroRicercaPorteApplicative;
import org.openspcoop2.core.config.driver.FiltroRicercaPorteDelegate;
import org.openspcoop2.core.config.driver.FiltroRicercaServiziApplicativi;
import org.openspcoop2.core.config.driver.IDriverConfigurazioneGet;
import org.openspcoop2.core.config.driver.db.DriverConfigurazioneDB;
import org.openspcoop2.core.id.IDAccordo;
import org.openspcoop2.core.id.IDAccordoCooperazione;
import org.openspcoop2.core.id.IDPortaApplicativaByNome;
import org.openspcoop2.core.id.IDPortaDelegata;
import org.openspcoop2.core.id.IDServizio;
import org.openspcoop2.core.id.IDServizioApplicativo;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.registry.PortaDominio;
import org.openspcoop2.core.registry.constants.StatoFunzionalita;
import org.openspcoop2.core.registry.driver.DriverRegistroServiziNotFound;
import org.openspcoop2.core.registry.driver.FiltroRicerca;
import org.openspcoop2.core.registry.driver.FiltroRicercaAccordi;
import org.openspcoop2.core.registry.driver.FiltroRicercaServizi;
import org.openspcoop2.core.registry.driver.FiltroRicercaSoggetti;
import org.openspcoop2.core.registry.driver.IDriverRegistroServiziGet;
import org.openspcoop2.core.registry.driver.db.DriverRegistroServiziDB;
import org.slf4j.Logger;

public class ConfigurazioneServiziReader implements IConfigurazioneServiziReader{
	/**
	 * Always a DriverRegistroServiziDB, built in either mode by the constructor, which is why
	 * several methods can cast it to that class to reach the overloads that take a boolean
	 * argument.
	 */
	private IDriverRegistroServiziGet driverRegistro;
	private IDriverConfigurazioneGet driverConfigurazione;
	/**
	 * Supplies the porta di dominio tipo, the correlazione risposta of porte applicative and
	 * delegate, and the connector properties, all read from the source database.
	 */
	private DriverConfigurazioneServiziOpenSPCoopV1 driverAvanzato;
	
	/**
	 * Set from initIn; when true, connection stays null and all three drivers are built from the
	 * JNDI name and properties instead.
	 */
	private boolean dsMode;
	private Connection connection;
	/**
	 * Built from both initIn and initOut. Every findAll method except findAllConnettoriProperties
	 * and findAllRuoli returns the result of one of its convertList methods, and the id methods
	 * use its toIdAccordoV1 and toIdAccordoV2.
	 */
	private ConfigurazioneServiziConverter converter;
	
	/**
	 * In datasource mode no connection was opened here, so there is nothing to close; otherwise
	 * the single JDBC connection shared by all three drivers is closed, after which no find method
	 * can be used. The converter then closes the connections of its id converter.
	 */
	public void closeConnection() throws SQLException{
		if(!this.dsMode)
			this.connection.close();
		this.converter.closeConnection();
	}
	
	/**
	 * Only initIn is used to reach the database; initOut is passed only to the converter. Any
	 * failure while opening the drivers closes the connections opened so far and is logged and
	 * rethrown wrapped, so a half-built reader is never returned.
	 */
	public ConfigurazioneServiziReader(DatabaseProperties initIn, DatabaseProperties initOut, Logger log) throws Exception{
		try{
			this.dsMode = initIn.isDataSourceMode();
			// The converter is created before any driver, so if a driver then fails, the catch
			// block can also close the converter's connections.
			this.converter = new ConfigurazioneServiziConverter(initIn, initOut);
			if(dsMode){
				this.driverRegistro = new DriverRegistroServiziDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
				this.driverConfigurazione = new org.openspcoop2.core.config.driver.db.DriverConfigurazioneDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
				this.driverAvanzato = new DriverConfigurazioneServiziOpenSPCoopV1(initIn.getJndiName(), initIn.getJndiProp(), log,  initIn.getTipoDatabase());

			}else{
				// Loading the JDBC driver class lets DriverManager find a driver for the
				// connection URL in the next line.
				Class.forName(initIn.getDriverJDBC());
				this.connection = DriverManager.getConnection(initIn.getConnectionURL(), initIn.getUsername(), initIn.getPassword());
				this.driverRegistro = new DriverRegistroServiziDB(this.connection, initIn.getTipoDatabase());
				this.driverConfigurazione = new DriverConfigurazioneDB(this.connection, initIn.getTipoDatabase());
				this.driverAvanzato = new DriverConfigurazioneServiziOpenSPCoopV1(this.connection, log,  initIn.getTipoDatabase());

			}
		} catch (Exception e){
			// this.connection is still null in datasource mode or when getConnection failed. The
			// converter reference is null when its own constructor threw, and then no close
			// callback is passed.
			DriverConfigurazioneDB_LIB.chiudi(this.connection, this.converter!=null ? this.converter::closeConnection : null);
			log.error("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
			throw new Exception("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
		}
		
		
		
	}
	
	
	/**
	 * Lists the id of each porta di dominio, then reads the porta from the registry and its tipo
	 * from driverAvanzato, mapped through TIPO.fromValue. The wrappers built here are of the v2_1
	 * wrapper class; the converter turns them into the returned type.
	 */
	public List<PortaDominioV2Wrapper> findAllPdD() throws Exception {
		List<it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDominioV2Wrapper> lst = new ArrayList<>();
		
		List<String> allId = null;
		
		// A not-found from the id listing leaves allId null, so an empty list reaches the
		// converter instead of an exception. A failure while reading a single porta is not caught
		// and reaches the caller.
		try{
			allId = this.driverRegistro.getAllIdPorteDominio(new FiltroRicerca());
		}catch(DriverRegistroServiziNotFound d){}
		
		if(allId != null){
			for(String id: allId){
				it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDominioV2Wrapper wrapper = new it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDominioV2Wrapper();
			
				PortaDominio portaDominio = this.driverRegistro.getPortaDominio(id);			
				wrapper.setPorta(portaDominio);
				wrapper.setTipo(it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDominioV2Wrapper.TIPO.fromValue(this.driverAvanzato.getTipoPortaDominio(id)));
				lst.add(wrapper);
			}
		}
		
		return this.converter.convertListPdD(lst);
	}

	/**
	 * Same pattern as findAllPdD for the soggetti of the registry. A missing id list gives an
	 * empty converted list, while an error reading one soggetto propagates.
	 */
	public List<Soggetto> findAllSoggettiRegistro() throws Exception{
		List<org.openspcoop2.core.registry.Soggetto> lst = new ArrayList<>();
		
		List<IDSoggetto> allId = null;
		
		try{
			allId = this.driverRegistro.getAllIdSoggetti(new FiltroRicercaSoggetti());
		}catch(DriverRegistroServiziNotFound d){}
		
		if(allId != null)
			for(IDSoggetto id: allId){
				lst.add(this.driverRegistro.getSoggetto(id));
			}
		
		return this.converter.convertListSoggettiRegistro(lst);
	}
	
	/**
	 * Reads each accordo parte comune through the cast, using the boolean overload, and keeps only
	 * those without a servizio composto. findAllAccordiParteComuneComposti applies the opposite
	 * test to the same listing, so the two results split the accordi with no overlap.
	 */
	public List<AccordoServizioParteComune> findAllAccordiParteComuneNonComposti() throws Exception{
		List<org.openspcoop2.core.registry.AccordoServizioParteComune> lst = new ArrayList<>();
		
		List<IDAccordo> allId = null;
		
		try{
			allId = this.driverRegistro.getAllIdAccordiServizioParteComune(new FiltroRicercaAccordi());
		}catch(DriverRegistroServiziNotFound d){}
		
		if(allId != null )
		for(IDAccordo id: allId){
			org.openspcoop2.core.registry.AccordoServizioParteComune accordo = ((DriverRegistroServiziDB)this.driverRegistro).getAccordoServizioParteComune(id, true);
			if(accordo.getServizioComposto()== null)
				lst.add(accordo);
		}
		
		return this.converter.convertListAccordiParteComune(lst);
	}
	
	/**
	 * Each given accordo id is converted back to the source form and used to list the servizi
	 * whose tipologia equals the value of StatoFunzionalita.DISABILITATO. findAllServiziCorrelati
	 * uses ABILITATO with otherwise identical code. An empty lstIds gives an empty converted list.
	 */
	public List<AccordoServizioParteSpecifica> findAllServizi(List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lstIds) throws Exception{
		List<org.openspcoop2.core.registry.AccordoServizioParteSpecifica> lst = new ArrayList<>();
		
		for(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idAccordo : lstIds){
			FiltroRicercaServizi filtro = new FiltroRicercaServizi();
			filtro.setIdAccordo(converter.toIdAccordoV1(idAccordo));
			filtro.setTipologiaServizio(StatoFunzionalita.DISABILITATO.getValue());
			
			List<IDServizio> allId;
			// The not-found catch sits inside the loop, so an accordo with no servizi adds nothing
			// while later accordi are still read. If the not-found comes from reading a servizio,
			// the servizi already added for that accordo stay.
			try {
				allId = this.driverRegistro.getAllIdServizi(filtro);
				
				if(allId != null)
				for(IDServizio id : allId){
					lst.add(((DriverRegistroServiziDB)this.driverRegistro).getAccordoServizioParteSpecifica(id));
				}
				
			}catch(DriverRegistroServiziNotFound d){}			
		}		
		
		return this.converter.convertListServizi(lst);
	}
	
	/**
	 * Counterpart of findAllServizi, selecting tipologia ABILITATO. Both results go through the
	 * same convertListServizi.
	 */
	public List<AccordoServizioParteSpecifica> findAllServiziCorrelati(List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lstIds) throws Exception{
		List<org.openspcoop2.core.registry.AccordoServizioParteSpecifica> lst = new ArrayList<>();
		
		for(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idAccordo : lstIds){
			FiltroRicercaServizi filtro = new FiltroRicercaServizi();
			filtro.setIdAccordo(converter.toIdAccordoV1(idAccordo));
			filtro.setTipologiaServizio(StatoFunzionalita.ABILITATO.getValue());
			List<IDServizio> allId;
			try {
				allId = this.driverRegistro.getAllIdServizi(filtro);
				
				if(allId != null)
				for(IDServizio id : allId){
					lst.add(((DriverRegistroServiziDB)this.driverRegistro).getAccordoServizioParteSpecifica(id));
				}
				
			}catch(DriverRegistroServiziNotFound d){}			
		}		
		
		return this.converter.convertListServizi(lst);
	}
	/**
	 * Keeps the accordi that findAllAccordiParteComuneNonComposti leaves out. Each of the two
	 * methods lists and reads every accordo, so calling both reads each accordo twice.
	 */
	public List<AccordoServizioParteComune> findAllAccordiParteComuneComposti() throws Exception{
		List<org.openspcoop2.core.registry.AccordoServizioParteComune> lst = new ArrayList<>();
		
		List<IDAccordo> allId = null;
		
		try{
			allId = this.driverRegistro.getAllIdAccordiServizioParteComune(new FiltroRicercaAccordi());
		}catch(DriverRegistroServiziNotFound d){}		
		
		if(allId != null )
		for(IDAccordo id: allId){
			org.openspcoop2.core.registry.AccordoServizioParteComune accordo = ((DriverRegistroServiziDB)this.driverRegistro).getAccordoServizioParteComune(id, true);
			if(accordo.getServizioComposto()!= null)
				lst.add(accordo);
		}
		
		return this.converter.convertListAccordiParteComune(lst);
	}

	public List<AccordoCooperazione> findAllAccordiCooperazione() throws Exception{
		List<org.openspcoop2.core.registry.AccordoCooperazione> lst = new ArrayList<>();
		
		// Here the try block wraps the whole loop. A not-found while reading one accordo di
		// cooperazione therefore ends the loop, and only the accordi read before it are converted.
		try{
			List<IDAccordoCooperazione> allId = this.driverRegistro.getAllIdAccordiCooperazione(new FiltroRicercaAccordi());
			
			if(allId != null)
			for(IDAccordoCooperazione id: allId){
				lst.add(((DriverRegistroServiziDB)this.driverRegistro).getAccordoCooperazione(id, true));
			}
		}catch(DriverRegistroServiziNotFound d){}
		
		return this.converter.convertListAccordiCooperazione(lst);
	}
		
	/**
	 * Reads from the configuration driver rather than the registry and catches nothing, so any
	 * exception from listing or reading a soggetto reaches the caller.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto>  findAllSoggettiConfig() throws Exception{
		List<org.openspcoop2.core.config.Soggetto> lst = new ArrayList<>();
		
		List<IDSoggetto> allId = this.driverConfigurazione.getAllIdSoggetti(new org.openspcoop2.core.config.driver.FiltroRicercaSoggetti());
		
		if(allId != null)
		for(IDSoggetto id: allId){
			lst.add(this.driverConfigurazione.getSoggetto(id));
		}
		
		return this.converter.convertListSoggettiConfig(lst);
	}
	
	
	/**
	 * As in findAllSoggettiConfig, no exception is caught; a null id list gives an empty converted
	 * list.
	 */
	public List<ServizioApplicativo> findAllServiziApplicativi() throws Exception{
		List<org.openspcoop2.core.config.ServizioApplicativo> lst = new ArrayList<>();
		List<IDServizioApplicativo> allId = this.driverConfigurazione.getAllIdServiziApplicativi(new FiltroRicercaServiziApplicativi());
		
		if(allId != null)
		for(IDServizioApplicativo id: allId){
			lst.add(this.driverConfigurazione.getServizioApplicativo(id));
		}
		
		return this.converter.convertListServiziApplicativi(lst);
	}
	
	/**
	 * Each porta applicativa is wrapped together with the correlazione risposta that
	 * driverAvanzato returns for the porta just read. That call receives the full object, so it
	 * can only run after getPortaApplicativa.
	 */
	public List<PortaApplicativaV2Wrapper> findAllPorteApplicative() throws Exception{
		List<it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaApplicativaV2Wrapper> lst = new ArrayList<>();
		List<IDPortaApplicativaByNome> allId = this.driverConfigurazione.getAllIdPorteApplicative(new FiltroRicercaPorteApplicative());
		
		if(allId != null)
		for(IDPortaApplicativaByNome id: allId){
			it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaApplicativaV2Wrapper wrapper = new it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaApplicativaV2Wrapper();
			
			PortaApplicativa pa = this.driverConfigurazione.getPortaApplicativa(id);			
			wrapper.setPortaApplicativa(pa);
			wrapper.setCorrelazioneRisposta(driverAvanzato.getPACorrelazioneRisposta(pa));
			lst.add(wrapper);
		}
		
		
		
		return this.converter.convertListPorteApplicative(lst);
	}

	public List<PortaDelegataV2Wrapper> findAllPorteDelegate() throws Exception{
		List<it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDelegataV2Wrapper> lst = new ArrayList<>();
		List<IDPortaDelegata> allId = this.driverConfigurazione.getAllIdPorteDelegate(new FiltroRicercaPorteDelegate());
		
		
		if(allId != null)
		for(IDPortaDelegata id: allId){
			it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDelegataV2Wrapper wrapper = new it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDelegataV2Wrapper();
			PortaDelegata pd = this.driverConfigurazione.getPortaDelegata(id);
			
			// Autorizzazione values are rewritten before wrapping. For example, null or "" ends as
			// "none", "openspcoop" ends as "authenticated", and any other value such as "custom"
			// is kept. The first rewrite always leaves a non-empty value, so the second check
			// cannot override it.
			if(pd.getAutorizzazione()!=null && "openspcoop".equals(pd.getAutorizzazione()))
				pd.setAutorizzazione("authenticated");
			
			if(pd.getAutorizzazione()==null || "".equals(pd.getAutorizzazione()))
				pd.setAutorizzazione("none");
			
			wrapper.setPortaDelegata(pd);
			// The correlazione risposta is read after the rewrite, so driverAvanzato receives the
			// porta with its updated autorizzazione.
			wrapper.setCorrelazioneRisposta(driverAvanzato.getPDCorrelazioneRisposta(pd));
			lst.add(wrapper);
		}
		
		
		return this.converter.convertListPorteDelegate(lst);
	}
	
	/**
	 * Unlike the findAll methods, each kept id is converted individually with toIdAccordoV2 and
	 * the list is returned without a convertList step. The accordo is read through the interface
	 * overload without the boolean argument, only to test its servizio composto.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> findIdAccordiNonComposti() throws Exception{
		List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lst = new ArrayList<>();
		List<IDAccordo> allId = null;
		
		try{
			allId = this.driverRegistro.getAllIdAccordiServizioParteComune(new FiltroRicercaAccordi());
		}catch(DriverRegistroServiziNotFound d){}
		
		if(allId != null)
		for(IDAccordo id: allId){
			org.openspcoop2.core.registry.AccordoServizioParteComune accordo = this.driverRegistro.getAccordoServizioParteComune(id);
			if(accordo.getServizioComposto() == null)
				lst.add(converter.toIdAccordoV2(id));
		}
		
		return lst;
	}

	/**
	 * Mirror of findIdAccordiNonComposti that keeps the accordi with a servizio composto.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> findIdAccordiComposti() throws Exception{
		List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo> lst = new ArrayList<>();
		List<IDAccordo> allId =null;
		
		try{
			allId = this.driverRegistro.getAllIdAccordiServizioParteComune(new FiltroRicercaAccordi());
		}catch(DriverRegistroServiziNotFound d){}
		
		if(allId != null)
		for(IDAccordo id: allId){
			org.openspcoop2.core.registry.AccordoServizioParteComune accordo = this.driverRegistro.getAccordoServizioParteComune(id);
			if(accordo.getServizioComposto() != null)
				lst.add(converter.toIdAccordoV2(id));
		}
		
		return lst;
	}

	
	/**
	 * Connector properties come only from driverAvanzato and are returned as read, with no
	 * converter step and in the order of the listed ids.
	 */
	public List<ConnettoriProperty> findAllConnettoriProperties() throws Exception{
		List<ConnettoriProperty> lst = new ArrayList<>();
		
		List<String> ids = this.driverAvanzato.findAllIdConnettoreProperties();
		
		for(String id : ids)
			lst.add(this.driverAvanzato.getConnettoreProperties(id));
	
		return lst;
	}
	
	/**
	 * No query is made; the result is always a new, empty list.
	 */
	public List<Ruolo> findAllRuoli() throws Exception{
		
		return new ArrayList<>();
	}
	
}
