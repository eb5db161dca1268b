/*
 * Reads from the soggetti table every row flagged is_default=1 and returns it as a map from
 * subject type to subject name. The mode is fixed at construction. With a DataSource looked up by
 * name, atomica is true and each query borrows its own connection and then closes it. With a
 * caller-supplied Connection, atomica is false and that connection is reused and left open. tipoDB
 * selects the SQL dialect used to build the query.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.slf4j.Logger;

public class DriverAvanzatoGovway {


    /**
     * Set only by the DataSource constructors; getSoggettiDefault reads it only when atomica is
     * true.
     */
    public DataSource datasource = null;
    /**
     * Caller-owned connection set by the Connection constructor; getSoggettiDefault uses it when
     * atomica is false and never closes it.
     */
    protected java.sql.Connection globalConnection = null;
    /**
     * True means a fresh connection per call that is closed afterwards; false means the shared
     * globalConnection is used.
     */
    protected boolean atomica = true;
    protected org.slf4j.Logger log = null;
    /**
     * Passed to SQLObjectFactory so the generated SQL matches the target database.
     */
    protected String tipoDB = null;




    // datasource
    public DriverAvanzatoGovway(String nomeDataSource, java.util.Properties context, String tipoDB) throws Exception {
        // Passes no logger, so a default named logger is created and DriverConfigurazioneDB_LIB's
        // static logger is not set.
        this(nomeDataSource, context, null, tipoDB);
    }

    public DriverAvanzatoGovway(String nomeDataSource, java.util.Properties context, Logger alog, String tipoDB) throws Exception {
        this(nomeDataSource, context, alog, tipoDB, false);
    }

    public DriverAvanzatoGovway(String nomeDataSource, java.util.Properties context, Logger alog, String tipoDB,boolean tabellaSoggettiPDD) throws Exception {
        this.initDriverConfigurazioneFindAll(nomeDataSource, context, alog, tipoDB, tabellaSoggettiPDD);
    }



    // connessione
    public DriverAvanzatoGovway(java.sql.Connection connection, Logger alog, String tipoDB) throws Exception {

        // Without a supplied logger only the instance logger is set; the library's static logger
        // is set only when a logger is passed in.
        if (alog == null)
            this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
        else {
            this.log = alog;
            DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
        }

        /*
         * ********** Parametro del costruttore *********
         */
        if (connection == null) {
            // Both parameters are checked before the connection is stored, so a failed
            // construction never leaves a half-initialised connection mode.
            throw new DriverConfigurazioneException("[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection con, Properties context) La connection non puo essere null.");
        }
        if (tipoDB == null) {
            throw new DriverConfigurazioneException(
                    "[DriverConfigurazioneDB::DriverConfigurazioneDB(Connection ) Il tipoDatabase non puo essere null.");
        }

        // connessione
        this.globalConnection = connection;
        this.atomica = false;
        this.tipoDB = tipoDB;

    }


    private void initDriverConfigurazioneFindAll(String nomeDataSource, java.util.Properties context, Logger alog, String tipoDB, boolean tabellaSoggettiPDD) throws Exception {
        try {
            // init Logger
            if (alog == null)
                this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
            else {
                this.log = alog;
                DriverConfigurazioneDB_LIB.initStaticLogger(this.log);
            }
            /*
             * ********** Ricavo la dataSource *********
             */
            // The context is closed whether or not the lookup succeeds; closing it does not affect
            // the DataSource already obtained.
            this.datasource = DriverConfigurazioneDB_LIB.lookup(nomeDataSource, context);

        } catch (NamingException ne) {
            // Only a NamingException is translated here; any other exception from the lookup
            // propagates unchanged.
            this.log.error("Impossibile recuperare il context: " + ne.getMessage());
            throw new Exception("Impossibile recuperare il context: " + ne.getMessage());
        }

        /*
         * ********** Parametro del costruttore *********
         */
        if (tipoDB == null) {
            this.log.error("Il tipoDatabase non puo essere null.");
            throw new Exception("Il tipoDatabase non puo essere null.");
        }

        // connessione
        this.atomica = true;
        this.tipoDB = tipoDB;

    }


    public Map<String, String> getSoggettiDefault() throws DriverConfigurazioneException {
        java.sql.Connection con = null;
        PreparedStatement stm = null;
        ResultSet rs = null;
        this.log.debug("getSoggettiDefault...");
        try {
            this.log.debug("operazione atomica = " + this.atomica);
            // In DataSource mode a connection is borrowed here and released in the finally block;
            // otherwise the shared connection is used as is.
            if (this.atomica)
                con = this.datasource.getConnection();
            else
                con = this.globalConnection;

            ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
            sqlQueryObject.addFromTable("soggetti");
            sqlQueryObject.addSelectField("soggetti.nome_soggetto");
            sqlQueryObject.addSelectField("soggetti.tipo_soggetto");
            sqlQueryObject.addWhereCondition("soggetti.is_default=?");
            sqlQueryObject.setANDLogicOperator(true);
            String sqlQuery = sqlQueryObject.createSQLQuery();
            this.log.debug("eseguo query : " + sqlQuery);
            stm = con.prepareStatement(sqlQuery);
            // Binds the single placeholder to 1, so only rows with is_default = 1 are returned.
            stm.setInt(1, 1);
            rs = stm.executeQuery();
            // Empty when no row matches, so an empty table gives an empty map rather than an
            // error.
            Map<String, String> soggetti = new HashMap<>();
            while (rs.next()) {
                // Keyed by tipo_soggetto. If two default rows share a type, for example type X
                // named A and then B, only the one read last survives. No ordering is requested,
                // so the database decides which row that is.
                soggetti.put(rs.getString("tipo_soggetto"), rs.getString("nome_soggetto"));
            }
            this.log.debug("getSoggettiDefault OK");
            return soggetti;
        } catch (Exception e) {
            // Any failure, including connection and SQL errors, reaches the caller as
            // DriverConfigurazioneException with the cause attached.
            throw new DriverConfigurazioneException("getSoggettiDefault error", e);
        } finally {
            // Chiudo statement and resultset
            try {
                // Close errors are ignored so they cannot replace the result or the original
                // exception.
                if (rs != null)
                    rs.close();
                if (stm != null)
                    stm.close();
            } catch (Exception e) {
            } // ignore
            try {
                // Only connections borrowed from the DataSource are closed, because the
                // caller-supplied one must stay open. If getConnection failed, con is null and the
                // resulting exception is swallowed here.
                if (this.atomica) {
                    this.log.debug("rilascio connessione al db...");
                    con.close();
                }
            } catch (Exception e) {
            } // ignore
        }
    }


}
