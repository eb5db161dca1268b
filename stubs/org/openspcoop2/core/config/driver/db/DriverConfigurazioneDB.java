// Stand-in for the 2.1 source's library (org.openspcoop2.core), class
// config.driver.db.DriverConfigurazioneDB: reads the configuration of a 2.1 source database
// through JDBC, from the tables of the tool's schema script.
package org.openspcoop2.core.config.driver.db;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.openspcoop2.core.config.PortaApplicativa;
import org.openspcoop2.core.config.PortaDelegata;
import org.openspcoop2.core.config.ServizioApplicativo;
import org.openspcoop2.core.config.Soggetto;
import org.openspcoop2.core.config.driver.FiltroRicercaPorteApplicative;
import org.openspcoop2.core.config.driver.FiltroRicercaPorteDelegate;
import org.openspcoop2.core.config.driver.FiltroRicercaServiziApplicativi;
import org.openspcoop2.core.config.driver.FiltroRicercaSoggetti;
import org.openspcoop2.core.config.driver.IDriverConfigurazioneGet;
import org.openspcoop2.core.id.IDPortaApplicativaByNome;
import org.openspcoop2.core.id.IDPortaDelegata;
import org.openspcoop2.core.id.IDServizioApplicativo;
import org.openspcoop2.core.id.IDSoggetto;

public class DriverConfigurazioneDB implements IDriverConfigurazioneGet {

	private static final String PROPRIETARIO = "SELECT p.*, s.tipo_soggetto, s.nome_soggetto FROM %s p JOIN soggetti s ON s.id = p.id_soggetto";
	private static final String SERVIZI_APPLICATIVI = "SELECT sa.nome FROM %s x JOIN servizi_applicativi sa ON sa.id = x.id_servizio_applicativo WHERE x.id_porta = ? ORDER BY x.id";

	private DataSource datasource;
	private Connection connection;

	/**
	 * The tipoDatabase argument is ignored in this stub, unlike the library's driver, which uses
	 * the database type to build its SQL for that dialect.
	 */
	public DriverConfigurazioneDB(String jndiName, Properties jndiProp, String tipoDatabase) throws Exception {
		this.datasource = DriverConfigurazioneDB_LIB.lookup(jndiName, jndiProp);
	}

	/**
	 * Here too tipoDatabase is ignored, unlike the library's driver.
	 */
	public DriverConfigurazioneDB(Connection connection, String tipoDatabase) {
		this.connection = connection;
	}

	private List<Map<String,Object>> select(String sql, Object ... params) throws SQLException {
		Connection con = this.datasource!=null ? this.datasource.getConnection() : this.connection;
		try {
			return DriverConfigurazioneDB_LIB.select(con, sql, params);
		} finally {
			if(this.datasource!=null)
				con.close();
		}
	}

	/** La riga (la prima) della tabella con soggetto proprietario e condizione dati. */
	private Map<String,Object> riga(String tabella, String condizione, Object ... params) throws SQLException {
		List<Map<String,Object>> righe = select(String.format(PROPRIETARIO, tabella)+" WHERE "+condizione, params);
		if(righe.isEmpty())
			throw new SQLException("Nessun elemento di "+tabella+" trovato");
		return righe.get(0);
	}

	private static IDSoggetto idSoggetto(Object tipo, Object nome) {
		IDSoggetto id = new IDSoggetto();
		id.setTipo((String) tipo);
		id.setNome((String) nome);
		return id;
	}

	private void serviziApplicativi(String tabella, Object idPorta, List<String> nomi) throws SQLException {
		for (Map<String,Object> sa : select(String.format(SERVIZI_APPLICATIVI, tabella), idPorta))
			nomi.add((String) sa.get("nome"));
	}

	/**
	 * The filter argument is ignored in this stub and every subject row comes back, whereas the
	 * library's driver narrows the search by the filter's criteria.
	 */
	@Override
	public List<IDSoggetto> getAllIdSoggetti(FiltroRicercaSoggetti filtro) throws SQLException {
		List<IDSoggetto> ids = new ArrayList<>();
		for (Map<String,Object> riga : select("SELECT tipo_soggetto, nome_soggetto FROM soggetti ORDER BY id"))
			ids.add(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		return ids;
	}

	/**
	 * A missing subject raises a plain SQLException in this stub, whereas the library's driver
	 * reports it with its own not-found exception.
	 */
	@Override
	public Soggetto getSoggetto(IDSoggetto idSoggetto) throws SQLException {
		List<Map<String,Object>> righe = select("SELECT * FROM soggetti WHERE tipo_soggetto = ? AND nome_soggetto = ?", idSoggetto.getTipo(), idSoggetto.getNome());
		if(righe.isEmpty())
			throw new SQLException("Soggetto non trovato");
		Soggetto soggetto = new Soggetto();
		soggetto.setTipo((String) righe.get(0).get("tipo_soggetto"));
		soggetto.setNome((String) righe.get(0).get("nome_soggetto"));
		soggetto.setIdentificativoPorta((String) righe.get(0).get("identificativo_porta"));
		soggetto.setRouter(((Number) righe.get(0).get("is_router")).intValue()==1);
		return soggetto;
	}

	/**
	 * As in getAllIdSoggetti, the filter is ignored here and in the two port listings below,
	 * unlike the library's driver.
	 */
	@Override
	public List<IDServizioApplicativo> getAllIdServiziApplicativi(FiltroRicercaServiziApplicativi filtro) throws SQLException {
		List<IDServizioApplicativo> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(String.format(PROPRIETARIO, "servizi_applicativi")+" ORDER BY p.id")) {
			IDServizioApplicativo id = new IDServizioApplicativo();
			id.setNome((String) riga.get("nome"));
			id.setIdSoggettoProprietario(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
			ids.add(id);
		}
		return ids;
	}

	@Override
	public ServizioApplicativo getServizioApplicativo(IDServizioApplicativo id) throws SQLException {
		Map<String,Object> riga = riga("servizi_applicativi", "p.nome = ? AND s.tipo_soggetto = ? AND s.nome_soggetto = ?",
				id.getNome(), id.getIdSoggettoProprietario().getTipo(), id.getIdSoggettoProprietario().getNome());
		ServizioApplicativo sa = new ServizioApplicativo();
		sa.setNome((String) riga.get("nome"));
		sa.setTipoSoggettoProprietario((String) riga.get("tipo_soggetto"));
		sa.setNomeSoggettoProprietario((String) riga.get("nome_soggetto"));
		sa.setUtente((String) riga.get("utente"));
		sa.setPassword((String) riga.get("password"));
		sa.setUrlConnettore((String) riga.get("url_connettore"));
		return sa;
	}

	@Override
	public List<IDPortaApplicativaByNome> getAllIdPorteApplicative(FiltroRicercaPorteApplicative filtro) throws SQLException {
		List<IDPortaApplicativaByNome> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(String.format(PROPRIETARIO, "porte_applicative")+" ORDER BY p.id")) {
			IDPortaApplicativaByNome id = new IDPortaApplicativaByNome();
			id.setNome((String) riga.get("nome_porta"));
			id.setSoggetto(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
			ids.add(id);
		}
		return ids;
	}

	@Override
	public PortaApplicativa getPortaApplicativa(IDPortaApplicativaByNome id) throws SQLException {
		Map<String,Object> riga = riga("porte_applicative", "p.nome_porta = ? AND s.tipo_soggetto = ? AND s.nome_soggetto = ?",
				id.getNome(), id.getSoggetto().getTipo(), id.getSoggetto().getNome());
		PortaApplicativa pa = new PortaApplicativa();
		pa.setId(((Number) riga.get("id")).longValue());
		pa.setNome((String) riga.get("nome_porta"));
		pa.setTipoSoggettoProprietario((String) riga.get("tipo_soggetto"));
		pa.setNomeSoggettoProprietario((String) riga.get("nome_soggetto"));
		pa.setTipoServizio((String) riga.get("tipo_servizio"));
		pa.setNomeServizio((String) riga.get("nome_servizio"));
		pa.setAzione((String) riga.get("azione"));
		serviziApplicativi("porte_applicative_sa", pa.getId(), pa.getServiziApplicativi());
		return pa;
	}

	/** Una porta delegata senza location e' individuata dal suo nome. */
	@Override
	public List<IDPortaDelegata> getAllIdPorteDelegate(FiltroRicercaPorteDelegate filtro) throws SQLException {
		List<IDPortaDelegata> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(String.format(PROPRIETARIO, "porte_delegate")+" ORDER BY p.id")) {
			IDPortaDelegata id = new IDPortaDelegata();
			id.setLocation((String) (riga.get("location")!=null ? riga.get("location") : riga.get("nome_porta")));
			id.setSoggettoFruitore(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
			ids.add(id);
		}
		return ids;
	}

	@Override
	public PortaDelegata getPortaDelegata(IDPortaDelegata id) throws SQLException {
		Map<String,Object> riga = riga("porte_delegate", "COALESCE(p.location, p.nome_porta) = ? AND s.tipo_soggetto = ? AND s.nome_soggetto = ?",
				id.getLocation(), id.getSoggettoFruitore().getTipo(), id.getSoggettoFruitore().getNome());
		PortaDelegata pd = new PortaDelegata();
		pd.setId(((Number) riga.get("id")).longValue());
		pd.setNome((String) riga.get("nome_porta"));
		pd.setLocation((String) riga.get("location"));
		pd.setTipoSoggettoProprietario((String) riga.get("tipo_soggetto"));
		pd.setNomeSoggettoProprietario((String) riga.get("nome_soggetto"));
		pd.setTipoSoggettoErogatore((String) riga.get("tipo_soggetto_erogatore"));
		pd.setNomeSoggettoErogatore((String) riga.get("nome_soggetto_erogatore"));
		pd.setTipoServizio((String) riga.get("tipo_servizio"));
		pd.setNomeServizio((String) riga.get("nome_servizio"));
		pd.setAzione((String) riga.get("azione"));
		pd.setAutenticazione((String) riga.get("autenticazione"));
		pd.setAutorizzazione((String) riga.get("autorizzazione"));
		serviziApplicativi("porte_delegate_sa", pd.getId(), pd.getServiziApplicativi());
		return pd;
	}

}
