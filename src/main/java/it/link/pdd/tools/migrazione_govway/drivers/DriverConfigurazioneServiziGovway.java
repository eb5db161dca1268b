/*
 * Writes migrated settings straight into the GovWay configuration tables over JDBC and resolves
 * numeric port ids from the service mapping. Each driver works in one of two modes fixed at
 * construction: with a DataSource looked up by name, every call borrows a connection and closes it
 * (atomica true); with a caller-supplied Connection, every call reuses it and never closes it
 * (atomica false). The security methods chain a flag update, a delete of old parameters and one
 * insert per new parameter. The metadata setters share one conditional update, and the id lookups
 * turn a service and optional action into a port row id.
 */
package it.link.pdd.tools.migrazione_govway.drivers;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.MessageSecurityFlow;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.MessageSecurityFlowParameter;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.openspcoop2.core.commons.DBUtils;
import org.openspcoop2.core.id.IDPortaApplicativa;
import org.openspcoop2.core.id.IDPortaDelegata;
import org.openspcoop2.core.id.IDServizio;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.mapping.DBMappingUtils;
import org.slf4j.Logger;

/**
 * Driver per i Servizi Accedendo con la connessione al db Govway
 *
 */
public class DriverConfigurazioneServiziGovway {


	/**
	 * Used only when atomica is true; set by the name-lookup constructors and left null by the
	 * Connection constructor.
	 */
	public DataSource datasource = null;
	/**
	 * Used only when atomica is false; it belongs to the caller, and no method here closes it.
	 */
	protected Connection globalConnection = null;
	/**
	 * Decides, in every method, where the connection comes from and whether the finally block
	 * closes it.
	 */
	protected boolean atomica = true;


	//	log
	protected Logger log = null;
	/**
	 * Database dialect handed to SQLObjectFactory, DBMappingUtils and DBUtils to build the SQL;
	 * both construction paths reject null.
	 */
	protected String tipoDB = null;

	/**
	 * With no logger given, the default DRIVER_DB_CONFIGURAZIONE logger is used.
	 */
	public DriverConfigurazioneServiziGovway(String nomeDataSource,Properties context,String tipoDB) throws Exception{
		this(nomeDataSource, context, null, tipoDB);
	}
	public DriverConfigurazioneServiziGovway(String nomeDataSource,Properties context,Logger alog,String tipoDB) throws Exception{
		this(nomeDataSource, context, alog, tipoDB, false);
	}

	public DriverConfigurazioneServiziGovway(String nomeDataSource,Properties context,Logger alog,String tipoDB,
			boolean tabellaSoggettiPDD
	) throws Exception{
		initDriverConfigurazioneFindAll(nomeDataSource, context, alog, tipoDB, tabellaSoggettiPDD);
	}

	/***
	 * costruttore senza Context e senza fare una insource
	 *
	 * @param connection
	 * @param alog
	 * @param tipoDB
	 * @throws Exception
	 */
	public DriverConfigurazioneServiziGovway(Connection connection,Logger alog,String tipoDB) throws Exception{

		// Se non definito viene usato il logger di default
		if(alog==null)
			log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		else{
			// A supplied logger is also installed as the static logger of
			// DriverConfigurazioneDB_LIB; the default-logger branch leaves that static logger
			// alone.
			this.log = alog;
			DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
		}

		// Both arguments are validated before any field besides the logger is set, so a failure
		// leaves globalConnection null.
		if(connection==null)
			throw new DriverConfigurazioneException("[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection con, Properties context) La connection non puo essere null.");
		if(tipoDB==null)
			throw new DriverConfigurazioneException("[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection ) Il tipoDatabase non puo essere null.");
		this.globalConnection = connection;
		// Non-atomic mode: every method uses this connection and skips closing it, so the caller
		// keeps control of commits and closing.
		this.atomica = false;
		this.tipoDB = tipoDB;
	}

	private void initDriverConfigurazioneFindAll(String nomeDataSource,Properties context,Logger alog,String tipoDB,
			boolean tabellaSoggettiPDD) throws Exception{
		try {

			// Se non definito viene usato il logger di default
			if(alog==null)
				log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
			else{
				this.log = alog;
				DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
			}

			// Inizializzo datasource
			// The context is closed whether or not the lookup succeeds; connections are then taken
			// from the DataSource on each call.
			this.datasource = DriverConfigurazioneDB_LIB.lookup(nomeDataSource, context);
		}catch (NamingException ne) {
			// A NamingException from the lookup is logged and rethrown as a plain Exception that
			// carries only its message.
			this.log.error("Impossibile recuperare il context: "+ne.getMessage());
			throw new Exception("Impossibile recuperare il context: "+ne.getMessage());
		} 

		// tipoDB is checked only after the lookup, so a bad data source name is reported before a
		// missing database type.
		if(tipoDB==null){
			this.log.error("Il tipoDatabase non puo essere null.");
			throw new Exception("Il tipoDatabase non puo essere null.");
		}
		this.atomica = true;
		this.tipoDB = tipoDB;
	}

	// insert utilities
	private void insertWsSecurity(long idPorta, String nomeTabella, String nome, String valore) throws DriverConfigurazioneException{

		// Adds one name/value row tied to idPorta in the given parameter table; nothing here
		// checks for an existing row with the same name, which is why the enable methods clear the
		// port's rows first.
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		log.debug("insertWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] nome["+nome+"] valore["+valore+"]...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addInsertTable(nomeTabella);
			sqlQueryObject.addInsertField("id_porta","?");
			sqlQueryObject.addInsertField("nome","?");
			sqlQueryObject.addInsertField("valore","?");
			sqlQueryObject.setANDLogicOperator(true);
			String sqlInsert = sqlQueryObject.createSQLInsert();
			log.debug("eseguo insert : "+sqlInsert);
			stm = con.prepareStatement(sqlInsert);
			// Parameter indexes follow the insert field order: id_porta, nome, valore.
			stm.setLong(1, idPorta);
			stm.setString(2, nome);
			stm.setString(3, valore);
			stm.execute();
			log.debug("insertWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] nome["+nome+"] valore["+valore+"] completato");
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la insertWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] nome["+nome+"] valore["+valore+"]:"+e.getMessage(),e);
		}finally{
			try{
				if (rs!=null) rs.close();
				if (stm!=null) stm.close();
			}catch(Exception e){ }
			// Only pooled connections are closed, leaving the caller's connection open in
			// non-atomic mode; close errors are swallowed so they never replace the outcome or the
			// exception already thrown.
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

	/**
	 * Sets the port row's security column to abilitato and the request or response mode column,
	 * picked from tipoMessaggio, to default.
	 */
	private void enableWsSecurity(long idPorta, String nomeTabella, TIPO_MESSAGGIO tipoMessaggio) throws DriverConfigurazioneException{

		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		String column=tipoMessaggio.equals(TIPO_MESSAGGIO.RICHIESTA) ? "security_request_mode" : "security_response_mode";
		log.debug("enableWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] colonna["+column+"]...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addUpdateTable(nomeTabella);
			sqlQueryObject.addUpdateField(column,"default");
			sqlQueryObject.addUpdateField("security","?");
			sqlQueryObject.addWhereCondition("id = ?");
			sqlQueryObject.setANDLogicOperator(true);
			String sqlUpdate = sqlQueryObject.createSQLUpdate();
			log.debug("eseguo update: "+sqlUpdate);
			// The mode column has no placeholder, so index 1 is the security value and index 2 the
			// row id; for idPorta 42 only the row with id 42 is updated.
			stm = con.prepareStatement(sqlUpdate);
			stm.setString(1, "abilitato");
			stm.setLong(2, idPorta);
			stm.execute();
			log.debug("enableWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] colonna["+column+"] completato");
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la enableWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] colonna["+column+"]:"+e.getMessage(),e);
		}finally{
			try{
				if (rs!=null) rs.close();
				if (stm!=null) stm.close();
			}catch(Exception e){ }
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

	/**
	 * Deletes every parameter row for idPorta in the given table; finding no rows is not an error.
	 */
	private void clearWsSecurity(long idPorta, String nomeTabella) throws DriverConfigurazioneException{

		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		log.debug("clearWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] ...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addDeleteTable(nomeTabella);
			sqlQueryObject.addWhereCondition("id_porta = ?");
			sqlQueryObject.setANDLogicOperator(true);
			String sqlDelete = sqlQueryObject.createSQLDelete();
			log.debug("eseguo delete: "+sqlDelete);
			stm = con.prepareStatement(sqlDelete);
			stm.setLong(1, idPorta);
			stm.execute();
			log.debug("clearWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"] completato");
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la clearWsSecurity tabella ["+nomeTabella+"] idPorta ["+idPorta+"]:"+e.getMessage(),e);
		}finally{
			try{
				if (rs!=null) rs.close();
				if (stm!=null) stm.close();
			}catch(Exception e){ }
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

	public void setMetadatiPD(long idPorta, String metadati) throws DriverConfigurazioneException{
		setMetadati(idPorta, "porte_delegate", metadati);
	}

	public void setMetadatiPA(long idPorta, String metadati) throws DriverConfigurazioneException{
		setMetadati(idPorta, "porte_applicative", metadati);
	}

	/**
	 * Writes integrazione only where it is still null, so metadata already on the port is kept. If
	 * the column is already filled or idPorta matches no row, nothing changes and no exception is
	 * raised.
	 */
	private void setMetadati(long idPorta, String nomeTabella, String metadati) throws DriverConfigurazioneException{

		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		log.debug("setMetadati tabella ["+nomeTabella+"] metadati ["+metadati+"] idPorta ["+idPorta+"] ...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addUpdateTable(nomeTabella);
			sqlQueryObject.addUpdateField("integrazione","?");
			sqlQueryObject.addWhereCondition("id = ?");
			sqlQueryObject.addWhereIsNullCondition("integrazione");
			sqlQueryObject.setANDLogicOperator(true);
			String sqlUpdate = sqlQueryObject.createSQLUpdate();
			log.debug("eseguo update: "+sqlUpdate);
			stm = con.prepareStatement(sqlUpdate);
			stm.setString(1, metadati);
			stm.setLong(2, idPorta);
			stm.execute();
			log.debug("setMetadati tabella ["+nomeTabella+"] metadati ["+metadati+"] idPorta ["+idPorta+"] completato");
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la setMetadati tabella ["+nomeTabella+"] metadati ["+metadati+"] idPorta ["+idPorta+"]:"+e.getMessage(),e);
		}finally{
			try{
				if (rs!=null) rs.close();
				if (stm!=null) stm.close();
			}catch(Exception e){ }
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

	/**
	 * Picks the request or the response side, both the parameter table and the mode column.
	 */
	public static enum TIPO_MESSAGGIO {RICHIESTA, RISPOSTA};
	/**
	 * Order matters: the port is flagged first, then its old parameters for this direction are
	 * removed, then every parameter of the flow is inserted. Rerunning therefore replaces the
	 * parameters instead of duplicating them, and an empty parameter list leaves the port enabled
	 * with no parameters.
	 */
	public void enableWsSecurityPD(long idPorta, TIPO_MESSAGGIO tipoMessaggio, MessageSecurityFlow messageSecurityFlow) throws DriverConfigurazioneException{

		//table
		String table=tipoMessaggio.equals(TIPO_MESSAGGIO.RICHIESTA) ? "pd_security_request" : "pd_security_response";


		//enable
		enableWsSecurity(idPorta, "porte_delegate", tipoMessaggio);

		//resetta vecchi parametri
		clearWsSecurity(idPorta, table);

		//inserisce parametri
		for(MessageSecurityFlowParameter param : messageSecurityFlow.getParameterList()){
			insertWsSecurity(idPorta, table, param.getNome(), param.getValore());
		}

	}

	/**
	 * The same three steps as the PD variant, run against porte_applicative and the pa_security
	 * tables.
	 */
	public void enableWsSecurityPA(long idPorta, TIPO_MESSAGGIO tipoMessaggio, MessageSecurityFlow messageSecurityFlow) throws DriverConfigurazioneException{

		//table
		String table=tipoMessaggio.equals(TIPO_MESSAGGIO.RICHIESTA) ? "pa_security_request" : "pa_security_response";


		//enable
		enableWsSecurity(idPorta, "porte_applicative", tipoMessaggio);

		//resetta vecchi parametri
		clearWsSecurity(idPorta, table);

		//inserisce parametri
		for(MessageSecurityFlowParameter param : messageSecurityFlow.getParameterList()){
			insertWsSecurity(idPorta, table, param.getNome(), param.getValore());
		}

	}

	/**
	 * restituisce l'ID della porta applicativa che verrebbe invocata in base al mapping corrente.
	 *
	 * se azione e' null viene restituita la porta associata al mapping di default.
	 */
	public long getIdPA(IDServizio idServizio, String azione) throws DriverConfigurazioneException{

		// Looks up which applicative port the current mapping routes to, then returns that port's
		// numeric id.
		Connection con = null;
		log.debug("getIdPA idServizio ["+idServizio+"] azione ["+azione+"]...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			IDPortaApplicativa pa = null;
			// A non-null azione is written into the caller's IDServizio, where it stays after the
			// call, and the action-specific mapping is looked up; a null azione uses the default
			// mapping.
			if(azione!=null) {
				idServizio.setAzione(azione);
				pa = DBMappingUtils.getIDPortaApplicativaAssociataAzione(idServizio, con, this.tipoDB);
			}
			else
				pa = DBMappingUtils.getIDPortaApplicativaAssociataDefault(idServizio, con, this.tipoDB);
			// The mapping gives the port's name, and the numeric id is then read by that name. Any
			// exception along the way comes back as DriverConfigurazioneException with the service
			// and action in the message.
			long idPorta = DBUtils.getIdPortaApplicativa(pa.getNome(), con, this.tipoDB);
			log.debug("getIdPA idServizio ["+idServizio+"] azione ["+azione+"] completato");
			return idPorta;
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la getIdPA idServizio ["+idServizio+"] azione ["+azione+"]:"
					+e.getMessage(),e);
		}finally{
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

	/**
	 * restituisce l'ID della porta delegata che verrebbe invocata in base al mapping corrente.
	 *
	 * se azione e' null viene restituita la porta associata al mapping di default.
	 */
	public long getIdPD(IDServizio idServizio, IDSoggetto idFruitore, String azione) throws DriverConfigurazioneException{

		// Mirrors getIdPA for delegated ports, keyed by the fruitore subject as well as the
		// service.
		Connection con = null;
		log.debug("getIdPA idServizio ["+idServizio+"] idFruitore ["+idFruitore+"] azione ["+azione+"]...");
		try{
			log.debug("operazione atomica = "+this.atomica);
			if(this.atomica){
				con = this.datasource.getConnection();
			}else{
				con = this.globalConnection;
			}

			IDPortaDelegata pd = null;
			// As in getIdPA, a non-null azione is left set on the caller's idServizio; the mapping
			// lookup also takes idFruitore.
			if(azione!=null) {
				idServizio.setAzione(azione);
				pd = DBMappingUtils.getIDPortaDelegataAssociataAzione(idServizio, idFruitore, con, this.tipoDB);
			}
			else
				pd = DBMappingUtils.getIDPortaDelegataAssociataDefault(idServizio, idFruitore, con, this.tipoDB);
			// The delegated port's name from the mapping is turned into its numeric id over the
			// same connection.
			long idPorta = DBUtils.getIdPortaDelegata(pd.getNome(), con, this.tipoDB);
			log.debug("getIdPA idServizio ["+idServizio+"] idFruitore ["+idFruitore+"] azione ["+azione+"] completato");
			return idPorta;
		}catch(Exception e){
			throw new DriverConfigurazioneException("Errore durante la getIdPD idServizio ["+idServizio+"] idFruitore ["+idFruitore+"] azione ["+azione+"]:"+e.getMessage(),e);
		}finally{
			try{
				if (this.atomica) {
					log.debug("rilascio connessione al db...");
					con.close();
				}
			}catch(Exception e){ }
		}
	}

}
