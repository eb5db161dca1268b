/*
 * Reads the identifiers of subjects, applicative services, applicative ports and delegated ports
 * from the 1.4 source database and returns them as the source's org.openspcoop ID types. Each
 * instance wraps a V2 driver built from the same arguments. Some methods forward to it unchanged,
 * one copies its results into the source types, and the others run their own select through a
 * shared helper that builds the SQL for tipoDB and runs it with DriverConfigurazioneDB_LIB.esegui.
 * The methods built on that helper return null, not an empty array, when no row matches.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.drivers;

import it.link.pdd.tools.migrazione_govway.drivers.DriverConfigurazioneServiziOpenSPCoopV2;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.utils.sql.ISQLQueryObject;
import it.link.pdd.tools.migrazione_govway.utils.sql.SQLObjectFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;

import java.sql.Connection;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.config.driver.IDPortaDelegata;
import org.openspcoop.dao.config.driver.IDServizioApplicativo;
import org.slf4j.Logger;

/**
 * Interrogazioni sul database sorgente 1.4 che le librerie della sorgente non offrono. Quelle gia'
 * presenti in DriverConfigurazioneServiziOpenSPCoopV2, sulle stesse tabelle, sono eseguite da
 * quel driver, costruito con gli stessi parametri.
 */
public class DriverConfigurazioneServiziOpenSPCoopV1 {

	/**
	 * Copied from the wrapped driver, so the JNDI lookup happens only in the V2 constructor.
	 */
	public DataSource datasource = null;
	/**
	 * Set only by the Connection constructor; stays null in datasource mode.
	 */
	protected Connection globalConnection = null;
	/**
	 * When true the helper passes the datasource to esegui; when false it passes null together
	 * with globalConnection.
	 */
	protected boolean atomica = true;
	protected Logger log = null;
	protected String tipoDB = null;
	private DriverConfigurazioneServiziOpenSPCoopV2 driver;

	public DriverConfigurazioneServiziOpenSPCoopV1(String nomeDataSource, Properties context, String tipoDB) throws Exception {
		this(nomeDataSource, context, null, tipoDB);
	}

	public DriverConfigurazioneServiziOpenSPCoopV1(String nomeDataSource, Properties context, Logger alog, String tipoDB) throws Exception {
		// The V2 driver must be built first, because its datasource is read just below; it gets
		// alog as given, even when null.
		this.driver = new DriverConfigurazioneServiziOpenSPCoopV2(nomeDataSource, context, alog, tipoDB);
		this.log = alog!=null ? alog : LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		this.datasource = this.driver.datasource;
		this.atomica = true;
		this.tipoDB = tipoDB;
	}

	/**
	 * Connection mode: the given connection is kept and atomica is false, so every select runs on
	 * it.
	 */
	public DriverConfigurazioneServiziOpenSPCoopV1(Connection connection, Logger alog, String tipoDB) throws Exception {
		this.driver = new DriverConfigurazioneServiziOpenSPCoopV2(connection, alog, tipoDB);
		this.log = alog!=null ? alog : LoggerWrapperFactory.getLogger("DRIVER_DB_CONFIGURAZIONE");
		this.globalConnection = connection;
		this.atomica = false;
		this.tipoDB = tipoDB;
	}

	/**
	 * Le righe della select sulla tabella: i campi dati e le condizioni dati, in AND.
	 */
	private List<Map<String,Object>> select(String operazione, String[] tabelle, String[] campi, String ... condizioni) throws DriverConfigurazioneException {
		this.log.debug(operazione+"...");
		try {
			this.log.debug("operazione atomica = " + this.atomica);
			// A new query object on each call, since an instance accumulates fields and
			// conditions.
			ISQLQueryObject sqlQueryObject = SQLObjectFactory.createSQLQueryObject(this.tipoDB);
			for (String tabella : tabelle)
				sqlQueryObject.addFromTable(tabella);
			for (String campo : campi)
				sqlQueryObject.addSelectField(campo);
			for (String condizione : condizioni)
				sqlQueryObject.addWhereCondition(condizione);
			// AND makes every condition required, such as the join between soggetti and the other
			// table.
			sqlQueryObject.setANDLogicOperator(true);
			return DriverConfigurazioneDB_LIB.esegui(this.atomica ? this.datasource : null, this.globalConnection,
					con -> DriverConfigurazioneDB_LIB.select(con, sqlQueryObject.createSQLQuery()));
		} catch (Exception e) {
			// Any failure, including an unhandled tipoDB, is wrapped with the operation name.
			throw new DriverConfigurazioneException(operazione+" error", e);
		}
	}

	/**
	 * Reads the subject columns without their table prefix, which is how the selects below read
	 * the row keys; the select must therefore include tipo_soggetto, nome_soggetto and
	 * identificativo_porta.
	 */
	private static IDSoggetto idSoggetto(Map<String,Object> riga) {
		IDSoggetto id = new IDSoggetto();
		id.setTipo((String) riga.get("tipo_soggetto"));
		id.setNome((String) riga.get("nome_soggetto"));
		id.setCodicePorta((String) riga.get("identificativo_porta"));
		return id;
	}

	public String getTipoPortaDominio(String nomePorta) throws DriverConfigurazioneException {
		return this.driver.getTipoPortaDominio(nomePorta);
	}

	/**
	 * I soggetti della sorgente; null se non ce ne sono.
	 */
	public IDSoggetto[] getAllIdSoggettiConfig() throws DriverConfigurazioneException {
		// The fully qualified V2 type is distinct from the imported source IDSoggetto, so each
		// field is copied by hand.
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto[] ids = this.driver.getAllIdSoggettiConfig();
		if(ids==null)
			return null;
		IDSoggetto[] idSoggetti = new IDSoggetto[ids.length];
		for (int i = 0; i < ids.length; i++) {
			idSoggetti[i] = new IDSoggetto();
			idSoggetti[i].setTipo(ids[i].getTipo());
			idSoggetti[i].setNome(ids[i].getNome());
			idSoggetti[i].setCodicePorta(ids[i].getCodicePorta());
		}
		return idSoggetti;
	}

	/**
	 * I servizi applicativi con il loro soggetto proprietario; null se non ce ne sono.
	 */
	public IDServizioApplicativo[] getAllIdServiziApplicativi() throws DriverConfigurazioneException {
		// Each row pairs an applicative service with its owner through the join on id_soggetto.
		List<Map<String,Object>> righe = select("getAllIdServiziApplicativi", new String[] { "servizi_applicativi", "soggetti" },
				new String[] { "servizi_applicativi.nome", "soggetti.tipo_soggetto", "soggetti.nome_soggetto", "soggetti.identificativo_porta" },
				"soggetti.id = servizi_applicativi.id_soggetto");
		if(righe.isEmpty())
			return null;
		IDServizioApplicativo[] ids = new IDServizioApplicativo[righe.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new IDServizioApplicativo();
			// The key "nome" comes from servizi_applicativi.nome; soggetti.nome_soggetto has its
			// own key, so the two do not collide.
			ids[i].setNome((String) righe.get(i).get("nome"));
			ids[i].setIdSoggettoProprietario(idSoggetto(righe.get(i)));
		}
		return ids;
	}

	/**
	 * Gli id (del database sorgente) delle porte applicative; null se non ce ne sono.
	 */
	public Long[] getAllIdPorteApplicative() throws DriverConfigurazioneException {
		List<Map<String,Object>> righe = select("getAllIdPorteApplicative", new String[] { "porte_applicative" }, new String[] { "porte_applicative.id" });
		if(righe.isEmpty())
			return null;
		Long[] ids = new Long[righe.size()];
		for (int i = 0; i < ids.length; i++) {
			// The cast goes through Number so any numeric type the row holds for id converts to
			// Long.
			ids[i] = ((Number) righe.get(i).get("id")).longValue();
		}
		return ids;
	}

	/**
	 * Le porte delegate per location (il nome, se la porta non ha location) e soggetto fruitore;
	 * null se non ce ne sono.
	 */
	public IDPortaDelegata[] getAllIdPorteDelegata() throws DriverConfigurazioneException {
		List<Map<String,Object>> righe = select("getAllIdPorteDelegata", new String[] { "porte_delegate", "soggetti" },
				new String[] { "porte_delegate.nome_porta", "porte_delegate.location", "soggetti.tipo_soggetto", "soggetti.nome_soggetto", "soggetti.identificativo_porta" },
				"soggetti.id = porte_delegate.id_soggetto");
		if(righe.isEmpty())
			return null;
		IDPortaDelegata[] ids = new IDPortaDelegata[righe.size()];
		for (int i = 0; i < ids.length; i++) {
			Map<String,Object> riga = righe.get(i);
			ids[i] = new IDPortaDelegata();
			// Only a null location falls back to the name: with location null and nome_porta "PD1"
			// the location is "PD1", while an empty location is kept as it is.
			ids[i].setLocation((String) (riga.get("location")!=null ? riga.get("location") : riga.get("nome_porta")));
			ids[i].setSoggettoFruitore(idSoggetto(riga));
		}
		return ids;
	}

	/**
	 * Forwarded to the V2 driver, which reads the same tables.
	 */
	public List<String> findAllIdConnettoreProperties() throws DriverConfigurazioneException {
		return this.driver.findAllIdConnettoreProperties();
	}

	public ConnettoriProperty getConnettoreProperties(String nomeConnettore) throws DriverConfigurazioneException {
		return this.driver.getConnettoreProperties(nomeConnettore);
	}

}
