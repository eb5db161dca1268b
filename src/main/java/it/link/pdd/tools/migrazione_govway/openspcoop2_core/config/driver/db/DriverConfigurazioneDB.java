/*
 * Writes soggetti, servizi applicativi and porte into the destination database and reads porte
 * back. SQL is built with ISQLQueryObject and run through DriverConfigurazioneDB_LIB. Each public
 * method goes through esegui, which picks the connection for the mode, logs the step and wraps any
 * exception in DriverConfigurazioneException. Owners are never stored as tipo and nome: every
 * write and lookup binds them to a sub-select on soggetti for id_soggetto. Writing a porta runs
 * three steps in order on one connection: write the row, read it back for its id, then replace its
 * servizi applicativi links.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.IDriverConfigurazioneCRUD;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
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
 * Driver della configurazione sul database di destinazione. Costruito da un datasource (atomica)
 * ogni operazione prende e rilascia una connessione propria; costruito da una connessione, tutte
 * le operazioni la usano senza chiuderla.
 */
public class DriverConfigurazioneDB implements IDriverConfigurazioneCRUD {

	/**
	 * Set only by the first constructor. In connection mode it stays null, and esegui passes null
	 * so the library uses globalConnection.
	 */
	private DataSource datasource;
	/**
	 * Never closed here. The caller owns it, and its transaction.
	 */
	private Connection globalConnection;
	/**
	 * True takes a fresh connection from datasource per operation; false reuses globalConnection.
	 */
	private boolean atomica;
	private Logger log;
	/**
	 * Dialect name passed to SQLObjectFactory for every statement built here.
	 */
	private String tipoDB;

	/**
	 * Resolves the datasource via JNDI with the given context properties; a lookup failure becomes
	 * DriverConfigurazioneException naming the datasource.
	 */
	public DriverConfigurazioneDB(String nomeDataSource, Properties context, String tipoDB) throws DriverConfigurazioneException {
		this.log = LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		try {
			this.datasource = DriverConfigurazioneDB_LIB.lookup(nomeDataSource, context);
		} catch (Exception e) {
			throw new DriverConfigurazioneException("Impossibile recuperare il datasource ["+nomeDataSource+"]: "+e.getMessage(), e);
		}
		this.atomica = true;
		this.tipoDB = tipoDB;
	}

	/**
	 * A null logger falls back to the default one. A null connection is rejected here rather than
	 * at first use.
	 */
	public DriverConfigurazioneDB(Connection connection, Logger alog, String tipoDB) throws DriverConfigurazioneException {
		this.log = alog!=null ? alog : LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		if(connection==null) {
			throw new DriverConfigurazioneException("La connection non puo essere null.");
		}
		this.globalConnection = connection;
		this.atomica = false;
		this.tipoDB = tipoDB;
	}

	/**
	 * Logs the operation at debug, then runs op. Failures keep the operation in their message,
	 * e.g. "updateSoggetto [A/B] error: ...".
	 */
	private <T> T esegui(String operazione, DriverConfigurazioneDB_LIB.Operazione<T> op) throws DriverConfigurazioneException {
		this.log.debug(operazione+"...");
		try {
			return DriverConfigurazioneDB_LIB.esegui(this.atomica ? this.datasource : null, this.globalConnection, op);
		} catch (Exception e) {
			throw new DriverConfigurazioneException(operazione+" error: "+e.getMessage(), e);
		}
	}

	/**
	 * Conditions are joined with AND; the selected fields are left to the caller.
	 */
	private ISQLQueryObject select(String tabella, String ... condizioni) throws Exception {
		return DriverConfigurazioneDB_LIB.queryObject(this.tipoDB, tabella, condizioni);
	}

	/**
	 * Parenthesized sub-select with two placeholders, tipo then nome. Each place it appears adds
	 * those two parameters at that position in the SQL.
	 */
	private String sqlIdSoggetto() throws Exception {
		return DriverConfigurazioneDB_LIB.sqlIdSoggetto(this.tipoDB);
	}

	/**
	 * Selects every column. Rows come back keyed by lowercased column label, hence keys such as
	 * "nome_porta".
	 */
	private List<Map<String,Object>> righe(Connection con, ISQLQueryObject sqlQueryObject, Object ... params) throws Exception {
		sqlQueryObject.addSelectField("*");
		return DriverConfigurazioneDB_LIB.select(con, sqlQueryObject.createSQLQuery(), params);
	}

	/**
	 * Insert (old null) o update (della riga individuata da old) delle colonne date; il valore di
	 * id_soggetto e' la sotto-select del soggetto proprietario.
	 */
	private int scrittura(Connection con, String tabella, String[] colonne, Object[] valori, String condizioneOld, Object[] old) throws Exception {
		ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		if(old==null) {
			sqlQueryObject.addInsertTable(tabella);
			// An id_soggetto column gets the sub-select instead of one placeholder, so valori
			// carries two entries for it. For example, five servizi_applicativi columns take six
			// values.
			for (String colonna : colonne)
				sqlQueryObject.addInsertField(colonna, "id_soggetto".equals(colonna) ? sqlIdSoggetto() : "?");
			return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLInsert(), valori);
		}
		sqlQueryObject.addUpdateTable(tabella);
		for (String colonna : colonne)
			sqlQueryObject.addUpdateField(colonna, "id_soggetto".equals(colonna) ? sqlIdSoggetto() : "?");
		// condizioneOld has its own placeholders, filled by old after the SET values.
		sqlQueryObject.addWhereCondition(condizioneOld);
		// Parameters follow SQL order: SET values first, then WHERE values. updateSoggetto binds
		// four values and two old ones, six in all.
		Object[] params = new Object[valori.length+old.length];
		System.arraycopy(valori, 0, params, 0, valori.length);
		System.arraycopy(old, 0, params, valori.length, old.length);
		return DriverConfigurazioneDB_LIB.update(con, sqlQueryObject.createSQLUpdate(), params);
	}

	/**
	 * Returns the old key part when set, else the current one, so an update without old* fields
	 * finds the row by its new values.
	 */
	private static String nvl(String old, String attuale) {
		return old!=null ? old : attuale;
	}

	// ----- Soggetti

	@Override
	public boolean existsSoggetto(IDSoggetto idSoggetto) throws DriverConfigurazioneException {
		// True when at least one soggetti row has that tipo and nome.
		return esegui("existsSoggetto ["+idSoggetto+"]", con -> !righe(con, select("soggetti", "tipo_soggetto = ?", "nome_soggetto = ?"), idSoggetto.getTipo(), idSoggetto.getNome()).isEmpty());
	}

	@Override
	public void updateSoggetto(Soggetto soggetto) throws DriverConfigurazioneException {
		// The row key before the change. If A is renamed to B with oldNomeForUpdate set, old holds
		// A; left null, it holds B and only a row already named B matches.
		Object[] old = { nvl(soggetto.getOldTipoForUpdate(), soggetto.getTipo()), nvl(soggetto.getOldNomeForUpdate(), soggetto.getNome()) };
		// soggetti has no id_soggetto column, so the WHERE compares id with the sub-select fed by
		// the old tipo and nome. The updated row count is not checked.
		esegui("updateSoggetto ["+old[0]+"/"+old[1]+"]", con -> scrittura(con, "soggetti",
				new String[] { "tipo_soggetto", "nome_soggetto", "identificativo_porta", "is_router" },
				new Object[] { soggetto.getTipo(), soggetto.getNome(), soggetto.getIdentificativoPorta(), soggetto.isRouter() ? 1 : 0 },
				"id = "+sqlIdSoggetto(), old));
	}

	// ----- Servizi Applicativi

	@Override
	public boolean existsServizioApplicativo(IDServizioApplicativo id) throws DriverConfigurazioneException {
		// Three parameters: the name, then owner tipo and nome for the sub-select.
		return esegui("existsServizioApplicativo ["+id+"]", con -> !righe(con, select("servizi_applicativi", "nome = ?", "id_soggetto = "+sqlIdSoggetto()),
				id.getNome(), id.getIdSoggettoProprietario().getTipo(), id.getIdSoggettoProprietario().getNome()).isEmpty());
	}

	/**
	 * Shared by create and update. Five columns take six values, because the owner pair feeds the
	 * id_soggetto sub-select. When old is present it supplies nome, tipo and nome for the WHERE.
	 */
	private int scritturaServizioApplicativo(Connection con, ServizioApplicativo sa, Object[] old) throws Exception {
		return scrittura(con, "servizi_applicativi", new String[] { "nome", "id_soggetto", "utente", "password", "url_connettore" },
				new Object[] { sa.getNome(), sa.getTipoSoggettoProprietario(), sa.getNomeSoggettoProprietario(), sa.getUtente(), sa.getPassword(), sa.getUrlConnettore() },
				"nome = ? AND id_soggetto = "+sqlIdSoggetto(), old);
	}

	@Override
	public void createServizioApplicativo(ServizioApplicativo sa) throws DriverConfigurazioneException {
		// A null old selects an insert.
		esegui("createServizioApplicativo ["+sa.getNome()+"]", con -> scritturaServizioApplicativo(con, sa, null));
	}

	@Override
	public void updateServizioApplicativo(ServizioApplicativo sa) throws DriverConfigurazioneException {
		// Each old part falls back to the current value, so only the changed parts need their old*
		// field.
		Object[] old = { nvl(sa.getOldNomeForUpdate(), sa.getNome()), nvl(sa.getOldTipoSoggettoProprietarioForUpdate(), sa.getTipoSoggettoProprietario()),
				nvl(sa.getOldNomeSoggettoProprietarioForUpdate(), sa.getNomeSoggettoProprietario()) };
		esegui("updateServizioApplicativo ["+old[0]+"]", con -> scritturaServizioApplicativo(con, sa, old));
	}

	// ----- Porte

	/**
	 * Riscrive i servizi applicativi della porta (tabella porte_xxx_sa), cercati per nome tra
	 * quelli del soggetto proprietario.
	 */
	private void scritturaServiziApplicativi(Connection con, String tabella, long idPorta, List<String> serviziApplicativi, String tipoSoggetto, String nomeSoggetto) throws Exception {
		// Removes every existing link of the porta first, so the links end up matching the list
		// exactly. An empty list leaves the porta with none.
		ISQLQueryObject delete = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
		delete.addDeleteTable(tabella);
		delete.addWhereCondition("id_porta = ?");
		DriverConfigurazioneDB_LIB.update(con, delete.createSQLDelete(), idPorta);
		// Built once and reused for every name: the id of that servizio applicativo among the
		// owner's.
		ISQLQueryObject idSA = select("servizi_applicativi", "nome = ?", "id_soggetto = "+sqlIdSoggetto());
		idSA.addSelectField("id");
		for (String nome : serviziApplicativi) {
			ISQLQueryObject insert = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			insert.addInsertTable(tabella);
			insert.addInsertField("id_porta", "?");
			// Each insert binds four values: idPorta, the name, then owner tipo and nome for the
			// nested sub-select. Each name in the list, repeated or not, gets its own insert.
			insert.addInsertField("id_servizio_applicativo", "("+idSA.createSQLQuery()+")");
			DriverConfigurazioneDB_LIB.update(con, insert.createSQLInsert(), idPorta, nome, tipoSoggetto, nomeSoggetto);
		}
	}

	@Override
	public boolean existsPortaApplicativa(IDPortaApplicativaByNome id) throws DriverConfigurazioneException {
		// True when the lookup by nome and owner finds a row.
		return esegui("existsPortaApplicativa ["+id+"]", con -> getPortaApplicativa(con, id)!=null);
	}

	/**
	 * Uses the first matching row. The owner comes from the id, not the row, and servizi
	 * applicativi are not loaded.
	 */
	private PortaApplicativa getPortaApplicativa(Connection con, IDPortaApplicativaByNome id) throws Exception {
		List<Map<String,Object>> righe = righe(con, select("porte_applicative", "nome_porta = ?", "id_soggetto = "+sqlIdSoggetto()),
				id.getNome(), id.getSoggetto().getTipo(), id.getSoggetto().getNome());
		if(righe.isEmpty())
			return null;
		Map<String,Object> riga = righe.get(0);
		PortaApplicativa pa = new PortaApplicativa();
		// Casting through Number accepts whichever numeric type the JDBC driver returns for id.
		pa.setId(((Number) riga.get("id")).longValue());
		pa.setNome((String) riga.get("nome_porta"));
		pa.setTipoSoggettoProprietario(id.getSoggetto().getTipo());
		pa.setNomeSoggettoProprietario(id.getSoggetto().getNome());
		pa.setTipoServizio((String) riga.get("tipo_servizio"));
		pa.setNomeServizio((String) riga.get("nome_servizio"));
		pa.setAzione((String) riga.get("azione"));
		return pa;
	}

	/**
	 * Public variant: a missing porta raises an error instead of returning null, wrapped as
	 * DriverConfigurazioneException.
	 */
	public PortaApplicativa getPortaApplicativa(IDPortaApplicativaByNome id) throws DriverConfigurazioneException {
		return esegui("getPortaApplicativa ["+id+"]", con -> {
			PortaApplicativa pa = getPortaApplicativa(con, id);
			if(pa==null)
				throw new Exception("Porta applicativa non trovata");
			return pa;
		});
	}

	/**
	 * After writing, reads the row back by the new nome and owner to learn the id the link table
	 * needs. If the write matched nothing, the read-back is null and getId throws, which esegui
	 * wraps.
	 */
	private int scritturaPortaApplicativa(Connection con, PortaApplicativa pa, Object[] old) throws Exception {
		scrittura(con, "porte_applicative", new String[] { "nome_porta", "id_soggetto", "tipo_servizio", "nome_servizio", "azione" },
				new Object[] { pa.getNome(), pa.getTipoSoggettoProprietario(), pa.getNomeSoggettoProprietario(), pa.getTipoServizio(), pa.getNomeServizio(), pa.getAzione() },
				"nome_porta = ? AND id_soggetto = "+sqlIdSoggetto(), old);
		IDSoggetto proprietario = new IDSoggetto(pa.getTipoSoggettoProprietario(), pa.getNomeSoggettoProprietario());
		IDPortaApplicativaByNome id = new IDPortaApplicativaByNome();
		id.setNome(pa.getNome());
		id.setSoggetto(proprietario);
		scritturaServiziApplicativi(con, "porte_applicative_sa", getPortaApplicativa(con, id).getId(), pa.getServiziApplicativi(), proprietario.getTipo(), proprietario.getNome());
		// Always 1, whatever the number of rows touched.
		return 1;
	}

	@Override
	public void createPortaApplicativa(PortaApplicativa pa) throws DriverConfigurazioneException {
		esegui("createPortaApplicativa ["+pa.getNome()+"]", con -> scritturaPortaApplicativa(con, pa, null));
	}

	@Override
	public void updatePortaApplicativa(PortaApplicativa pa) throws DriverConfigurazioneException {
		// Old nome, then old owner tipo and nome, matching the placeholder order of the WHERE.
		Object[] old = { nvl(pa.getOldNomeForUpdate(), pa.getNome()), nvl(pa.getOldTipoSoggettoProprietarioForUpdate(), pa.getTipoSoggettoProprietario()),
				nvl(pa.getOldNomeSoggettoProprietarioForUpdate(), pa.getNomeSoggettoProprietario()) };
		esegui("updatePortaApplicativa ["+old[0]+"]", con -> scritturaPortaApplicativa(con, pa, old));
	}

	@Override
	public boolean existsPortaDelegata(IDPortaDelegata id) throws DriverConfigurazioneException {
		return esegui("existsPortaDelegata ["+id+"]", con -> getPortaDelegata(con, id)!=null);
	}

	/**
	 * Matched on location and fruitore owner, not on nome_porta.
	 */
	private PortaDelegata getPortaDelegata(Connection con, IDPortaDelegata id) throws Exception {
		List<Map<String,Object>> righe = righe(con, select("porte_delegate", "location = ?", "id_soggetto = "+sqlIdSoggetto()),
				id.getLocationPD(), id.getSoggettoFruitore().getTipo(), id.getSoggettoFruitore().getNome());
		if(righe.isEmpty())
			return null;
		Map<String,Object> riga = righe.get(0);
		PortaDelegata pd = new PortaDelegata();
		pd.setId(((Number) riga.get("id")).longValue());
		pd.setNome((String) riga.get("nome_porta"));
		pd.setLocation((String) riga.get("location"));
		pd.setTipoSoggettoProprietario(id.getSoggettoFruitore().getTipo());
		pd.setNomeSoggettoProprietario(id.getSoggettoFruitore().getNome());
		pd.setTipoSoggettoErogatore((String) riga.get("tipo_soggetto_erogatore"));
		pd.setNomeSoggettoErogatore((String) riga.get("nome_soggetto_erogatore"));
		pd.setTipoServizio((String) riga.get("tipo_servizio"));
		pd.setNomeServizio((String) riga.get("nome_servizio"));
		pd.setAzione((String) riga.get("azione"));
		pd.setAutenticazione((String) riga.get("autenticazione"));
		pd.setAutorizzazione((String) riga.get("autorizzazione"));
		return pd;
	}

	/**
	 * Public variant: a missing porta raises an error instead of returning null.
	 */
	public PortaDelegata getPortaDelegata(IDPortaDelegata id) throws DriverConfigurazioneException {
		return esegui("getPortaDelegata ["+id+"]", con -> {
			PortaDelegata pd = getPortaDelegata(con, id);
			if(pd==null)
				throw new Exception("Porta delegata non trovata");
			return pd;
		});
	}

	/**
	 * Una porta senza location e' raggiungibile con il suo nome, che diventa la location.
	 */
	private int scritturaPortaDelegata(Connection con, PortaDelegata pd, Object[] old) throws Exception {
		// Null or empty location becomes nome. A porta PD1 with no location is stored, and later
		// looked up, as location PD1.
		String location = pd.getLocation()!=null && !"".equals(pd.getLocation()) ? pd.getLocation() : pd.getNome();
		// The update's WHERE matches nome_porta and owner, while the read-back below matches
		// location. Both must point to the same row.
		scrittura(con, "porte_delegate", new String[] { "nome_porta", "location", "id_soggetto", "tipo_soggetto_erogatore", "nome_soggetto_erogatore",
				"tipo_servizio", "nome_servizio", "azione", "autenticazione", "autorizzazione" },
				new Object[] { pd.getNome(), location, pd.getTipoSoggettoProprietario(), pd.getNomeSoggettoProprietario(), pd.getTipoSoggettoErogatore(), pd.getNomeSoggettoErogatore(),
						pd.getTipoServizio(), pd.getNomeServizio(), pd.getAzione(), pd.getAutenticazione(), pd.getAutorizzazione() },
				"nome_porta = ? AND id_soggetto = "+sqlIdSoggetto(), old);
		// Read back by the stored location and the new owner to get the id for the link table.
		IDPortaDelegata id = new IDPortaDelegata();
		id.setLocationPD(location);
		id.setSoggettoFruitore(new IDSoggetto(pd.getTipoSoggettoProprietario(), pd.getNomeSoggettoProprietario()));
		scritturaServiziApplicativi(con, "porte_delegate_sa", getPortaDelegata(con, id).getId(), pd.getServiziApplicativi(), pd.getTipoSoggettoProprietario(), pd.getNomeSoggettoProprietario());
		// As with porte applicative, always 1 regardless of rows written.
		return 1;
	}

	@Override
	public void createPortaDelegata(PortaDelegata pd) throws DriverConfigurazioneException {
		esegui("createPortaDelegata ["+pd.getNome()+"]", con -> scritturaPortaDelegata(con, pd, null));
	}

	@Override
	public void updatePortaDelegata(PortaDelegata pd) throws DriverConfigurazioneException {
		Object[] old = { nvl(pd.getOldNomeForUpdate(), pd.getNome()), nvl(pd.getOldTipoSoggettoProprietarioForUpdate(), pd.getTipoSoggettoProprietario()),
				nvl(pd.getOldNomeSoggettoProprietarioForUpdate(), pd.getNomeSoggettoProprietario()) };
		// The same old-key fallback as updatePortaApplicativa; the old key selects the row by
		// nome_porta.
		esegui("updatePortaDelegata ["+old[0]+"]", con -> scritturaPortaDelegata(con, pd, old));
	}

}
