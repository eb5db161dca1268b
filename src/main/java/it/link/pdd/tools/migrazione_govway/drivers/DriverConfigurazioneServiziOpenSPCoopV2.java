/*
 * Reads and writes GovWay configuration tables over JDBC for a migration tool. It covers
 * port-of-domain types in pdd, response-correlation rows for applicative and delegated ports,
 * connector property paths, subject identifiers, and a check for PROXY subjects. Every method
 * builds its SQL through an ISQLQueryObject created for tipoDB, binds values on a
 * PreparedStatement and wraps any failure in a DriverConfigurazioneException. The atomica flag,
 * fixed by the constructor, picks the connection: either a DataSource connection opened and closed
 * within each call, or a caller's Connection shared by all calls and never closed here. Subject
 * domains are loaded once into a map that later getDominio calls reuse.
 */
package it.link.pdd.tools.migrazione_govway.drivers;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.openspcoop2.core.config.rs.server.model.DominioEnum;
import org.slf4j.Logger;

/**
 * Each instance keeps one connection mode and one database type for its whole life. The PA and PD
 * helpers differ only in the table name they pass to the shared methods.
 */
public class DriverConfigurazioneServiziOpenSPCoopV2 {

	/**
	 * Set only by the JNDI constructors and null when the instance was built on a caller's
	 * Connection. Methods read it only while atomica is true.
	 */
	public DataSource datasource = null;
	/**
	 * Caller-owned connection used by every method when atomica is false. No method closes it, so
	 * commit and close stay with the caller.
	 */
	protected Connection globalConnection = null;
	/**
	 * True for the JNDI constructors and false for the Connection constructor. Each method checks
	 * it twice: when picking a connection and again in its finally block before closing.
	 */
	protected boolean atomica = true;
	/**
	 * Assigned first by every construction path, so the error branches that follow can already log
	 * through it.
	 */
	protected Logger log = null;
	/**
	 * Handed to SQLObjectFactory on every call so the generated SQL fits the database type. Both
	 * construction paths reject null.
	 */
	protected String tipoDB = null;
	/**
	 * Lazy cache that the first successful getDominio call fills from getDominiSoggetti and that
	 * is never reloaded. Rows changed later in pdd or soggetti do not affect it.
	 */
	private Map<Long, DominioEnum> dominiSoggetti;
	

	/**
	 * Same as the logger variant but with no logger, so the default DRIVER_DB_CONFIGURAZIONE
	 * logger is used.
	 */
	public DriverConfigurazioneServiziOpenSPCoopV2(String nomeDataSource, Properties context, String tipoDB) throws Exception {
		this(nomeDataSource,context,null,tipoDB);
	}
	/**
	 * Delegates with tabellaSoggettiPDD set to false.
	 */
	public DriverConfigurazioneServiziOpenSPCoopV2(String nomeDataSource, Properties context,Logger alog, String tipoDB) throws Exception {
		this(nomeDataSource,context,alog,tipoDB,false);
	}
	/**
	 * Resolves the DataSource through JNDI and enables atomic mode, so each method opens and
	 * closes its own connection.
	 */
	public DriverConfigurazioneServiziOpenSPCoopV2(String nomeDataSource, Properties context,Logger alog, String tipoDB, boolean tabellaSoggettiPDD) throws Exception {
		this.initDriverConfigurazioneFindAll(nomeDataSource,context,alog,tipoDB,tabellaSoggettiPDD);
	}

	/**
	 * Binds the driver to a connection owned by the caller. Atomic mode is switched off, so no
	 * method here closes or commits that connection.
	 */
	public DriverConfigurazioneServiziOpenSPCoopV2(Connection connection, Logger alog, String tipoDB) throws Exception {
		// The logger is set before the null checks, so it exists even when construction fails.
		// Only a caller-supplied logger is also passed to DriverConfigurazioneDB_LIB as its static
		// logger.
		if(alog == null) {
			this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		}
		else {
			this.log = alog;
			DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
		}
		// The connection is checked before tipoDB, so when both are null the message names the
		// connection.
		if(connection == null) {
			throw new DriverConfigurazioneException("[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection con, Properties context) La connection non puo essere null.");
		}
		if(tipoDB == null) {
			throw new DriverConfigurazioneException("[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection ) Il tipoDatabase non puo essere null.");
		}
		this.globalConnection = connection;
		this.atomica = false;
		this.tipoDB = tipoDB;
	}

	/**
	 * Sets the logger first because the NamingException handler logs through it. The tipoDB check
	 * runs only after a successful lookup, so a bad JNDI name is reported before a null type.
	 */
	private void initDriverConfigurazioneFindAll(String nomeDataSource, Properties context,Logger alog, String tipoDB, boolean tabellaSoggettiPDD ) throws Exception {
		// 1. inizializo JNDI			
		try {
			if(alog == null){
				this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
			}
			else{
				this.log = alog;
				DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
			}
			// The naming context is closed on success and on failure. The DataSource stays usable
			// after the lookup.
			this.datasource = DriverConfigurazioneDB_LIB.lookup(nomeDataSource, context);
		} catch (NamingException ne) {
			this.log.error("Impossibile recuperare il context: "+ne.getMessage());
			throw new Exception("Impossibile recuperare il context: "+ne.getMessage());
		}
		// A null tipoDB is rejected even though the DataSource is already held, because every
		// later query builder needs it.
		if(tipoDB == null){
			this.log.error("Il tipoDatabase non puo essere null.");
			throw new Exception("Il tipoDatabase non puo essere null.");
		}
		this.atomica = true;
		this.tipoDB = tipoDB;
	}
	
	/**
	 * Sets pdd.tipo on the rows whose nome equals nomePorta. If no row matches, nothing changes
	 * and no error is raised. In non-atomic mode, whether the change is committed depends on the
	 * caller's connection settings.
	 */
	public void updateTipoPortaDominio(String nomePorta, String tipo) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("updateTipoPortaDominio id ["+nomePorta+"] tipo ["+tipo+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			// In atomic mode a fresh connection comes from the DataSource; otherwise the shared
			// caller connection is reused as it is.
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addUpdateTable("pdd");
			sqlQueryObject.addUpdateField("tipo", "?");
			sqlQueryObject.addWhereCondition("nome = ?");
			sqlQueryObject.setANDLogicOperator(true);
		
			String sqlUpdate = sqlQueryObject.createSQLUpdate();

			this.log.debug("eseguo update : "+sqlUpdate);
			// Parameters bind in placeholder order: the new tipo for the SET clause first, then
			// the port name for the WHERE clause.
			stm = con.prepareStatement(sqlUpdate);
			stm.setString(1, tipo);
			stm.setString(2, nomePorta);
			stm.execute();
		} catch (Exception e) {
			// Any failure, including one while getting the connection, reaches the caller as a
			// DriverConfigurazioneException that keeps the original cause.
			throw new DriverConfigurazioneException("updateTipoPortaDominio id ["+nomePorta+"] tipo ["+tipo+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				// Only a connection this method opened is closed; the caller's connection stays
				// open. Close errors are swallowed so they cannot replace the result or the
				// original exception.
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Returns the tipo column of the pdd row named nomePorta. When several rows match, only the
	 * first one returned is read.
	 */
	public String getTipoPortaDominio(String nomePorta) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getTipoPortaDominio ["+nomePorta+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable("pdd");
			sqlQueryObject.addSelectField("pdd.tipo");
			sqlQueryObject.addWhereCondition("pdd.nome = ?");
			sqlQueryObject.setANDLogicOperator(true);
			

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setString(1, nomePorta);
			rs = stm.executeQuery();

			// An empty result becomes an exception, which the catch below wraps, instead of a null
			// return. Any value returned therefore comes from an existing row.
			if(!rs.next())
				throw new Exception("Porta ["+nomePorta+"] non trovata");
			
			return rs.getString("tipo");
		} catch (Exception e) {
			throw new DriverConfigurazioneException("getTipoPortaDominio ["+nomePorta+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Looks up a subject id in the cached map, loading the map on the first call. Ids absent from
	 * the map default to ESTERNO, for example a subject whose server names no pdd of tipo
	 * operativo. If the first load throws, the field stays null and the next call tries again.
	 */
	public DominioEnum getDominio(long id) throws DriverConfigurazioneException {
		if(this.dominiSoggetti == null) {
			this.dominiSoggetti = this.getDominiSoggetti();
		}
		if(this.dominiSoggetti.containsKey(id))
			return this.dominiSoggetti.get(id);
		else
			return DominioEnum.ESTERNO;
	}
	
	/**
	 * Reports whether configuration rows still refer to subjects of tipo_soggetto PROXY by summing
	 * four counts: applicative ports, delegated ports, agreements and applicative services. It
	 * only reads. Example: 2 PA + 0 PD + 1 agreement + 0 services gives 3, so it returns true.
	 */
	public boolean migraSoggettiProxy() throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("migraSoggettiProxy");
		
		// Running total shared by the four blocks. Each block adds its own count, so a single
		// positive block is enough for true.
		long cnt = 0;
	
		// The connection is acquired once here and shared by all four count blocks. In atomic mode
		// the first three release it when they fail, and the last block's finally in any case.
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			// porte_applicative
			{
				ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
				sqlQueryObject.addFromTable("porte_applicative");
				// A count without GROUP BY yields one aggregate row, so rs.next() normally
				// succeeds and a table with no PROXY references adds 0.
				sqlQueryObject.addSelectCountField("porte_applicative.id", "cnt");
				sqlQueryObject.addWhereCondition("porte_applicative.id_soggetto in (select id from soggetti where tipo_soggetto  = ?)");

				String sqlQuery = sqlQueryObject.createSQLQuery();

				this.log.debug("eseguo query : "+sqlQuery);
				stm = con.prepareStatement(sqlQuery);
				stm.setString(1, "PROXY");
				rs = stm.executeQuery();
				if(rs.next()) {
					cnt += rs.getLong("cnt");
				}
			}
		} catch (Exception e) {
			// Throwing here skips the remaining blocks and with them the final close, which is why
			// the connection is released before the throw.
			if(this.atomica)
				DriverConfigurazioneDB_LIB.chiudi(con);
			throw new DriverConfigurazioneException("migraSoggettiProxy error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
		}
		
		// Reuses con from the first block. stm and rs are reassigned here after the previous
		// finally has closed them.
		try{
			// porte_delegate
			{
				ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
				sqlQueryObject.addFromTable("porte_delegate");
				sqlQueryObject.addSelectCountField("porte_delegate.id", "cnt");
				sqlQueryObject.addWhereCondition("porte_delegate.id_soggetto in (select id from soggetti where tipo_soggetto  = ?)");

				String sqlQuery = sqlQueryObject.createSQLQuery();

				this.log.debug("eseguo query : "+sqlQuery);
				stm = con.prepareStatement(sqlQuery);
				stm.setString(1, "PROXY");
				rs = stm.executeQuery();
				if(rs.next()) {
					cnt += rs.getLong("cnt");
				}
			}
		} catch (Exception e) {
			if(this.atomica)
				DriverConfigurazioneDB_LIB.chiudi(con);
			throw new DriverConfigurazioneException("migraSoggettiProxy error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
		}

		try{
			// accordi 
			{
				ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
				sqlQueryObject.addFromTable("accordi");
				sqlQueryObject.addSelectCountField("accordi.id", "cnt");
				// Agreements are matched on id_referente, not id_soggetto as in the other three
				// tables.
				sqlQueryObject.addWhereCondition("accordi.id_referente in (select id from soggetti where tipo_soggetto  = ?)");
			
				String sqlQuery = sqlQueryObject.createSQLQuery();

				this.log.debug("eseguo query : "+sqlQuery);
				stm = con.prepareStatement(sqlQuery);
				stm.setString(1, "PROXY");
				rs = stm.executeQuery();
				if(rs.next()) {
					cnt += rs.getLong("cnt");
				}
			}
		} catch (Exception e) {
			if(this.atomica)
				DriverConfigurazioneDB_LIB.chiudi(con);
			throw new DriverConfigurazioneException("migraSoggettiProxy error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
		}
		
		try{
			// servizi_applicativi
			{
				ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
				sqlQueryObject.addFromTable("servizi_applicativi");
				sqlQueryObject.addSelectCountField("servizi_applicativi.id", "cnt");
				sqlQueryObject.addWhereCondition("servizi_applicativi.id_soggetto in (select id from soggetti where tipo_soggetto  = ?)");
				
				String sqlQuery = sqlQueryObject.createSQLQuery();

				this.log.debug("eseguo query : "+sqlQuery);
				stm = con.prepareStatement(sqlQuery);
				stm.setString(1, "PROXY");
				rs = stm.executeQuery();
				if(rs.next()) {
					cnt += rs.getLong("cnt");
				}
			}
		} catch (Exception e) {
			// No early release is needed here because this block's finally closes the connection
			// in any case.
			throw new DriverConfigurazioneException("migraSoggettiProxy error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			// The connection is released here, after the fourth count; an earlier block that fails
			// releases it before throwing.
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
		
		this.log.debug("Numero di elementi trovati corrispondenti a soggetti PROXY: " + cnt);

		return cnt > 0 ;
	}
	
	/**
	 * Builds the map behind getDominio. It joins pdd to soggetti on pdd.nome = soggetti.server,
	 * keeps only pdd rows of tipo operativo, and counts them per subject. Because of the inner
	 * join, a subject appears only when at least one such row exists, so entries are normally
	 * INTERNO; subjects left out fall back to ESTERNO in getDominio.
	 */
	private Map<Long,DominioEnum> getDominiSoggetti() throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getDominiSoggetti");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable("pdd");
			sqlQueryObject.addFromTable("soggetti");
			sqlQueryObject.addSelectCountField("pdd.id", "cnt");
			sqlQueryObject.addSelectField("soggetti.id");
			sqlQueryObject.addWhereCondition("pdd.nome = soggetti.server");
			sqlQueryObject.addWhereCondition("pdd.tipo = ?");
			sqlQueryObject.addGroupBy("soggetti.id");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setString(1, "operativo");
			rs = stm.executeQuery();
			Map<Long,DominioEnum> map = new HashMap<>();
			while(rs.next()) {
				// A subject whose server matches two operativo pdd rows gets cnt 2, which still
				// maps to INTERNO. Only zero versus non-zero matters.
				map.put(rs.getLong("id"), (rs.getLong("cnt")>0 ? DominioEnum.INTERNO : DominioEnum.ESTERNO) );
			}
			return map;
		} catch (Exception e) {
			throw new DriverConfigurazioneException("getDominiSoggetti error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Queries one subject's domain on every call, without the cache. It uses the same join and
	 * operativo filter as getDominiSoggetti, restricted to soggetti.id. A count above zero gives
	 * INTERNO, otherwise ESTERNO.
	 */
	public DominioEnum getDominioSoggetto(long idSoggetto) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getDominioSoggetto ["+idSoggetto+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable("pdd");
			sqlQueryObject.addFromTable("soggetti");
			sqlQueryObject.addSelectCountField("pdd.id", "cnt");
			sqlQueryObject.addWhereCondition("pdd.nome = soggetti.server");
			sqlQueryObject.addWhereCondition("pdd.tipo = ?");
			sqlQueryObject.addWhereCondition("soggetti.id = ?");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setString(1, "operativo");
			stm.setLong(2, idSoggetto);
			rs = stm.executeQuery();
			// An aggregate without GROUP BY returns one row even when nothing joins, so a count of
			// 0 is what normally yields ESTERNO. The else branch gives the same answer if no row
			// comes back.
			if(rs.next()) {
				return (rs.getLong("cnt")>0 ? DominioEnum.INTERNO : DominioEnum.ESTERNO) ;
			} else {
				return DominioEnum.ESTERNO;
			}
		} catch (Exception e) {
			throw new DriverConfigurazioneException("getDominioSoggetto ["+idSoggetto+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/**
	 * Inserts one correlation row into nomeTabella. The table name is placed in the SQL text
	 * rather than bound; the PA and PD wrappers pass fixed names.
	 */
	public void insertCorrRisp(CorrelazioneRisposta correlazioneRisposta, String nomeTabella) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("insertCorrRisp tabella["+nomeTabella+"] porta.id ["+correlazioneRisposta.getIdPorta()+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;

			ISQLQueryObject sqlQueryObject = SQLObjectFactory
					.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addInsertTable(nomeTabella);
			sqlQueryObject.addInsertField("id_porta", "?");
			sqlQueryObject.addInsertField("nome_elemento", "?");
			sqlQueryObject.addInsertField("mode_correlazione", "?");
			sqlQueryObject.addInsertField("pattern", "?");
			sqlQueryObject.addInsertField("identificazione_fallita", "?");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlInsert = sqlQueryObject.createSQLInsert();

			this.log.debug("eseguo insert: "+sqlInsert);
			stm = con.prepareStatement(sqlInsert);
			// Values bind in the same order as the insert fields above. No id column is written by
			// this statement.
			stm.setLong(1, correlazioneRisposta.getIdPorta());
			stm.setString(2, correlazioneRisposta.getNomeElemento());
			stm.setString(3, correlazioneRisposta.getModeCorrelazione());
			stm.setString(4, correlazioneRisposta.getPattern());
			stm.setString(5, correlazioneRisposta.getIdentificazioneFallita());
			stm.execute();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("insertCorrRisp tabella["+nomeTabella+"] porta.id ["+correlazioneRisposta.getIdPorta()+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	/**
	 * Finds the row id with findLongIdCorrRisp, matching on the five values of
	 * correlazioneRisposta, then writes the object's five values onto the row with that id. If
	 * nothing matches, the id is -1, and the update changes no row unless one has id -1. No error
	 * is raised in that case.
	 */
	public void updateCorrRisp(CorrelazioneRisposta correlazioneRisposta, String nomeTabella) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("updateCorrRisp tabella["+nomeTabella+"] porta.id ["+correlazioneRisposta.getIdPorta()+"]...");

		try {
			// The lookup runs before this method takes its connection. In atomic mode it has
			// opened and closed its own connection by the time the update starts.
			long idCorrApp = findLongIdCorrRisp(correlazioneRisposta,nomeTabella);
	
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
	
			ISQLQueryObject sqlQueryObject = SQLObjectFactory
					.createSQLQueryObject(this.tipoDB);			
			sqlQueryObject.addUpdateTable(nomeTabella);
			sqlQueryObject.addUpdateField("id_porta", "?");
			sqlQueryObject.addUpdateField("nome_elemento", "?");
			sqlQueryObject.addUpdateField("mode_correlazione", "?");
			sqlQueryObject.addUpdateField("pattern", "?");
			sqlQueryObject.addUpdateField("identificazione_fallita", "?");
			sqlQueryObject.addWhereCondition("id=?");
			sqlQueryObject.setANDLogicOperator(true);
	
			String sqlUpdate = sqlQueryObject.createSQLUpdate();
	
			this.log.debug("eseguo insert: "+sqlUpdate);
			stm = con.prepareStatement(sqlUpdate);
			stm.setLong(1, correlazioneRisposta.getIdPorta());
			stm.setString(2, correlazioneRisposta.getNomeElemento());
			stm.setString(3, correlazioneRisposta.getModeCorrelazione());
			stm.setString(4, correlazioneRisposta.getPattern());
			stm.setString(5, correlazioneRisposta.getIdentificazioneFallita());
			// The sixth placeholder is the WHERE id, bound to the value found by the lookup above.
			stm.setLong(6, idCorrApp);
			stm.execute();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("updateCorrRisp tabella["+nomeTabella+"] porta.id ["+correlazioneRisposta.getIdPorta()+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	

	/**
	 * Fixes the table to pa_correlazione_risposta. The PD methods below do the same with
	 * pd_correlazione_risposta.
	 */
	public void insertPACorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		insertCorrRisp(correlazioneRisposta,"pa_correlazione_risposta");
	}
	public void updatePACorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		updateCorrRisp(correlazioneRisposta,"pa_correlazione_risposta");
	}
	private long findLongIdPACorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		return findLongIdCorrRisp(correlazioneRisposta,"pa_correlazione_risposta");
	}
	public void deleteAllPACorrRisp(long idPorta) throws DriverConfigurazioneException {
		deleteAllCorrRisp(idPorta,"pa_correlazione_risposta");
	}
	/**
	 * True when a matching row exists. The -1 returned for no match is what the >= 0 test rejects.
	 */
	public boolean existsPACorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		return this.findLongIdPACorrRisp(correlazioneRisposta) >= 0 ;
	}
	public void insertPDCorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		insertCorrRisp(correlazioneRisposta,"pd_correlazione_risposta");
	}
	public void updatePDCorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		updateCorrRisp(correlazioneRisposta,"pd_correlazione_risposta");
	}
	public boolean existsPDCorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		return this.findLongIdPDCorrRisp(correlazioneRisposta) >= 0 ;
	}
	private long findLongIdPDCorrRisp(CorrelazioneRisposta correlazioneRisposta) throws DriverConfigurazioneException {
		return findLongIdCorrRisp(correlazioneRisposta,"pd_correlazione_risposta");
	}
	public void deleteAllPDCorrRisp(long idPorta) throws DriverConfigurazioneException {
		deleteAllCorrRisp(idPorta,"pd_correlazione_risposta");
	}	
	/**
	 * Removes every correlation row of nomeTabella tied to idPorta. Zero matching rows is not an
	 * error, and the table name goes into the SQL text unbound.
	 */
	public void deleteAllCorrRisp(long idPorta,String nomeTabella) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("deleteAllCorrRisp idPorta ["+idPorta+"] nomeTabella["+nomeTabella+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addDeleteTable(nomeTabella);
			sqlQueryObject.addWhereCondition("id_porta = ?");
			
			sqlQueryObject.setANDLogicOperator(true);
			String sqlDelete = sqlQueryObject.createSQLDelete();
			
			this.log.debug("eseguo delete : "+sqlDelete);
			stm = con.prepareStatement(sqlDelete);
			stm.setLong(1, idPorta);
			stm.execute();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("deleteAllCorrRisp idPorta ["+idPorta+"] nomeTabella["+nomeTabella+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	/**
	 * Returns the id of the first row matching all five values of correlazioneRisposta, or -1 when
	 * none matches. A null field becomes an IS NULL test instead of a placeholder, so parameter
	 * positions shift with the number of non-null values.
	 */
	private long findLongIdCorrRisp(CorrelazioneRisposta correlazioneRisposta,String nomeTabella) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("CorrelazioneRisposta idPorta["+correlazioneRisposta.getIdPorta()+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable(nomeTabella);
			sqlQueryObject.addSelectField("id");
			
			sqlQueryObject.addWhereCondition("id_porta = ?");
			if(correlazioneRisposta.getNomeElemento()!=null) {
				sqlQueryObject.addWhereCondition("nome_elemento = ?");
			}
			else {
				sqlQueryObject.addWhereCondition("nome_elemento IS NULL");
			}
			if(correlazioneRisposta.getModeCorrelazione()!=null) {
				sqlQueryObject.addWhereCondition("mode_correlazione = ?");
			}
			else {
				sqlQueryObject.addWhereCondition("mode_correlazione IS NULL");
			}
			if(correlazioneRisposta.getPattern()!=null) {
				// The pattern is matched with a LIKE condition built from the value itself, not a
				// placeholder, so it takes no parameter index below.
				sqlQueryObject.addWhereLikeCondition("pattern", correlazioneRisposta.getPattern());
			}
			else {
				sqlQueryObject.addWhereCondition("pattern IS NULL");
			}
			if(correlazioneRisposta.getIdentificazioneFallita()!=null) {
				sqlQueryObject.addWhereCondition("identificazione_fallita = ?");
			}
			else {
				sqlQueryObject.addWhereCondition("identificazione_fallita IS NULL");
			}
			
			sqlQueryObject.setANDLogicOperator(true);
			
			String sqlQuery = sqlQueryObject.createSQLQuery();
			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			// index advances only for conditions that used a placeholder. Example: with
			// nome_elemento null and the other fields set, id_porta binds at 1, mode_correlazione
			// at 2 and identificazione_fallita at 3.
			int index = 1;
			stm.setLong(index++, correlazioneRisposta.getIdPorta());
			if(correlazioneRisposta.getNomeElemento()!=null) {
				stm.setString(index++, correlazioneRisposta.getNomeElemento());
			}
			if(correlazioneRisposta.getModeCorrelazione()!=null) {
				stm.setString(index++, correlazioneRisposta.getModeCorrelazione());
			}
			if(correlazioneRisposta.getIdentificazioneFallita()!=null) {
				stm.setString(index++, correlazioneRisposta.getIdentificazioneFallita());
			}
			rs = stm.executeQuery();
			if(rs.next()){
				// Read as an int and widened to the long return type.
				return rs.getInt("id");
			}else
				return -1;
		} catch (Exception e) {
			throw new DriverConfigurazioneException("CorrelazioneRisposta idPorta["+correlazioneRisposta.getIdPorta()+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Inserts one connettori_properties row with the name and path read from prop. No check for an
	 * existing row with the same name is made here.
	 */
	public void createConnettoreProperties(ConnettoriProperty prop) throws DriverConfigurazioneException {
		
		String nomeConnettore = prop.getNomeConnettore();
		String path = prop.getPath();
		
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("insertConnettoreProperties nome ["+nomeConnettore+"] path ["+path+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addInsertTable("connettori_properties");
			sqlQueryObject.addInsertField("connettori_properties.nome_connettore", "?");
			sqlQueryObject.addInsertField("connettori_properties.path", "?");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlInsert = sqlQueryObject.createSQLInsert();

			this.log.debug("eseguo update : "+sqlInsert);
			stm = con.prepareStatement(sqlInsert);
			stm.setString(1, nomeConnettore);
			stm.setString(2, path);
			stm.execute();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("insertConnettoreProperties nome ["+nomeConnettore+"] path ["+path+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	/**
	 * Updates name and path on the rows whose nome_connettore equals id. The id argument is the
	 * current connector name; a different name in prop renames the row.
	 */
	public void updateConnettoreProperties(String id, ConnettoriProperty prop) throws DriverConfigurazioneException {
		
		String nomeConnettore = prop.getNomeConnettore();
		String path = prop.getPath();
		
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("updateConnettoreProperties id["+id+"] nome ["+nomeConnettore+"] path ["+path+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addUpdateTable("connettori_properties");
			sqlQueryObject.addUpdateField("connettori_properties.nome_connettore", "?");
			sqlQueryObject.addUpdateField("connettori_properties.path", "?");
			sqlQueryObject.addWhereCondition("connettori_properties.nome_connettore = ?");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlUpdate = sqlQueryObject.createSQLUpdate();

			this.log.debug("eseguo update : "+sqlUpdate);
			stm = con.prepareStatement(sqlUpdate);
			// Binding order: new name, new path, then the current name for the WHERE clause.
			stm.setString(1, nomeConnettore);
			stm.setString(2, path);
			stm.setString(3, id);
			stm.execute();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("insertConnettoreProperties id["+id+"] nome ["+nomeConnettore+"] path ["+path+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	/**
	 * True when at least one connettori_properties row has nome_connettore equal to id; only the
	 * first row is looked at.
	 */
	public boolean existsConnettoreProperties(String id) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("existsConnettoreProperties id["+id+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addFromTable("connettori_properties");
			sqlQueryObject.addSelectField("connettori_properties.nome_connettore");
			sqlQueryObject.addWhereCondition("connettori_properties.nome_connettore = ?");
			sqlQueryObject.setANDLogicOperator(true);
			
			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setString(1, id);
			rs = stm.executeQuery();
			return rs.next();
		} catch (Exception e) {
			throw new DriverConfigurazioneException("insertConnettoreProperties id["+id+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Returns name and path from the first connettori_properties row for nomeConnettore. A missing
	 * row raises DriverConfigurazioneException instead of returning null.
	 */
	public ConnettoriProperty getConnettoreProperties(String nomeConnettore) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getTipoPortaDominio ["+nomeConnettore+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addFromTable("connettori_properties");
			sqlQueryObject.addSelectField("connettori_properties.nome_connettore");
			sqlQueryObject.addSelectField("connettori_properties.path");
			sqlQueryObject.addWhereCondition("connettori_properties.nome_connettore = ?");
			sqlQueryObject.setANDLogicOperator(true);
			

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setString(1, nomeConnettore);
			rs = stm.executeQuery();

			// The thrown message is wrapped by the catch below, so callers see it only as the
			// cause.
			if(!rs.next())
				throw new Exception("Connettore ["+nomeConnettore+"] non ha properties");
			
			ConnettoriProperty connProps = new ConnettoriProperty();
			connProps.setNomeConnettore(rs.getString("nome_connettore"));
			connProps.setPath(rs.getString("path"));
			return connProps;
		} catch (Exception e) {
			throw new DriverConfigurazioneException("Connettore ["+nomeConnettore+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Lists every nome_connettore in connettori_properties in the order the database returns them,
	 * with no sorting or de-duplication. An empty table gives an empty list.
	 */
	public List<String> findAllIdConnettoreProperties() throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("findAllIdConnettoreProperties...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable("connettori_properties");
			sqlQueryObject.addSelectField("connettori_properties.nome_connettore");
			sqlQueryObject.setANDLogicOperator(true);
			

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			rs = stm.executeQuery();

			List<String> lst = new ArrayList<>();
			while(rs.next()) {
				lst.add(rs.getString("nome_connettore"));
			}
			
			return lst;
		} catch (Exception e) {
			throw new DriverConfigurazioneException("findAllIdConnettoreProperties error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Reads correlations of a delegated port from pd_correlazione_risposta.
	 */
	public List<CorrelazioneRisposta> getPDCorrelazioneRisposta(long idPorta) throws DriverConfigurazioneException {
		return getCorrelazioneRisposta(idPorta,"pd_correlazione_risposta");
	}
	
	/**
	 * Reads correlations of an applicative port from pa_correlazione_risposta.
	 */
	public List<CorrelazioneRisposta> getPACorrelazioneRisposta(long idPorta) throws DriverConfigurazioneException {
		return getCorrelazioneRisposta(idPorta,"pa_correlazione_risposta");
	}
	
	/**
	 * Loads all correlation rows of nomeTabella for idPorta into new CorrelazioneRisposta objects.
	 * Only the four selected columns are copied, so idPorta is not set on the returned objects. No
	 * matching row gives an empty list.
	 */
	private List<CorrelazioneRisposta> getCorrelazioneRisposta(long idPorta,String nomeTabella) throws DriverConfigurazioneException {
		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getCorrelazioneRisposta ["+idPorta+"]...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;
			
			
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable(nomeTabella);
			sqlQueryObject.addSelectField("nome_elemento");
			sqlQueryObject.addSelectField("mode_correlazione");
			sqlQueryObject.addSelectField("pattern");
			sqlQueryObject.addSelectField("identificazione_fallita");			
			sqlQueryObject.addWhereCondition("id_porta = ?");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			stm.setLong(1, idPorta);
			rs = stm.executeQuery();

			List<CorrelazioneRisposta> lst = new ArrayList<>();
			while(rs.next()) {
				CorrelazioneRisposta corr = new CorrelazioneRisposta();
				corr.setNomeElemento(rs.getString("nome_elemento"));
				corr.setModeCorrelazione(rs.getString("mode_correlazione"));
				corr.setPattern(rs.getString("pattern"));
				corr.setIdentificazioneFallita(rs.getString("identificazione_fallita"));
				lst.add(corr);
			}
			
			return lst;
		} catch (Exception e) {
			throw new DriverConfigurazioneException("getCorrelazioneRisposta ["+idPorta+"] error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	/**
	 * Reads tipo, nome and identificativo_porta of every subject into IDSoggetto values, in
	 * database order. It returns null, not an empty array, when the table has no rows.
	 */
	public IDSoggetto[] getAllIdSoggettiConfig() throws DriverConfigurazioneException {

		Connection con = null;
		PreparedStatement stm = null;
		ResultSet rs = null;
		this.log.debug("getAllIdSoggetti...");
		try{
			this.log.debug("operazione atomica = " + this.atomica);
			if(this.atomica)
				con = this.datasource.getConnection();
			else
				con = this.globalConnection;

			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);		
			sqlQueryObject.addFromTable("soggetti");
			sqlQueryObject.addSelectField("tipo_soggetto");
			sqlQueryObject.addSelectField("nome_soggetto");
			sqlQueryObject.addSelectField("identificativo_porta");
			sqlQueryObject.setANDLogicOperator(true);

			String sqlQuery = sqlQueryObject.createSQLQuery();

			this.log.debug("eseguo query : "+sqlQuery);
			stm = con.prepareStatement(sqlQuery);
			rs = stm.executeQuery();
			Vector<IDSoggetto> idSoggetti = new Vector<IDSoggetto>();
			while(rs.next()){
				IDSoggetto idS = new IDSoggetto(
						rs.getString("tipo_soggetto"),
						rs.getString("nome_soggetto"),
						rs.getString("identificativo_porta"));
				idSoggetti.add(idS);
			}
			if(idSoggetti.size()>0){
				// toArray fills the given one-element array when exactly one subject exists and
				// allocates a new array of the right size otherwise. Since size is at least 1
				// here, the result has no trailing null slot.
				return idSoggetti.toArray(new IDSoggetto[1]);
			}else{
				return null;
			}
		} catch (Exception e) {
			throw new DriverConfigurazioneException("getAllIdSoggetti error",e);
		} finally {
			try {
				if(rs!=null)
					rs.close();
				if(stm!=null)
					stm.close();
			} catch (Exception e) {
				// ignore
			}
			try {
				if(this.atomica) {
					this.log.debug("rilascio connessione al db...");
					con.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
	}
	
	
	
}
