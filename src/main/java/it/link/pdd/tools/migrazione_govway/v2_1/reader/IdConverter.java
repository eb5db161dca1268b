/*
 * Translates numeric ids of the source registry into the ids of the matching records in the
 * destination registry. It reads the source record, builds a name-based key from it and looks that
 * key up in the destination. getIdSoggetto keys a soggetto by tipo and nome, while getAccordoPC
 * keys an accordo parte comune by nome, soggetto referente and versione. Connections opened by the
 * constructor stay open until closeConnection.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDAccordoFactory;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.openspcoop2.core.registry.driver.db.DriverRegistroServiziDB;
import org.slf4j.Logger;

public class IdConverter{
	/**
	 * Reads from the source database described by initIn.
	 */
	private DriverRegistroServiziDB driverRegistroOp1;
	/**
	 * Reads from the destination database described by initOut; every key lookup is made here.
	 */
	private it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB driverRegistro;
	/**
	 * Each side chooses its mode separately, so one side can use a datasource while the other
	 * opens its own JDBC connection.
	 */
	private boolean dsModeIn;
	private boolean dsModeOut;
	
	/**
	 * Null for any side in datasource mode or when opening it failed.
	 */
	private Connection connection;
	private Connection connectionOut;
	
	private Logger log = LoggerWrapperFactory.getLogger("migrazione");
	
	/**
	 * Closes only the connections this class opened, one for each side that is not in datasource
	 * mode.
	 */
	public void closeConnection() throws SQLException{
		if(!this.dsModeIn)
			this.connection.close();
		if(!this.dsModeOut)
			this.connectionOut.close();
	}
	
	public IdConverter(DatabaseProperties initIn, DatabaseProperties initOut) throws Exception{
		try{
			this.dsModeIn = initIn.isDataSourceMode();
			this.dsModeOut = initOut.isDataSourceMode();
			
			if(dsModeIn){
				this.driverRegistroOp1 = new DriverRegistroServiziDB(initIn.getJndiName(), initIn.getJndiProp(), initIn.getTipoDatabase());
			}else{
				Class.forName(initIn.getDriverJDBC());
				this.connection = DriverManager.getConnection(initIn.getConnectionURL(), initIn.getUsername(), initIn.getPassword());
				this.driverRegistroOp1 = new DriverRegistroServiziDB(this.connection, initIn.getTipoDatabase());
			}
			
			if(dsModeOut){
				this.driverRegistro = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB(initOut.getJndiName(), initOut.getJndiProp(), initOut.getTipoDatabase());
			}else{
				Class.forName(initOut.getDriverJDBC());
				this.connectionOut = DriverManager.getConnection(initOut.getConnectionURL(), initOut.getUsername(), initOut.getPassword());
				this.driverRegistro = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db.DriverRegistroServiziDB(connectionOut, log, initOut.getTipoDatabase());
			}
		} catch (Exception e){
			// No converter is returned, so the connections opened so far are closed here.
			DriverConfigurazioneDB_LIB.chiudi(this.connection, this.connectionOut);
			log.error("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
			throw new Exception("Impossibile inizializzare il driver del database OpenSPCoop1 di partenza: " + e.getMessage(), e);
		}
		
		
		
	}
	
	/**
	 * Example: a source soggetto with tipo T and nome N gives the key T/N. The returned value is
	 * the id the destination stores for T/N, which need not equal idSoggetto.
	 */
	public Long getIdSoggetto(Long idSoggetto) throws Exception {
		org.openspcoop2.core.registry.Soggetto soggetto = this.driverRegistroOp1.getSoggetto(idSoggetto);
		
		IDSoggetto id = new IDSoggetto();
		id.setNome(soggetto.getNome());
		id.setTipo(soggetto.getTipo());
	
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto soggettoOp2 = this.driverRegistro.getSoggetto(id);
		
		return soggettoOp2.getId();
	}

	
	public AccordoServizioParteComune getAccordoPC(Long idAccordo) throws Exception {
		return getAccordoPC(this.driverRegistroOp1.getAccordoServizioParteComune(idAccordo));
	}
	
	/**
	 * Builds the destination key from a source accordo already read. A referente from the accordo
	 * is used as is; otherwise the default tipo and nome from MigrazioneProperties are used.
	 */
	public AccordoServizioParteComune getAccordoPC(
			org.openspcoop2.core.registry.AccordoServizioParteComune accordo) throws Exception{
		
		IDSoggetto soggettoReferente= new IDSoggetto();
		if(accordo.getSoggettoReferente() != null){
			soggettoReferente.setNome(accordo.getSoggettoReferente().getNome());
			soggettoReferente.setTipo(accordo.getSoggettoReferente().getTipo());
		}else{
			// If MigrazioneProperties cannot be loaded, getInstance throws and its cause reaches
			// the caller.
			MigrazioneProperties p = MigrazioneProperties.getInstance();
			
			soggettoReferente.setTipo(p.getTipoSoggettoReferenteDefault());
			soggettoReferente.setNome(p.getNomeSoggettoReferenteDefault());
		}
		
		// A null or empty versione is set to "1" on the passed accordo itself. The caller's object
		// is therefore changed, and the key uses versione 1.
		if(accordo.getVersione()==null || accordo.getVersione().isEmpty())
			accordo.setVersione("1");
		
		IDAccordo id = IDAccordoFactory.getInstance().getIDAccordoFromValues(
				accordo.getNome(), 
				soggettoReferente, 
				accordo.getVersione());
		
		
		// This string is built only for the debug message: for example, tipo T and nome N give
		// "T/N". It stays empty if the factory returns no referente.
		String soggetto = "";
		
		if(id.getSoggettoReferente() != null)
			soggetto = id.getSoggettoReferente().getTipo() + "/" + id.getSoggettoReferente().getNome();
		
		log.debug("Cerco accordo con id nome[" + id.getNome() + "] soggetto[" + soggetto + "] versione[" + id.getVersione() + "]");
		
		return this.driverRegistro.getAccordoServizioParteComune(id);
	}
	
	/**
	 * Chains two lookups: the source accordo by numeric id, then the destination accordo by key.
	 * It returns the destination accordo's id.
	 */
	public Long getIdAccordo(Long idAccordo) throws Exception{
		return getAccordoPC(idAccordo).getId();
	}
}
