/*
 * Reads and writes registry entities on the destination database with SQL built by ISQLQueryObject
 * for the configured tipoDB. Each public method wraps its work in a lambda passed to esegui, which
 * runs it on the datasource or on the shared connection and turns any failure into a
 * DriverRegistroServiziException naming the operation. Rows are found by natural keys, not ids.
 * References to soggetti, accordi and servizi are resolved inside the statement by sub-selects, so
 * each parameter array must follow the order in which fields and conditions are added. Child rows,
 * such as azioni and fruitori, are rewritten from the entity's lists.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.db;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDRuolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Connettore;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.DriverRegistroServiziException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDAccordoFactory;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDriverRegistroServiziCRUD;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;

import java.sql.Connection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.slf4j.Logger;

/**
 * Driver del registro sul database di destinazione. Costruito da un datasource (atomica) ogni
 * operazione prende e rilascia una connessione propria; costruito da una connessione, tutte le
 * operazioni la usano senza chiuderla.
 */
public class DriverRegistroServiziDB implements IDriverRegistroServiziCRUD {

	/**
	 * Set only by the datasource constructor; it stays null in connection mode.
	 */
	private DataSource datasource;
	/**
	 * Set only by the connection constructor; this class uses the connection but never closes it.
	 */
	private Connection globalConnection;
	/**
	 * True only in datasource mode; esegui passes the datasource only when it is true, so the
	 * shared connection is used otherwise.
	 */
	private boolean atomica;
	private Logger log;
	/**
	 * Passed to every query-object factory call to pick the SQL dialect.
	 */
	private String tipoDB;

	/**
	 * Lookup failures are wrapped with the datasource name in the message, so the driver is never
	 * left half-built.
	 */
	public DriverRegistroServiziDB(String nomeDataSource, Properties context, String tipoDB) throws DriverRegistroServiziException {
		this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_REGISTRO");
		try {
			this.datasource = DriverConfigurazioneDB_LIB.lookup(nomeDataSource, context);
		} catch (Exception e) {
			throw new DriverRegistroServiziException("Impossibile recuperare il datasource ["+nomeDataSource+"]: "+e.getMessage(), e);
		}
		this.atomica = true;
		this.tipoDB = tipoDB;
	}

	/**
	 * A null logger falls back to the default one, while a null connection is rejected before any
	 * field is set.
	 */
	public DriverRegistroServiziDB(Connection connection, Logger alog, String tipoDB) throws DriverRegistroServiziException {
		this.log = alog!=null ? alog : LoggerWrapperFactory.getLogger("DRIVER_DB_REGISTRO");
		if(connection==null) {
			throw new DriverRegistroServiziException("La connection non puo essere null.");
		}
		this.globalConnection = connection;
		this.atomica = false;
		this.tipoDB = tipoDB;
	}

	/**
	 * Logs the operation at debug level, then returns the lambda's value. A failure becomes, for
	 * example, "existsSoggetto [spc/Ente] error: <cause message>", with the cause kept.
	 */
	private <T> T esegui(String operazione, DriverConfigurazioneDB_LIB.Operazione<T> op) throws DriverRegistroServiziException {
		this.log.debug(operazione+"...");
		try {
			return DriverConfigurazioneDB_LIB.esegui(this.atomica ? this.datasource : null, this.globalConnection, op);
		} catch (Exception e) {
			throw new DriverRegistroServiziException(operazione+" error: "+e.getMessage(), e);
		}
	}

	/**
	 * Builds a query object for the table with the given WHERE conditions; callers add the select
	 * fields themselves.
	 */
	private ISQLQueryObject select(String tabella, String ... condizioni) throws Exception {
		return DriverConfigurazioneDB_LIB.queryObject(this.tipoDB, tabella, condizioni);
	}

	/**
	 * Callers bind this sub-select with a soggetto's tipo and then its nome, as the parameter
	 * arrays throughout this class show.
	 */
	private String sqlIdSoggetto() throws Exception {
		return DriverConfigurazioneDB_LIB.sqlIdSoggetto(this.tipoDB);
	}

	/** Sotto-select dell'id di un accordo dati nome, versione, tipo e nome del referente. */
	private String sqlIdAccordo(String tabella) throws Exception {
		// The conditions run nome, versione, referente, which matches valori(IDAccordo): for
		// example {"Acc","1","spc","Ente"}.
		ISQLQueryObject sqlQueryObject = select(tabella, "nome = ?", "versione = ?", "id_referente = "+sqlIdSoggetto());
		sqlQueryObject.addSelectField("id");
		// The parentheses let the sub-select stand as a single value, both in "id = ..."
		// conditions and as an insert or update field value.
		return "("+sqlQueryObject.createSQLQuery()+")";
	}

	private static Object[] valori(IDAccordo id) {
		// Requires a non-null referente; the order must match the placeholders in sqlIdAccordo.
		return new Object[] { id.getNome(), id.getVersione(), id.getSoggettoReferente().getTipo(), id.getSoggettoReferente().getNome() };
	}

	/**
	 * Selects only the id and reports true when at least one row comes back.
	 */
	private boolean exists(Connection con, ISQLQueryObject sqlQueryObject, Object ... params) throws Exception {
		sqlQueryObject.addSelectField("id");
		return !DriverConfigurazioneDB_LIB.select(con, sqlQueryObject.createSQLQuery(), params).isEmpty();
	}

	/**
	 * Appends values after an array, for example {a,b} plus c gives {a,b,c}; updates use it to add
	 * WHERE parameters after the SET values.
	 */
	private static Object[] concat(Object[] a, Object ... b) {
		Object[] r = new Object[a.length+b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	// ----- Porte di Dominio

	@Override
	public boolean existsPortaDominio(String nome) throws DriverRegistroServiziException {
		// A porta di dominio exists when a pdd row has exactly this nome.
		return esegui("existsPortaDominio ["+nome+"]", con -> exists(con, select("pdd", "nome = ?"), nome));
	}

	@Override
	public void createPortaDominio(PortaDominio porta) throws DriverRegistroServiziException {
		// Only the nome column is written; the lambda returns the update result because esegui
		// expects a value.
		esegui("createPortaDominio ["+porta.getNome()+"]", con -> {
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addInsertTable("pdd");
			sqlQueryObject.addInsertField("nome", "?");
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), porta.getNome());
		});
	}

	@Override
	public void updatePortaDominio(PortaDominio porta) throws DriverRegistroServiziException {
		// Without an old nome the row is matched on the current nome, so the update leaves the
		// name unchanged; with old "pddA" and nome "pddB" the row is renamed.
		String oldNome = porta.getOldNomeForUpdate()!=null ? porta.getOldNomeForUpdate() : porta.getNome();
		esegui("updatePortaDominio ["+oldNome+"]", con -> {
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addUpdateTable("pdd");
			sqlQueryObject.addUpdateField("nome", "?");
			sqlQueryObject.addWhereCondition("nome = ?");
			// The SET value comes before the WHERE value, matching the order in which they were
			// added.
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), porta.getNome(), oldNome);
		});
	}

	// ----- Soggetti

	@Override
	public boolean existsSoggetto(IDSoggetto idSoggetto) throws DriverRegistroServiziException {
		// Binds tipo and then nome, matching the two conditions.
		return esegui("existsSoggetto ["+idSoggetto+"]", con -> exists(con, select("soggetti", "tipo_soggetto = ?", "nome_soggetto = ?"), idSoggetto.getTipo(), idSoggetto.getNome()));
	}

	private ISQLQueryObject scritturaSoggetto(Soggetto soggetto, boolean insert) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		// Insert and update use these seven columns in the same order, which must stay aligned
		// with valori(Soggetto).
		String[] colonne = { "tipo_soggetto", "nome_soggetto", "identificativo_porta", "codice_ipa", "server", "tipo_connettore", "url_connettore" };
		if(insert) {
			sqlQueryObject.addInsertTable("soggetti");
			for (String colonna : colonne)
				sqlQueryObject.addInsertField(colonna, "?");
		} else {
			sqlQueryObject.addUpdateTable("soggetti");
			for (String colonna : colonne)
				sqlQueryObject.addUpdateField(colonna, "?");
			// The WHERE values follow the seven SET values in the parameter array.
			sqlQueryObject.addWhereCondition("tipo_soggetto = ?");
			sqlQueryObject.addWhereCondition("nome_soggetto = ?");
			// The two key conditions are joined with AND so that only the soggetto matching both
			// tipo and nome is updated.
			sqlQueryObject.setANDLogicOperator(true);
		}
		return sqlQueryObject;
	}

	private static Object[] valori(Soggetto soggetto) {
		Connettore connettore = soggetto.getConnettore();
		// The order matches the column list, portaDominio goes into 'server', and a null
		// connettore binds two nulls.
		return new Object[] { soggetto.getTipo(), soggetto.getNome(), soggetto.getIdentificativoPorta(), soggetto.getCodiceIpa(), soggetto.getPortaDominio(),
				connettore!=null ? connettore.getTipo() : null, connettore!=null ? connettore.getUrl() : null };
	}

	@Override
	public void createSoggetto(Soggetto soggetto) throws DriverRegistroServiziException {
		esegui("createSoggetto ["+soggetto.getTipo()+"/"+soggetto.getNome()+"]",
				con -> DriverConfigurazioneDB_LIB.update(con, scritturaSoggetto(soggetto, true).createSQLInsert(), valori(soggetto)));
	}

	@Override
	public void updateSoggetto(Soggetto soggetto) throws DriverRegistroServiziException {
		// Each old value falls back on its own. For example, with old nome "EnteA", nome "EnteB"
		// and no old tipo, the nine parameters end with the current tipo and "EnteA".
		String oldTipo = soggetto.getOldTipoForUpdate()!=null ? soggetto.getOldTipoForUpdate() : soggetto.getTipo();
		String oldNome = soggetto.getOldNomeForUpdate()!=null ? soggetto.getOldNomeForUpdate() : soggetto.getNome();
		esegui("updateSoggetto ["+oldTipo+"/"+oldNome+"]",
				con -> DriverConfigurazioneDB_LIB.update(con, scritturaSoggetto(soggetto, false).createSQLUpdate(), concat(valori(soggetto), oldTipo, oldNome)));
	}

	public Soggetto getSoggetto(IDSoggetto idSoggetto) throws DriverRegistroServiziException {
		return esegui("getSoggetto ["+idSoggetto+"]", con -> {
			// Every column is read, and only the first matching row is used.
			ISQLQueryObject sqlQueryObject = select("soggetti", "tipo_soggetto = ?", "nome_soggetto = ?");
			sqlQueryObject.addSelectField("*");
			List<Map<String,Object>> righe = DriverConfigurazioneDB_LIB.select(con, sqlQueryObject.createSQLQuery(), idSoggetto.getTipo(), idSoggetto.getNome());
			// The exception is wrapped by esegui, so callers see a DriverRegistroServiziException.
			if(righe.isEmpty())
				throw new Exception("Soggetto non trovato");
			Map<String,Object> riga = righe.get(0);
			Soggetto soggetto = new Soggetto();
			// The value is read through Number because JDBC drivers may return Integer, Long or
			// BigDecimal for the id column.
			soggetto.setId(((Number) riga.get("id")).longValue());
			soggetto.setTipo((String) riga.get("tipo_soggetto"));
			soggetto.setNome((String) riga.get("nome_soggetto"));
			soggetto.setIdentificativoPorta((String) riga.get("identificativo_porta"));
			soggetto.setCodiceIpa((String) riga.get("codice_ipa"));
			soggetto.setPortaDominio((String) riga.get("server"));
			Connettore connettore = new Connettore();
			connettore.setTipo((String) riga.get("tipo_connettore"));
			connettore.setUrl((String) riga.get("url_connettore"));
			soggetto.setConnettore(connettore);
			return soggetto;
		});
	}

	// ----- Accordi di Servizio Parte Comune

	@Override
	public boolean existsAccordoServizioParteComune(IDAccordo idAccordo) throws DriverRegistroServiziException {
		// The outer query on accordi matches the id from the sub-select, which is bound with the
		// four key values.
		return esegui("existsAccordoServizioParteComune ["+idAccordo+"]", con -> exists(con, select("accordi", "id = "+sqlIdAccordo("accordi")), valori(idAccordo)));
	}

	/**
	 * Returns the destination id for the accordo's natural key and throws when no row matches.
	 */
	private long getIdAccordo(Connection con, IDAccordo idAccordo) throws Exception {
		ISQLQueryObject sqlQueryObject = select("accordi", "id = "+sqlIdAccordo("accordi"));
		sqlQueryObject.addSelectField("id");
		List<Map<String,Object>> righe = DriverConfigurazioneDB_LIB.select(con, sqlQueryObject.createSQLQuery(), valori(idAccordo));
		if(righe.isEmpty())
			throw new Exception("Accordo ["+idAccordo+"] non trovato");
		return ((Number) righe.get(0).get("id")).longValue();
	}

	/**
	 * Scrive i campi dell'accordo (update se idAccordo non e' null) e ne riscrive le azioni.
	 */
	private int scritturaAccordo(Connection con, AccordoServizioParteComune accordo, IDAccordo idAccordo) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		// A non-composite accordo gets a literal NULL, which adds no placeholders, so the
		// parameter array must grow only in the composite case.
		String idCooperazione = accordo.getServizioComposto()!=null ? sqlIdAccordo("accordi_cooperazione") : "NULL";
		// There are four own values, two of which feed the referente sub-select, plus four for the
		// cooperation sub-select when composite. That gives 8 parameters in that case and 4
		// otherwise, and an update appends the id to make 9 or 5.
		Object[] valori = concat(new Object[] { accordo.getNome(), accordo.getVersione(), accordo.getSoggettoReferente().getTipo(), accordo.getSoggettoReferente().getNome() },
				accordo.getServizioComposto()!=null ? valori(accordo.getServizioComposto()) : new Object[0]);
		if(idAccordo==null) {
			sqlQueryObject.addInsertTable("accordi");
			sqlQueryObject.addInsertField("nome", "?");
			sqlQueryObject.addInsertField("versione", "?");
			sqlQueryObject.addInsertField("id_referente", sqlIdSoggetto());
			sqlQueryObject.addInsertField("id_accordo_cooperazione", idCooperazione);
			DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), valori);
		} else {
			// The id is resolved with the old identity before the row is changed, because
			// afterwards the old nome or versione may no longer match.
			long id = getIdAccordo(con, idAccordo);
			sqlQueryObject.addUpdateTable("accordi");
			sqlQueryObject.addUpdateField("nome", "?");
			sqlQueryObject.addUpdateField("versione", "?");
			sqlQueryObject.addUpdateField("id_referente", sqlIdSoggetto());
			sqlQueryObject.addUpdateField("id_accordo_cooperazione", idCooperazione);
			sqlQueryObject.addWhereCondition("id = ?");
			DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), concat(valori, id));
			ISQLQueryObject delete = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			delete.addDeleteTable("accordi_azioni");
			delete.addWhereCondition("id_accordo = ?");
			// Clears the stored azioni so that the insert loop below replaces them rather than
			// adding to them.
			DriverConfigurazioneDB_LIB.update(con, delete.createSQLDelete(), id);
		}
		// The id is read again with the new identity, so the same path serves both insert and
		// update; the factory rejects a null nome here.
		long id = getIdAccordo(con, IDAccordoFactory.getInstance().getIDAccordoFromAccordo(accordo));
		// One row is inserted per list entry, in list order; an empty list leaves the accordo
		// without azioni.
		for (String azione : accordo.getAzioni()) {
			ISQLQueryObject insert = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			insert.addInsertTable("accordi_azioni");
			insert.addInsertField("id_accordo", "?");
			insert.addInsertField("nome", "?");
			DriverConfigurazioneDB_LIB.update(con, insert.createSQLInsert(), id, azione);
		}
		// The constant return only satisfies esegui's value type.
		return 1;
	}

	@Override
	public void createAccordoServizioParteComune(AccordoServizioParteComune accordo) throws DriverRegistroServiziException {
		esegui("createAccordoServizioParteComune ["+accordo.getNome()+"]", con -> scritturaAccordo(con, accordo, null));
	}

	@Override
	public void updateAccordoServizioParteComune(AccordoServizioParteComune accordo) throws DriverRegistroServiziException {
		// Without an old identity, the row is matched on the current nome, versione and referente.
		IDAccordo old = accordo.getOldIDAccordoForUpdate()!=null ? accordo.getOldIDAccordoForUpdate() : IDAccordoFactory.getInstance().getIDAccordoFromAccordo(accordo);
		esegui("updateAccordoServizioParteComune ["+old+"]", con -> scritturaAccordo(con, accordo, old));
	}

	/**
	 * Only the id is queried; nome, versione and referente are copied from the argument, while
	 * azioni stay empty and servizioComposto stays null.
	 */
	public AccordoServizioParteComune getAccordoServizioParteComune(IDAccordo idAccordo) throws DriverRegistroServiziException {
		return esegui("getAccordoServizioParteComune ["+idAccordo+"]", con -> {
			AccordoServizioParteComune accordo = new AccordoServizioParteComune();
			accordo.setId(getIdAccordo(con, idAccordo));
			accordo.setNome(idAccordo.getNome());
			accordo.setVersione(idAccordo.getVersione());
			accordo.setSoggettoReferente(idAccordo.getSoggettoReferente());
			return accordo;
		});
	}

	// ----- Accordi di Servizio Parte Specifica

	/** Sotto-select dell'id di un servizio dati tipo, nome, tipo e nome dell'erogatore. */
	private String sqlIdServizio() throws Exception {
		// The conditions run servizio tipo, servizio nome, then erogatore tipo and erogatore nome
		// for the soggetto sub-select, which makes four parameters.
		ISQLQueryObject sqlQueryObject = select("servizi", "tipo_servizio = ?", "nome_servizio = ?", "id_soggetto = "+sqlIdSoggetto());
		sqlQueryObject.addSelectField("id");
		return "("+sqlQueryObject.createSQLQuery()+")";
	}

	@Override
	public boolean existsAccordoServizioParteSpecifica(IDServizio idServizio) throws DriverRegistroServiziException {
		// Binds the four values in the order that sqlIdServizio expects.
		return esegui("existsAccordoServizioParteSpecifica ["+idServizio+"]", con -> exists(con, select("servizi", "id = "+sqlIdServizio()),
				idServizio.getTipo(), idServizio.getNome(), idServizio.getSoggettoErogatore().getTipo(), idServizio.getSoggettoErogatore().getNome()));
	}

	/**
	 * Scrive i campi del servizio (update se old non e' null) e ne riscrive i fruitori.
	 */
	private int scritturaServizio(Connection con, AccordoServizioParteSpecifica accordo, Object[] old) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		Connettore connettore = accordo.getConnettore();
		// Eight values fill seven columns, because the id_soggetto sub-select takes two of them,
		// the erogatore tipo and nome, in third and fourth place.
		Object[] valori = { accordo.getServizio().getTipo(), accordo.getServizio().getNome(), accordo.getServizio().getTipoSoggettoErogatore(), accordo.getServizio().getNomeSoggettoErogatore(),
				accordo.getIdAccordo(), accordo.isServizioCorrelato() ? 1 : 0, connettore!=null ? connettore.getTipo() : null, connettore!=null ? connettore.getUrl() : null };
		String[] colonne = { "tipo_servizio", "nome_servizio", "id_soggetto", "id_accordo", "servizio_correlato", "tipo_connettore", "url_connettore" };
		if(old==null) {
			sqlQueryObject.addInsertTable("servizi");
			for (String colonna : colonne)
				sqlQueryObject.addInsertField(colonna, "id_soggetto".equals(colonna) ? sqlIdSoggetto() : "?");
			DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), valori);
		} else {
			sqlQueryObject.addUpdateTable("servizi");
			for (String colonna : colonne)
				sqlQueryObject.addUpdateField(colonna, "id_soggetto".equals(colonna) ? sqlIdSoggetto() : "?");
			// The WHERE sub-select is bound with the four old values, which come after the eight
			// new ones, twelve in all.
			sqlQueryObject.addWhereCondition("id = "+sqlIdServizio());
			DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), concat(valori, old));
		}
		// The new identity of the servizio, used below to reach it after the insert or update.
		Object[] id = { valori[0], valori[1], valori[2], valori[3] };
		ISQLQueryObject delete = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		delete.addDeleteTable("servizi_fruitori");
		delete.addWhereCondition("id_servizio = "+sqlIdServizio());
		// Runs on create too, where it normally deletes nothing; on update it clears the old
		// fruitori before reinsertion.
		DriverConfigurazioneDB_LIB.update(con, delete.createSQLDelete(), id);
		for (Long idFruitore : accordo.getFruitori()) {
			ISQLQueryObject insert = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			insert.addInsertTable("servizi_fruitori");
			insert.addInsertField("id_servizio", sqlIdServizio());
			insert.addInsertField("id_soggetto", "?");
			// The four servizio key values feed the id_servizio sub-select, and the fruitore id
			// fills the last placeholder.
			DriverConfigurazioneDB_LIB.update(con, insert.createSQLInsert(), concat(id, idFruitore));
		}
		return 1;
	}

	@Override
	public void createAccordoServizioParteSpecifica(AccordoServizioParteSpecifica accordo) throws DriverRegistroServiziException {
		esegui("createAccordoServizioParteSpecifica ["+accordo.getServizio().getNome()+"]", con -> scritturaServizio(con, accordo, null));
	}

	@Override
	public void updateAccordoServizioParteSpecifica(AccordoServizioParteSpecifica accordo) throws DriverRegistroServiziException {
		// The order must match sqlIdServizio. The values are used as given with no fallback, so
		// null entries bind as null and the update matches no row.
		Object[] old = { accordo.getServizio().getOldTipoForUpdate(), accordo.getServizio().getOldNomeForUpdate(),
				accordo.getServizio().getOldTipoSoggettoErogatoreForUpdate(), accordo.getServizio().getOldNomeSoggettoErogatoreForUpdate() };
		// The log label shows only the old servizio nome.
		esegui("updateAccordoServizioParteSpecifica ["+old[1]+"]", con -> scritturaServizio(con, accordo, old));
	}

	// ----- Accordi di Cooperazione

	@Override
	public boolean existsAccordoCooperazione(IDAccordoCooperazione idAccordo) throws DriverRegistroServiziException {
		// Works like the parte comune check, but on the accordi_cooperazione table.
		return esegui("existsAccordoCooperazione ["+idAccordo+"]", con -> exists(con, select("accordi_cooperazione", "id = "+sqlIdAccordo("accordi_cooperazione")), valori(idAccordo)));
	}

	private int scritturaAccordoCooperazione(Connection con, AccordoCooperazione accordo, IDAccordoCooperazione old) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		// The referente's tipo and nome feed the id_referente sub-select, so the referente must be
		// non-null.
		Object[] valori = { accordo.getNome(), accordo.getVersione(), accordo.getSoggettoReferente().getTipo(), accordo.getSoggettoReferente().getNome() };
		if(old==null) {
			sqlQueryObject.addInsertTable("accordi_cooperazione");
			sqlQueryObject.addInsertField("nome", "?");
			sqlQueryObject.addInsertField("versione", "?");
			sqlQueryObject.addInsertField("id_referente", sqlIdSoggetto());
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), valori);
		}
		sqlQueryObject.addUpdateTable("accordi_cooperazione");
		sqlQueryObject.addUpdateField("nome", "?");
		sqlQueryObject.addUpdateField("versione", "?");
		sqlQueryObject.addUpdateField("id_referente", sqlIdSoggetto());
		// The row is found through the old identity, whose four values come after the four new
		// ones.
		sqlQueryObject.addWhereCondition("id = "+sqlIdAccordo("accordi_cooperazione"));
		return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), concat(valori, valori(old)));
	}

	@Override
	public void createAccordoCooperazione(AccordoCooperazione accordo) throws DriverRegistroServiziException {
		esegui("createAccordoCooperazione ["+accordo.getNome()+"]", con -> scritturaAccordoCooperazione(con, accordo, null));
	}

	@Override
	public void updateAccordoCooperazione(AccordoCooperazione accordo) throws DriverRegistroServiziException {
		// Taken as is, with no fallback to the accordo's current identity.
		IDAccordoCooperazione old = accordo.getOldIDAccordoForUpdate();
		esegui("updateAccordoCooperazione ["+old+"]", con -> scritturaAccordoCooperazione(con, accordo, old));
	}

	// ----- Ruoli

	@Override
	public boolean existsRuolo(IDRuolo idRuolo) throws DriverRegistroServiziException {
		// A ruolo exists when a ruoli row has exactly this nome.
		return esegui("existsRuolo ["+idRuolo+"]", con -> exists(con, select("ruoli", "nome = ?"), idRuolo.getNome()));
	}

	@Override
	public void createRuolo(Ruolo ruolo) throws DriverRegistroServiziException {
		esegui("createRuolo ["+ruolo.getNome()+"]", con -> {
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addInsertTable("ruoli");
			sqlQueryObject.addInsertField("nome", "?");
			sqlQueryObject.addInsertField("descrizione", "?");
			// The descrizione may be null and is bound as such.
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), ruolo.getNome(), ruolo.getDescrizione());
		});
	}

	@Override
	public void updateRuolo(Ruolo ruolo) throws DriverRegistroServiziException {
		// Only the descrizione is rewritten, and the row is matched by nome, so a ruolo cannot be
		// renamed here.
		esegui("updateRuolo ["+ruolo.getNome()+"]", con -> {
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			sqlQueryObject.addUpdateTable("ruoli");
			sqlQueryObject.addUpdateField("descrizione", "?");
			sqlQueryObject.addWhereCondition("nome = ?");
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), ruolo.getDescrizione(), ruolo.getNome());
		});
	}

}
