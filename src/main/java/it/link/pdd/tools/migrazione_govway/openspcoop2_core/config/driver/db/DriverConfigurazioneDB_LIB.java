package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db;

import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.slf4j.Logger;

/**
 * Esecuzione delle istruzioni SQL dei driver del tool (e delle librerie sostitutive in stubs/, che
 * leggono le stesse tabelle): i valori sono legati come parametri, nell'ordine dato (un null come
 * VARCHAR: i valori che possono mancare sono testi), e ogni istruzione e' scritta nel log in debug.
 */
public class DriverConfigurazioneDB_LIB {

	private static Logger log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");

	public static void initStaticLogger(Logger aLog) {
		log = aLog;
	}

	/**
	 * Operazione su una connessione; i driver la eseguono sulla connessione della loro modalita'.
	 */
	public interface Operazione<T> {
		T esegui(Connection con) throws Exception;
	}

	/**
	 * Il datasource registrato con il nome dato nel contesto JNDI dato.
	 */
	public static DataSource lookup(String nomeDataSource, Properties context) throws NamingException {
		InitialContext initCtx = new InitialContext(context);
		try {
			return (DataSource) initCtx.lookup(nomeDataSource);
		} finally {
			initCtx.close();
		}
	}

	/**
	 * Esegue l'operazione su una connessione presa dal datasource e poi rilasciata (operazione
	 * atomica) o, con datasource null, sulla connessione data, che resta aperta.
	 */
	public static <T> T esegui(DataSource datasource, Connection globalConnection, Operazione<T> op) throws Exception {
		Connection con = datasource!=null ? datasource.getConnection() : globalConnection;
		try {
			return op.esegui(con);
		} finally {
			if(datasource!=null) {
				log.debug("rilascio connessione al db...");
				con.close();
			}
		}
	}

	/**
	 * Chiude le risorse date, saltando quelle null (non aperte) e ignorando gli errori di chiusura,
	 * perche' resti la causa del fallimento per cui si chiudono.
	 */
	public static void chiudi(AutoCloseable ... risorse) {
		for (AutoCloseable risorsa : risorse) {
			try {
				if(risorsa!=null)
					risorsa.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}

	/**
	 * Le righe della select, ciascuna come mappa dal nome di colonna (minuscolo) al valore.
	 */
	public static List<Map<String,Object>> select(Connection con, String sql, Object ... params) throws SQLException {
		log.debug("eseguo query : "+sql);
		try(PreparedStatement stm = prepare(con, sql, params); ResultSet rs = stm.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String,Object>> righe = new ArrayList<>();
			while(rs.next()) {
				Map<String,Object> riga = new HashMap<>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					riga.put(md.getColumnLabel(i).toLowerCase(), rs.getObject(i));
				}
				righe.add(riga);
			}
			return righe;
		}
	}

	/**
	 * Esegue una insert, un update o una delete e restituisce il numero di righe toccate.
	 */
	public static int update(Connection con, String sql, Object ... params) throws SQLException {
		log.debug("eseguo update : "+sql);
		try(PreparedStatement stm = prepare(con, sql, params)) {
			return stm.executeUpdate();
		}
	}

	/**
	 * Select sulla tabella con le condizioni date in AND; i campi li aggiunge il chiamante.
	 */
	public static ISQLQueryObject queryObject(String tipoDB, String tabella, String ... condizioni) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(tipoDB);
		sqlQueryObject.addFromTable(tabella);
		for (String condizione : condizioni) {
			sqlQueryObject.addWhereCondition(condizione);
		}
		sqlQueryObject.setANDLogicOperator(true);
		return sqlQueryObject;
	}

	/**
	 * Sotto-select dell'id di un soggetto dati tipo e nome.
	 */
	public static String sqlIdSoggetto(String tipoDB) throws Exception {
		ISQLQueryObject sqlQueryObject = queryObject(tipoDB, "soggetti", "tipo_soggetto = ?", "nome_soggetto = ?");
		sqlQueryObject.addSelectField("id");
		return "("+sqlQueryObject.createSQLQuery()+")";
	}

	private static PreparedStatement prepare(Connection con, String sql, Object ... params) throws SQLException {
		PreparedStatement stm = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			if(params[i]==null)
				stm.setNull(i+1, Types.VARCHAR);
			else
				stm.setObject(i+1, params[i]);
		}
		return stm;
	}

}
