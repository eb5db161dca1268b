// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class
// config.driver.DriverConfigurazioneDB: reads the configuration of a 1.4 source database through
// JDBC, from the tables of the tool's schema script.
package org.openspcoop.dao.config.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.config.PortaApplicativa;
import org.openspcoop.dao.config.PortaDelegata;
import org.openspcoop.dao.config.ServizioApplicativo;
import org.openspcoop.dao.config.SoggettoSpcoop;

public class DriverConfigurazioneDB implements IDriverConfigurazioneGet {

	private static final String PROPRIETARIO = "p.*, s.tipo_soggetto, s.nome_soggetto, s.identificativo_porta";
	private static final String SERVIZI_APPLICATIVI = "SELECT sa.nome FROM %s x JOIN servizi_applicativi sa ON sa.id = x.id_servizio_applicativo WHERE x.id_porta = ? ORDER BY x.id";

	private DataSource datasource;
	private Connection connection;

	public DriverConfigurazioneDB(String jndiName, Properties jndiProp, String tipoDatabase) throws Exception {
		this.datasource = DriverConfigurazioneDB_LIB.lookup(jndiName, jndiProp);
	}

	public DriverConfigurazioneDB(Connection connection, Object log, String tipoDatabase) {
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

	private static Map<String,Object> prima(List<Map<String,Object>> righe, String cosa) throws SQLException {
		if(righe.isEmpty())
			throw new SQLException(cosa+" non trovato");
		return righe.get(0);
	}

	private static IDSoggetto soggetto(Map<String,Object> riga) {
		IDSoggetto id = new IDSoggetto();
		id.setTipo((String) riga.get("tipo_soggetto"));
		id.setNome((String) riga.get("nome_soggetto"));
		id.setCodicePorta((String) riga.get("identificativo_porta"));
		return id;
	}

	/** Nomi dei servizi applicativi della porta, dalla tabella porte_xxx_sa indicata. */
	private void serviziApplicativi(String tabella, Object idPorta, List<String> nomi) throws SQLException {
		for (Map<String,Object> sa : select(String.format(SERVIZI_APPLICATIVI, tabella), idPorta))
			nomi.add((String) sa.get("nome"));
	}

	@Override
	public SoggettoSpcoop getSoggetto(IDSoggetto idSoggetto) throws SQLException {
		Map<String,Object> riga = prima(select("SELECT * FROM soggetti WHERE tipo_soggetto = ? AND nome_soggetto = ?", idSoggetto.getTipo(), idSoggetto.getNome()), "Soggetto");
		SoggettoSpcoop soggetto = new SoggettoSpcoop();
		soggetto.setTipo((String) riga.get("tipo_soggetto"));
		soggetto.setNome((String) riga.get("nome_soggetto"));
		soggetto.setIdentificativoPorta((String) riga.get("identificativo_porta"));
		soggetto.setRouter(((Number) riga.get("is_router")).intValue()==1);
		return soggetto;
	}

	@Override
	public ServizioApplicativo getServizioApplicativo(IDServizioApplicativo id) throws SQLException {
		Map<String,Object> riga = prima(select("SELECT "+PROPRIETARIO+" FROM servizi_applicativi p JOIN soggetti s ON s.id = p.id_soggetto WHERE p.nome = ? AND s.tipo_soggetto = ? AND s.nome_soggetto = ?",
				id.getNome(), id.getIdSoggettoProprietario().getTipo(), id.getIdSoggettoProprietario().getNome()), "Servizio applicativo");
		ServizioApplicativo sa = new ServizioApplicativo();
		sa.setNome((String) riga.get("nome"));
		sa.setSoggettoProprietario(soggetto(riga));
		sa.setUtente((String) riga.get("utente"));
		sa.setPassword((String) riga.get("password"));
		sa.setUrlConnettore((String) riga.get("url_connettore"));
		return sa;
	}

	/** Una porta delegata senza location e' individuata dal suo nome. */
	@Override
	public PortaDelegata getPortaDelegata(IDPortaDelegata id) throws SQLException {
		Map<String,Object> riga = prima(select("SELECT "+PROPRIETARIO+" FROM porte_delegate p JOIN soggetti s ON s.id = p.id_soggetto WHERE COALESCE(p.location, p.nome_porta) = ? AND s.tipo_soggetto = ? AND s.nome_soggetto = ?",
				id.getLocation(), id.getSoggettoFruitore().getTipo(), id.getSoggettoFruitore().getNome()), "Porta delegata");
		PortaDelegata pd = new PortaDelegata();
		pd.setNome((String) riga.get("nome_porta"));
		pd.setLocation((String) riga.get("location"));
		pd.setSoggettoProprietario(soggetto(riga));
		IDSoggetto erogatore = new IDSoggetto();
		erogatore.setTipo((String) riga.get("tipo_soggetto_erogatore"));
		erogatore.setNome((String) riga.get("nome_soggetto_erogatore"));
		pd.setSoggettoErogatore(erogatore);
		pd.setTipoServizio((String) riga.get("tipo_servizio"));
		pd.setNomeServizio((String) riga.get("nome_servizio"));
		pd.setAzione((String) riga.get("azione"));
		pd.setAutenticazione((String) riga.get("autenticazione"));
		pd.setAutorizzazione((String) riga.get("autorizzazione"));
		serviziApplicativi("porte_delegate_sa", riga.get("id"), pd.getServiziApplicativi());
		return pd;
	}

	public PortaApplicativa getPortaApplicativa(Long id) throws SQLException {
		Map<String,Object> riga = prima(select("SELECT "+PROPRIETARIO+" FROM porte_applicative p JOIN soggetti s ON s.id = p.id_soggetto WHERE p.id = ?", id), "Porta applicativa");
		PortaApplicativa pa = new PortaApplicativa();
		pa.setNome((String) riga.get("nome_porta"));
		pa.setSoggettoProprietario(soggetto(riga));
		pa.setTipoServizio((String) riga.get("tipo_servizio"));
		pa.setNomeServizio((String) riga.get("nome_servizio"));
		pa.setAzione((String) riga.get("azione"));
		serviziApplicativi("porte_applicative_sa", id, pa.getServiziApplicativi());
		return pa;
	}

}
