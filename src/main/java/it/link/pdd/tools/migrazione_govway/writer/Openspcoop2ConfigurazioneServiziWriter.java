/*
 * Writes migrated OpenSPCoop2 registry and configuration objects into a destination database, with
 * one insertAll method per kind of object. The constructor builds three drivers: registry,
 * configuration, and an extra driver for porta-di-dominio type, response correlations and
 * connector properties. It builds them on either a JNDI datasource or a JDBC connection it opens
 * itself. Each insertAll method walks its list and derives a key through the shared id converter.
 * It creates the object when the key is absent; when the key is present it updates only if the
 * migration properties enable update-on-exists, and otherwise logs a warning. Configuration
 * soggetti are only ever updated, so the matching soggetti must already exist, for example from
 * insertAllSoggettiRegistro.
 */
package it.link.pdd.tools.migrazione_govway.writer;

import it.link.pdd.tools.migrazione_govway.converter.OpenSPCoop2IdConverter;
import it.link.pdd.tools.migrazione_govway.drivers.DriverConfigurazioneServiziOpenSPCoopV2;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.IDriverConfigurazioneCRUD;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDRuolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.protocol.engine.ProtocolFactoryManager;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Connettore;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDriverRegistroServiziCRUD;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.DriverManager;
import java.util.List;

import org.slf4j.Logger;

public class Openspcoop2ConfigurazioneServiziWriter extends AbstractOpenspcoop2Writer {
		
	/**
	 * Registry driver, used for porte di dominio, soggetti, accordi, servizi and ruoli.
	 */
	private IDriverRegistroServiziCRUD driverRegistro;
	/**
	 * Configuration driver, used for config soggetti, servizi applicativi and porte.
	 * insertAllPorteApplicative and insertAllPorteDelegate cast it to DriverConfigurazioneDB to
	 * reread a stored porta.
	 */
	private IDriverConfigurazioneCRUD driverConfigurazione;
	/**
	 * Extra driver for rows the other two drivers are not asked to write here: porta-di-dominio
	 * type, PA/PD response correlations and connector properties.
	 */
	private DriverConfigurazioneServiziOpenSPCoopV2 driverAvanzato;
	/**
	 * Singleton captured once at construction; every insertAll method reads its update-on-exists
	 * flag for each existing object.
	 */
	private MigrazioneProperties props = MigrazioneProperties.getInstance();
	
	/**
	 * Sets the inherited dsMode and connection fields and builds all three drivers on the same
	 * source, so every write in this writer goes to one destination database.
	 */
	public Openspcoop2ConfigurazioneServiziWriter(DatabaseProperties init, Logger log) throws Exception {
		super(log);
		
		try
		{
			
			dsMode = init.isDataSourceMode();
			
			// In datasource mode no connection is opened here; each driver gets the JNDI name,
			// JNDI properties and database type and resolves the datasource itself.
			if (dsMode)
			{
				driverRegistro = new DriverRegistroServiziDB(init.getJndiName(), init.getJndiProp(), init.getTipoDatabase());
				driverConfigurazione = new DriverConfigurazioneDB(init.getJndiName(), init.getJndiProp(), init.getTipoDatabase());
				driverAvanzato =  new DriverConfigurazioneServiziOpenSPCoopV2(init.getJndiName(), init.getJndiProp(), log, init.getTipoDatabase());
			}
			else
			{
				// Loads the JDBC driver class by name before DriverManager is asked for a
				// connection; the one connection opened here is then handed to all three drivers.
				Class.forName(init.getDriverJDBC());
				connection = DriverManager.getConnection(init.getConnectionURL(), init.getUsername(), init.getPassword());
				
				driverRegistro = new DriverRegistroServiziDB(connection, log, init.getTipoDatabase());
				driverConfigurazione = new DriverConfigurazioneDB(connection, log, init.getTipoDatabase());
				driverAvanzato =  new DriverConfigurazioneServiziOpenSPCoopV2(connection, log, init.getTipoDatabase());
			}
			
		}catch(Exception e)
		{
			// Any setup failure closes the connection opened so far, and is logged and rethrown
			// with the same message and cause, so the writer is never left half-built.
			DriverConfigurazioneDB_LIB.chiudi(connection);
			log.error("Impossibile inizializzare il driver del database OpenSPCoop2 di destinazione: "+e.getMessage(),e);
			throw new Exception("Impossibile inizializzare il driver del database OpenSPCoop2 di destinazione: "+e.getMessage(),e);
		}
	}
	
	/**
	 * Porte di dominio are keyed by a String id from the converter. After a create or an update,
	 * the wrapper's tipo is written through the extra driver under that same id. An empty list
	 * does nothing.
	 */
	public void insertAllPdD(List<PortaDominioV2Wrapper> lst) throws Exception
	{
		for(PortaDominioV2Wrapper obj:lst)
		{
			String id = OpenSPCoop2IdConverter.getInstance().convertToId(obj.getPorta());
			if (!driverRegistro.existsPortaDominio(id)) {
				driverRegistro.createPortaDominio(obj.getPorta());
				driverAvanzato.updateTipoPortaDominio(id, obj.getTipo().toString());
				log.info("Porta di Dominio con id ["+id+"] creata con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				// The old name is set to the id derived from this same object, so the update
				// targets the row whose name equals the new one.
				obj.getPorta().setOldNomeForUpdate(id);
				driverRegistro.updatePortaDominio(obj.getPorta());
				driverAvanzato.updateTipoPortaDominio(id, obj.getTipo().toString());
				log.info("Porta di Dominio con id ["+id+"] aggiornata con successo");
				continue;
			}else{
				log.warn("Porta di Dominio con id ["+id+"] gia' esistente nel db, non la creo");
			}
		}
	}
	
	/**
	 * After the listed soggetti are created or updated, a default referente soggetto is ensured
	 * for every subject type the protocol factory manager knows.
	 */
	public void insertAllSoggettiRegistro(List<Soggetto> lst) throws Exception
	{
		for(Soggetto obj : lst)
		{
			IDSoggetto id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverRegistro.existsSoggetto(id)) {
				driverRegistro.createSoggetto(obj);
				log.info("Soggetto con id ["+id+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				// Old nome and tipo come from the converted id, so the row is found by the same
				// tipo/nome pair the object carries.
				obj.setOldNomeForUpdate(id.getNome());
				obj.setOldTipoForUpdate(id.getTipo());
				driverRegistro.updateSoggetto(obj);
				log.info("Soggetto con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("Soggetto con id ["+id+"] gia' esistente nel db, non lo creo");
			}
		}
		
		// For example, with two subject types and a configured default name, up to two soggetti
		// are created, one per type; a type that already has one is skipped.
		List<String> tipi = ProtocolFactoryManager.getInstance().getSubjectTypesAsList();
		String nomeSoggettoReferenteDefault = MigrazioneProperties.getInstance().getNomeSoggettoReferenteDefault();
		for(String tipo : tipi){
			if(!this.driverRegistro.existsSoggetto(new IDSoggetto(tipo, nomeSoggettoReferenteDefault))){
				Soggetto soggetto = new Soggetto();
				soggetto.setNome(nomeSoggettoReferenteDefault);
				soggetto.setTipo(tipo);
				// The codice IPA is built by the protocol translator for that subject type from
				// the (tipo, default name) pair, so it follows each protocol's own rules.
				soggetto.setCodiceIpa(ProtocolFactoryManager.getInstance().getProtocolFactoryBySubjectType(tipo).
						createTraduttore().
						getIdentificativoCodiceIPADefault(new IDSoggetto(tipo, nomeSoggettoReferenteDefault), false));
				
				Connettore connettore = new Connettore();
				// The default referente gets a connector of type "disabilitato", so no endpoint is
				// attached to it.
				connettore.setTipo("disabilitato");
				soggetto.setConnettore(connettore);
				// Created only when missing; an existing default referente is never updated,
				// whatever the update-on-exists flag says.
				this.driverRegistro.createSoggetto(soggetto);
			}
		}
	}
	
	/**
	 * Parte comune accordi are keyed by IDAccordo from the converter, and the same id is passed as
	 * the old id on update.
	 */
	public void insertAllAccordiParteComune(List<AccordoServizioParteComune> lst) throws Exception {
		for(AccordoServizioParteComune obj : lst)
		{
			IDAccordo id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverRegistro.existsAccordoServizioParteComune(id)) {
				driverRegistro.createAccordoServizioParteComune(obj);
				log.info("AccordoServizioParteComune con id ["+id+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				obj.setOldIDAccordoForUpdate(id);
				driverRegistro.updateAccordoServizioParteComune(obj);
				log.info("AccordoServizioParteComune con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("AccordoServizioParteComune con id ["+id+"] gia' esistente nel db, non lo creo");
			}
		}
	}
	
	/**
	 * Parte specifica accordi are keyed by IDServizio; the debug line shows that key before the
	 * existence check.
	 */
	public void insertAllServizi(List<AccordoServizioParteSpecifica> lst) throws Exception {
		for(AccordoServizioParteSpecifica obj : lst)
		{
			IDServizio id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			log.debug("ID Accordo: "+id);
			if (!driverRegistro.existsAccordoServizioParteSpecifica(id)) {
				driverRegistro.createAccordoServizioParteSpecifica(obj);
				log.info("AccordoServizioParteSpecifica con id ["+id+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				// Each old value is copied from the object's own current field: servizio tipo and
				// nome, erogatore tipo and nome, accordo nome and versione. The update therefore
				// locates the row carrying the same values it is about to write.
				obj.getServizio().setOldTipoForUpdate(obj.getServizio().getTipo());
				obj.getServizio().setOldNomeForUpdate(obj.getServizio().getNome());
				obj.getServizio().setOldTipoSoggettoErogatoreForUpdate(obj.getServizio().getTipoSoggettoErogatore());
				obj.getServizio().setOldNomeSoggettoErogatoreForUpdate(obj.getServizio().getNomeSoggettoErogatore());
				obj.setOldNomeAccordoForUpdate(obj.getNome());
				obj.setOldVersioneAccordoForUpdate(obj.getVersione());

				driverRegistro.updateAccordoServizioParteSpecifica(obj);
				log.info("AccordoServizioParteSpecifica con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("AccordoServizioParteSpecifica con id ["+id+"] gia' esistente nel db, non lo creo");
			}
		}
	}
	
	/**
	 * Accordi di cooperazione follow the same create-or-update pattern, keyed by
	 * IDAccordoCooperazione.
	 */
	public void insertAllAccordiCooperazione(List<AccordoCooperazione> lst) throws Exception {
		for(AccordoCooperazione obj : lst)
		{
			IDAccordoCooperazione id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverRegistro.existsAccordoCooperazione(id)) {
				driverRegistro.createAccordoCooperazione(obj);
				log.info("Accordo Cooperazione con id ["+id+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				obj.setOldIDAccordoForUpdate(id);
				driverRegistro.updateAccordoCooperazione(obj);
				log.info("Accordo Cooperazione con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("Accordo Cooperazione con id ["+id+"] gia' esistente nel db, non lo creo");
			}
		}
	}
	
	/**
	 * Takes configuration-side soggetti, which are a different type from registry soggetti. A
	 * soggetto found in the configuration driver is always updated, regardless of the
	 * update-on-exists flag. A missing soggetto is only logged, never created.
	 */
	public void insertAllSoggettiConfig(List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> lst) throws Exception {
		for(it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto obj : lst)
		{
			IDSoggetto id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (driverConfigurazione.existsSoggetto(id)) {
				obj.setOldNomeForUpdate(id.getNome());
				obj.setOldTipoForUpdate(id.getTipo());
				driverConfigurazione.updateSoggetto(obj);
				log.info("Soggetto con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("Soggetto con id ["+id+"] non esistente nel db di Registro, impossibile aggiornarne le informazioni di configurazione");
			}
		}
	}
	
	/**
	 * Servizi applicativi are keyed by name plus owning soggetto; on update the old nome and owner
	 * tipo/nome are taken from that key.
	 */
	public void insertAllServiziApplicativi(List<ServizioApplicativo> lst) throws Exception {
		for(ServizioApplicativo obj : lst)
		{
			IDServizioApplicativo id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverConfigurazione.existsServizioApplicativo(id)) {
				driverConfigurazione.createServizioApplicativo(obj);
				log.info("ServizioApplicativo con id ["+id+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				obj.setOldNomeForUpdate(id.getNome());
				obj.setOldNomeSoggettoProprietarioForUpdate(id.getIdSoggettoProprietario().getNome());
				obj.setOldTipoSoggettoProprietarioForUpdate(id.getIdSoggettoProprietario().getTipo());

				driverConfigurazione.updateServizioApplicativo(obj);
				log.info("ServizioApplicativo con id ["+id+"] aggiornato con successo");
				continue;
			}else{
				log.warn("ServizioApplicativo con id ["+id+"] gia' esistente nel db, non lo creo");
			}
		}			
	}
	
	/**
	 * Besides the porta itself, writes the response correlations carried by the wrapper. Each
	 * correlation needs the porta's database id, so the porta is reread after it is written.
	 */
	public void insertAllPorteApplicative(List<PortaApplicativaV2Wrapper> lst) throws Exception {
		for(PortaApplicativaV2Wrapper wrap : lst)
		{
			PortaApplicativa obj = wrap.getPortaApplicativa();
			IDPortaApplicativaByNome id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverConfigurazione.existsPortaApplicativa(id)) {
				driverConfigurazione.createPortaApplicativa(obj);
				log.info("PortaApplicativa con id ["+id+"] creata con successo");
				
				//inserisco le proprieta di colleamento per la risposta
				if(wrap.getCorrelazioneRisposta()!=null && !wrap.getCorrelazioneRisposta().isEmpty()){
					// Rereading after the create is needed because the object passed in is not
					// given its database id here; pa.getId() supplies the key for the correlation
					// rows.
					PortaApplicativa pa = ((DriverConfigurazioneDB)driverConfigurazione).getPortaApplicativa(id);
					for(CorrelazioneRisposta corr : wrap.getCorrelazioneRisposta())
					{
						// Each correlation is bound to this porta's id before insert, so the
						// wrapper's correlation objects are changed in place.
						corr.setIdPorta(pa.getId());
						driverAvanzato.insertPACorrRisp(corr);
						log.info("CorrelazioneRisposta ["+corr+"] per la porta con id ["+id+"] creata con successo");
					}
				}
				
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				obj.setOldNomeForUpdate(id.getNome());
				obj.setOldNomeSoggettoProprietarioForUpdate(id.getSoggetto().getNome());
				obj.setOldTipoSoggettoProprietarioForUpdate(id.getSoggetto().getTipo());
				
				driverConfigurazione.updatePortaApplicativa(obj);
				//inserisco le proprieta di colleamento per la risposta
				if(wrap.getCorrelazioneRisposta()!=null){
					PortaApplicativa pa = ((DriverConfigurazioneDB)driverConfigurazione).getPortaApplicativa(id);
					//con la logica attuale voglio eliminare tutte le correlazioni presenti e inserire quelle del file
					driverAvanzato.deleteAllPACorrRisp(pa.getId());
					if(!wrap.getCorrelazioneRisposta().isEmpty()){
						for(CorrelazioneRisposta corr : wrap.getCorrelazioneRisposta())
						{
							corr.setIdPorta(pa.getId());
							driverAvanzato.insertPACorrRisp(corr);
							log.info("CorrelazioneRisposta ["+corr+"] per la porta con id ["+id+"] creata con successo");
						}
					}
				}
				log.info("PortaApplicativa con id ["+id+"] aggiornata con successo");
				continue;
			}else{
				log.warn("PortaApplicativa con id ["+id+"] gia' esistente nel db, non la creo");
			}
		}
	}
	
	/**
	 * Same create-or-update flow as porte applicative, but for porte delegate keyed by
	 * IDPortaDelegata with the fruitore as owner, and with PD correlation rows.
	 */
	public void insertAllPorteDelegate(List<PortaDelegataV2Wrapper> lst) throws Exception {
		for(PortaDelegataV2Wrapper wrap : lst)
		{
			PortaDelegata obj = wrap.getPortaDelegata();
			IDPortaDelegata id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverConfigurazione.existsPortaDelegata(id)) {
				driverConfigurazione.createPortaDelegata(obj);
				log.info("PortaDelegata con id ["+id+"] creata con successo");
				
				//inserisco le proprieta di colleamento per la risposta
				if(wrap.getCorrelazioneRisposta()!=null && !wrap.getCorrelazioneRisposta().isEmpty()){
					// The porta is reread to obtain its database id for the correlation rows, as
					// on the PA side.
					PortaDelegata pd = ((DriverConfigurazioneDB)driverConfigurazione).getPortaDelegata(id);
					for(CorrelazioneRisposta corr : wrap.getCorrelazioneRisposta())
					{
						corr.setIdPorta(pd.getId());
						driverAvanzato.insertPDCorrRisp(corr);
						log.info("CorrelazioneRisposta ["+corr+"] per la porta con id ["+id+"] creata con successo");
					}
				}
				
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				// The old nome comes from the object's own nome and the old owner from the id's
				// soggetto fruitore, so the update targets the row matching the current values.
				obj.setOldNomeForUpdate(obj.getNome());
				obj.setOldNomeSoggettoProprietarioForUpdate(id.getSoggettoFruitore().getNome());
				obj.setOldTipoSoggettoProprietarioForUpdate(id.getSoggettoFruitore().getTipo());
				
				driverConfigurazione.updatePortaDelegata(obj);
				log.info("PortaDelegata con id ["+id+"] aggiornata con successo");
				
				//inserisco le proprieta di colleamento per la risposta
				if(wrap.getCorrelazioneRisposta()!=null){
					// As with porte applicative, a null list keeps the stored correlations, and a
					// non-null list first deletes all of them for this porta.
					PortaDelegata pd = ((DriverConfigurazioneDB)driverConfigurazione).getPortaDelegata(id);
					//con la logica attuale voglio eliminare tutte le correlazioni presenti e inserire quelle del file
					driverAvanzato.deleteAllPDCorrRisp(pd.getId());
					if(!wrap.getCorrelazioneRisposta().isEmpty()){
						for(CorrelazioneRisposta corr : wrap.getCorrelazioneRisposta())
						{
							corr.setIdPorta(pd.getId());
							// Each correlation is checked against the database after the delete
							// and then either inserted or updated, and the log line records which
							// one happened.
							if (!driverAvanzato.existsPDCorrRisp(corr)) {
								driverAvanzato.insertPDCorrRisp(corr);
								log.info("CorrelazioneRisposta ["+corr+"] per la porta con id ["+id+"] creata con successo");
							}else{
								driverAvanzato.updatePDCorrRisp(corr);
								log.info("CorrelazioneRisposta ["+corr+"] per la porta con id ["+id+"] aggiornata con successo");
							}
						}
					}
				}
			}else{
				log.warn("PortaDelegata con id ["+id+"] gia' esistente nel db, non la creo");
			}
		}
	}
	
	/**
	 * Connector properties go only through the extra driver, keyed by the String id the converter
	 * builds. The update is addressed by that id and not by old-value fields.
	 */
	public void insertAllConnettoreProperties(List<ConnettoriProperty> lst) throws Exception {
		for(ConnettoriProperty obj : lst)
		{
			String id = OpenSPCoop2IdConverter.getInstance().convertToId(obj);
			if (!driverAvanzato.existsConnettoreProperties(id)) {
				driverAvanzato.createConnettoreProperties(obj);
				log.info("ConnettoriProperty con id ["+id+"] creata con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) { 
				driverAvanzato.updateConnettoreProperties(id, obj);
				log.info("ConnettoriProperty con id ["+id+"] aggiornata con successo");
				continue;
			}else{
				log.warn("ConnettoriProperty con id ["+id+"] gia' esistente nel db, non la creo");
			}
		}
	}
	
	/**
	 * Ruoli are keyed by name alone.
	 */
	public void insertAllRuoli(List<Ruolo> lst) throws Exception {
		for(Ruolo obj : lst)
		{
			IDRuolo idRuolo = new IDRuolo(obj.getNome());
			if (!driverRegistro.existsRuolo(idRuolo)) {
				driverRegistro.createRuolo(obj);
				log.info("Ruolo con id ["+idRuolo+"] creato con successo");
				continue;
			}
			
			if (props.isUpdateOnExists()) {
				// No old name is set before updateRuolo, so the update relies on the ruolo's
				// current name, which is also the key checked above.
				driverRegistro.updateRuolo(obj);
				log.info("Ruolo con id ["+idRuolo+"] aggiornato con successo");
				continue;
			}else{
				log.warn("Ruolo con id ["+idRuolo+"] gia' esistente nel db, non lo creo");
			}
		}
	}
	
}
