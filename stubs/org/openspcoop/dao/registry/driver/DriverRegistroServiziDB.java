// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class
// registry.driver.DriverRegistroServiziDB: reads the registry of a 1.4 source database through
// JDBC, from the tables of the tool's schema script.
package org.openspcoop.dao.registry.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.registry.AccordoCooperazione;
import org.openspcoop.dao.registry.AccordoServizio;
import org.openspcoop.dao.registry.PortaDominio;
import org.openspcoop.dao.registry.ServizioSpcoop;
import org.openspcoop.dao.registry.SoggettoSpcoop;

public class DriverRegistroServiziDB implements IDriverRegistroServiziGet {

	private static final String SOGGETTO = "SELECT * FROM soggetti WHERE ";
	private static final String ACCORDO = "SELECT a.*, r.tipo_soggetto, r.nome_soggetto, c.nome AS nome_ac, c.versione AS versione_ac, cr.tipo_soggetto AS tipo_ac, cr.nome_soggetto AS nome_soggetto_ac"
			+ " FROM accordi a LEFT JOIN soggetti r ON r.id = a.id_referente LEFT JOIN accordi_cooperazione c ON c.id = a.id_accordo_cooperazione LEFT JOIN soggetti cr ON cr.id = c.id_referente WHERE ";
	private static final String SERVIZIO = "SELECT s.*, e.tipo_soggetto, e.nome_soggetto FROM servizi s JOIN soggetti e ON e.id = s.id_soggetto WHERE s.servizio_correlato = ?";
	private static final String ACCORDO_COOPERAZIONE = "SELECT a.*, r.tipo_soggetto, r.nome_soggetto FROM accordi_cooperazione a LEFT JOIN soggetti r ON r.id = a.id_referente";

	private DataSource datasource;
	private Connection connection;

	/**
	 * In this stub the tipoDatabase argument is ignored and every query is written as plain SQL;
	 * the library's driver keeps the database type to build its queries for that database.
	 */
	public DriverRegistroServiziDB(String jndiName, Properties jndiProp, String tipoDatabase) throws Exception {
		this.datasource = DriverConfigurazioneDB_LIB.lookup(jndiName, jndiProp);
	}

	/**
	 * Both log and tipoDatabase are ignored in this stub. Nothing is logged, and the queries do
	 * not depend on the database type, unlike in the library's driver.
	 */
	public DriverRegistroServiziDB(Connection connection, Object log, String tipoDatabase) {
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

	private static Map<String,Object> prima(List<Map<String,Object>> righe, String cosa) throws DriverRegistroServiziNotFound {
		if(righe.isEmpty())
			throw new DriverRegistroServiziNotFound(cosa+" non trovato");
		return righe.get(0);
	}

	private static IDSoggetto idSoggetto(Object tipo, Object nome, Object codicePorta) {
		if(nome==null)
			return null;
		IDSoggetto id = new IDSoggetto();
		id.setTipo((String) tipo);
		id.setNome((String) nome);
		id.setCodicePorta((String) codicePorta);
		return id;
	}

	/** Condizione che individua un accordo (tabella con alias a) per nome, versione e referente. */
	private static String condizioneAccordo(IDAccordo id, List<Object> params) {
		params.add(id.getNome());
		String sql = "a.nome = ?";
		if(id.getVersione()==null)
			sql += " AND a.versione IS NULL";
		else {
			sql += " AND a.versione = ?";
			params.add(id.getVersione());
		}
		if(id.getSoggettoReferente()==null)
			return sql+" AND a.id_referente IS NULL";
		params.add(id.getSoggettoReferente().getTipo());
		params.add(id.getSoggettoReferente().getNome());
		return sql+" AND a.id_referente = (SELECT id FROM soggetti WHERE tipo_soggetto = ? AND nome_soggetto = ?)";
	}

	private static <T extends IDAccordo> T idAccordo(T id, Map<String,Object> riga) {
		id.setNome((String) riga.get("nome"));
		id.setVersione((String) riga.get("versione"));
		id.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), null));
		return id;
	}

	/**
	 * In this stub the filtro argument is ignored, so every row is returned in id order. The same
	 * holds for the other getAll methods here. The library's driver narrows the search to the
	 * criteria the filter carries.
	 */
	@Override
	public String[] getAllIdPorteDominio(FiltroSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<String> nomi = new ArrayList<>();
		for (Map<String,Object> riga : select("SELECT nome FROM pdd ORDER BY id"))
			nomi.add((String) riga.get("nome"));
		if(nomi.isEmpty())
			throw new DriverRegistroServiziNotFound("Nessuna porta di dominio");
		return nomi.toArray(new String[0]);
	}

	@Override
	public PortaDominio getPortaDominio(String nome) throws DriverRegistroServiziNotFound, SQLException {
		PortaDominio pdd = new PortaDominio();
		pdd.setNome((String) prima(select("SELECT nome FROM pdd WHERE nome = ?", nome), "Porta di dominio").get("nome"));
		return pdd;
	}

	@Override
	public IDSoggetto[] getAllIdSoggettiRegistro(FiltroSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDSoggetto> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(SOGGETTO+"1 = 1 ORDER BY id"))
			ids.add(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), riga.get("identificativo_porta")));
		if(ids.isEmpty())
			throw new DriverRegistroServiziNotFound("Nessun soggetto");
		return ids.toArray(new IDSoggetto[0]);
	}

	private static SoggettoSpcoop soggetto(Map<String,Object> riga) {
		SoggettoSpcoop soggetto = new SoggettoSpcoop();
		soggetto.setTipo((String) riga.get("tipo_soggetto"));
		soggetto.setNome((String) riga.get("nome_soggetto"));
		soggetto.setIdentificativoPorta((String) riga.get("identificativo_porta"));
		soggetto.setServer((String) riga.get("server"));
		soggetto.setTipoConnettore((String) riga.get("tipo_connettore"));
		soggetto.setUrlConnettore((String) riga.get("url_connettore"));
		return soggetto;
	}

	@Override
	public SoggettoSpcoop getSoggettoRegistro(IDSoggetto idSoggetto) throws DriverRegistroServiziNotFound, SQLException {
		return soggetto(prima(select(SOGGETTO+"tipo_soggetto = ? AND nome_soggetto = ?", idSoggetto.getTipo(), idSoggetto.getNome()), "Soggetto"));
	}

	public SoggettoSpcoop getSoggettoRegistro(long id) throws DriverRegistroServiziNotFound, SQLException {
		return soggetto(prima(select(SOGGETTO+"id = ?", id), "Soggetto"));
	}

	@Override
	public IDAccordo[] getAllIdAccordiServizio(FiltroAccordiSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDAccordo> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(ACCORDO+"1 = 1 ORDER BY a.id"))
			ids.add(idAccordo(new IDAccordo(), riga));
		if(ids.isEmpty())
			throw new DriverRegistroServiziNotFound("Nessun accordo di servizio");
		return ids.toArray(new IDAccordo[0]);
	}

	/** L'accordo della riga; con readAzioni anche le sue azioni. */
	private AccordoServizio accordo(Map<String,Object> riga, boolean readAzioni) throws SQLException {
		AccordoServizio accordo = new AccordoServizio();
		accordo.setId(((Number) riga.get("id")).longValue());
		accordo.setNome((String) riga.get("nome"));
		accordo.setVersione((String) riga.get("versione"));
		accordo.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), null));
		if(riga.get("nome_ac")!=null) {
			IDAccordoCooperazione ac = new IDAccordoCooperazione();
			ac.setNome((String) riga.get("nome_ac"));
			ac.setVersione((String) riga.get("versione_ac"));
			ac.setSoggettoReferente(idSoggetto(riga.get("tipo_ac"), riga.get("nome_soggetto_ac"), null));
			accordo.setServizioComposto(ac);
		}
		if(readAzioni) {
			for (Map<String,Object> azione : select("SELECT nome FROM accordi_azioni WHERE id_accordo = ? ORDER BY id", accordo.getId()))
				accordo.getAzioni().add((String) azione.get("nome"));
		}
		return accordo;
	}

	@Override
	public AccordoServizio getAccordoServizio(IDAccordo idAccordo) throws DriverRegistroServiziNotFound, SQLException {
		return getAccordoServizio(idAccordo, false);
	}

	public AccordoServizio getAccordoServizio(IDAccordo idAccordo, boolean readAzioni) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		String condizione = condizioneAccordo(idAccordo, params);
		return accordo(prima(select(ACCORDO+condizione, params.toArray()), "Accordo di servizio"), readAzioni);
	}

	public AccordoServizio getAccordoServizio(long id) throws DriverRegistroServiziNotFound, SQLException {
		return accordo(prima(select(ACCORDO+"a.id = ?", id), "Accordo di servizio"), false);
	}

	/** I servizi (correlati o no) dell'accordo del filtro. */
	private IDServizio[] getAllIdServizi(FiltroServiziSPCoop filtro, int correlato) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		params.add(correlato);
		String condizione = condizioneAccordo(filtro.getIdAccordo(), params);
		List<IDServizio> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(SERVIZIO+" AND s.id_accordo = (SELECT a.id FROM accordi a WHERE "+condizione+") ORDER BY s.id", params.toArray())) {
			IDServizio id = new IDServizio();
			id.setTipo((String) riga.get("tipo_servizio"));
			id.setNome((String) riga.get("nome_servizio"));
			id.setSoggettoErogatore(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), null));
			ids.add(id);
		}
		if(ids.isEmpty())
			throw new DriverRegistroServiziNotFound("Nessun servizio");
		return ids.toArray(new IDServizio[0]);
	}

	/** Il servizio (correlato o no); con readFruitori anche gli id dei suoi fruitori. */
	private ServizioSpcoop getServizio(IDServizio idServizio, boolean readFruitori, int correlato) throws DriverRegistroServiziNotFound, SQLException {
		Map<String,Object> riga = prima(select(SERVIZIO+" AND s.tipo_servizio = ? AND s.nome_servizio = ? AND e.tipo_soggetto = ? AND e.nome_soggetto = ?",
				correlato, idServizio.getTipo(), idServizio.getNome(), idServizio.getSoggettoErogatore().getTipo(), idServizio.getSoggettoErogatore().getNome()), "Servizio");
		ServizioSpcoop servizio = new ServizioSpcoop();
		servizio.setTipo((String) riga.get("tipo_servizio"));
		servizio.setNome((String) riga.get("nome_servizio"));
		servizio.setSoggettoErogatore(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), null));
		servizio.setIdAccordo(((Number) riga.get("id_accordo")).longValue());
		servizio.setTipoConnettore((String) riga.get("tipo_connettore"));
		servizio.setUrlConnettore((String) riga.get("url_connettore"));
		if(readFruitori) {
			for (Map<String,Object> fruitore : select("SELECT id_soggetto FROM servizi_fruitori WHERE id_servizio = ? ORDER BY id", riga.get("id")))
				servizio.getFruitori().add(((Number) fruitore.get("id_soggetto")).longValue());
		}
		return servizio;
	}

	@Override
	public IDServizio[] getAllIdServizi(FiltroServiziSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		return getAllIdServizi(filtro, 0);
	}

	public ServizioSpcoop getServizio(IDServizio idServizio, boolean readFruitori) throws DriverRegistroServiziNotFound, SQLException {
		return getServizio(idServizio, readFruitori, 0);
	}

	@Override
	public IDServizio[] getAllIdServiziCorrelati(FiltroServiziSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		return getAllIdServizi(filtro, 1);
	}

	public ServizioSpcoop getServizioCorrelato(IDServizio idServizio, boolean readFruitori) throws DriverRegistroServiziNotFound, SQLException {
		return getServizio(idServizio, readFruitori, 1);
	}

	@Override
	public IDAccordoCooperazione[] getAllIdAccordiCooperazione(FiltroAccordiSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDAccordoCooperazione> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(ACCORDO_COOPERAZIONE+" ORDER BY a.id"))
			ids.add(idAccordo(new IDAccordoCooperazione(), riga));
		if(ids.isEmpty())
			throw new DriverRegistroServiziNotFound("Nessun accordo di cooperazione");
		return ids.toArray(new IDAccordoCooperazione[0]);
	}

	/**
	 * In this stub readContenuti is ignored, and only name, version and referente are filled in.
	 * The library's driver also reads the agreement's contents when the flag is true.
	 */
	public AccordoCooperazione getAccordoCooperazione(IDAccordoCooperazione idAccordo, boolean readContenuti) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		String condizione = condizioneAccordo(idAccordo, params);
		Map<String,Object> riga = prima(select(ACCORDO_COOPERAZIONE+" WHERE "+condizione, params.toArray()), "Accordo di cooperazione");
		AccordoCooperazione accordo = new AccordoCooperazione();
		accordo.setNome((String) riga.get("nome"));
		accordo.setVersione((String) riga.get("versione"));
		accordo.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto"), null));
		return accordo;
	}

}
