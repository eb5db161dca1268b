// Stand-in for the 2.1 source's library (org.openspcoop2.core), class
// registry.driver.db.DriverRegistroServiziDB: reads the registry of a 2.1 source database through
// JDBC, from the tables of the tool's schema script.
package org.openspcoop2.core.registry.driver.db;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.db.DriverConfigurazioneDB_LIB;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.sql.DataSource;

import org.openspcoop2.core.id.IDAccordo;
import org.openspcoop2.core.id.IDAccordoCooperazione;
import org.openspcoop2.core.id.IDServizio;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.registry.AccordoCooperazione;
import org.openspcoop2.core.registry.AccordoServizioParteComune;
import org.openspcoop2.core.registry.AccordoServizioParteSpecifica;
import org.openspcoop2.core.registry.PortaDominio;
import org.openspcoop2.core.registry.Soggetto;
import org.openspcoop2.core.registry.constants.StatoFunzionalita;
import org.openspcoop2.core.registry.driver.DriverRegistroServiziNotFound;
import org.openspcoop2.core.registry.driver.FiltroRicerca;
import org.openspcoop2.core.registry.driver.FiltroRicercaAccordi;
import org.openspcoop2.core.registry.driver.FiltroRicercaServizi;
import org.openspcoop2.core.registry.driver.FiltroRicercaSoggetti;
import org.openspcoop2.core.registry.driver.IDriverRegistroServiziGet;

public class DriverRegistroServiziDB implements IDriverRegistroServiziGet {

	private static final String ACCORDO = "SELECT a.*, r.tipo_soggetto, r.nome_soggetto, c.nome AS nome_ac, c.versione AS versione_ac, cr.tipo_soggetto AS tipo_ac, cr.nome_soggetto AS nome_soggetto_ac"
			+ " FROM accordi a LEFT JOIN soggetti r ON r.id = a.id_referente LEFT JOIN accordi_cooperazione c ON c.id = a.id_accordo_cooperazione LEFT JOIN soggetti cr ON cr.id = c.id_referente WHERE ";
	private static final String SERVIZIO = "SELECT s.*, e.tipo_soggetto, e.nome_soggetto FROM servizi s JOIN soggetti e ON e.id = s.id_soggetto WHERE ";
	private static final String ACCORDO_COOPERAZIONE = "SELECT a.*, r.tipo_soggetto, r.nome_soggetto FROM accordi_cooperazione a LEFT JOIN soggetti r ON r.id = a.id_referente";

	private DataSource datasource;
	private Connection connection;

	/**
	 * Both constructors ignore tipoDatabase, so the SQL below is the same for every database; the
	 * library's driver uses that type to build its queries in the dialect of the named database.
	 */
	public DriverRegistroServiziDB(String jndiName, Properties jndiProp, String tipoDatabase) throws Exception {
		this.datasource = DriverConfigurazioneDB_LIB.lookup(jndiName, jndiProp);
	}

	public DriverRegistroServiziDB(Connection connection, String tipoDatabase) {
		this.connection = connection;
	}

	/** Le righe della select; una lista vuota se obbligatoria da' DriverRegistroServiziNotFound. */
	private List<Map<String,Object>> select(boolean obbligatoria, String sql, Object ... params) throws DriverRegistroServiziNotFound, SQLException {
		Connection con = this.datasource!=null ? this.datasource.getConnection() : this.connection;
		try {
			List<Map<String,Object>> righe = DriverConfigurazioneDB_LIB.select(con, sql, params);
			if(obbligatoria && righe.isEmpty())
				throw new DriverRegistroServiziNotFound("Nessun elemento trovato");
			return righe;
		} finally {
			if(this.datasource!=null)
				con.close();
		}
	}

	private static IDSoggetto idSoggetto(Object tipo, Object nome) {
		if(nome==null)
			return null;
		IDSoggetto id = new IDSoggetto();
		id.setTipo((String) tipo);
		id.setNome((String) nome);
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
		id.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		return id;
	}

	/**
	 * This stub never reads filtro here, in getAllIdSoggetti or in either getAllIdAccordi method,
	 * so each returns every row of its table; the library's driver narrows these lists by the
	 * criteria set on the filter.
	 */
	@Override
	public List<String> getAllIdPorteDominio(FiltroRicerca filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<String> nomi = new ArrayList<>();
		for (Map<String,Object> riga : select(true, "SELECT nome FROM pdd ORDER BY id"))
			nomi.add((String) riga.get("nome"));
		return nomi;
	}

	@Override
	public PortaDominio getPortaDominio(String nome) throws DriverRegistroServiziNotFound, SQLException {
		PortaDominio pdd = new PortaDominio();
		pdd.setNome((String) select(true, "SELECT nome FROM pdd WHERE nome = ?", nome).get(0).get("nome"));
		return pdd;
	}

	@Override
	public List<IDSoggetto> getAllIdSoggetti(FiltroRicercaSoggetti filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDSoggetto> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(true, "SELECT tipo_soggetto, nome_soggetto FROM soggetti ORDER BY id"))
			ids.add(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		return ids;
	}

	private Soggetto soggetto(String condizione, Object ... params) throws DriverRegistroServiziNotFound, SQLException {
		Map<String,Object> riga = select(true, "SELECT * FROM soggetti WHERE "+condizione, params).get(0);
		Soggetto soggetto = new Soggetto();
		soggetto.setTipo((String) riga.get("tipo_soggetto"));
		soggetto.setNome((String) riga.get("nome_soggetto"));
		soggetto.setIdentificativoPorta((String) riga.get("identificativo_porta"));
		soggetto.setPortaDominio((String) riga.get("server"));
		soggetto.setTipoConnettore((String) riga.get("tipo_connettore"));
		soggetto.setUrlConnettore((String) riga.get("url_connettore"));
		return soggetto;
	}

	@Override
	public Soggetto getSoggetto(IDSoggetto idSoggetto) throws DriverRegistroServiziNotFound, SQLException {
		return soggetto("tipo_soggetto = ? AND nome_soggetto = ?", idSoggetto.getTipo(), idSoggetto.getNome());
	}

	public Soggetto getSoggetto(Long id) throws DriverRegistroServiziNotFound, SQLException {
		return soggetto("id = ?", id);
	}

	@Override
	public List<IDAccordo> getAllIdAccordiServizioParteComune(FiltroRicercaAccordi filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDAccordo> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(true, ACCORDO+"1 = 1 ORDER BY a.id"))
			ids.add(idAccordo(new IDAccordo(), riga));
		return ids;
	}

	/** L'accordo della riga; con readAzioni anche le sue azioni. */
	private AccordoServizioParteComune accordo(Map<String,Object> riga, boolean readAzioni) throws DriverRegistroServiziNotFound, SQLException {
		AccordoServizioParteComune accordo = new AccordoServizioParteComune();
		accordo.setId(((Number) riga.get("id")).longValue());
		accordo.setNome((String) riga.get("nome"));
		accordo.setVersione((String) riga.get("versione"));
		accordo.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		if(riga.get("nome_ac")!=null) {
			IDAccordoCooperazione ac = new IDAccordoCooperazione();
			ac.setNome((String) riga.get("nome_ac"));
			ac.setVersione((String) riga.get("versione_ac"));
			ac.setSoggettoReferente(idSoggetto(riga.get("tipo_ac"), riga.get("nome_soggetto_ac")));
			accordo.setServizioComposto(ac);
		}
		if(readAzioni) {
			for (Map<String,Object> azione : select(false, "SELECT nome FROM accordi_azioni WHERE id_accordo = ? ORDER BY id", accordo.getId()))
				accordo.getAzioni().add((String) azione.get("nome"));
		}
		return accordo;
	}

	@Override
	public AccordoServizioParteComune getAccordoServizioParteComune(IDAccordo idAccordo) throws DriverRegistroServiziNotFound, SQLException {
		return getAccordoServizioParteComune(idAccordo, false);
	}

	public AccordoServizioParteComune getAccordoServizioParteComune(IDAccordo idAccordo, boolean readAzioni) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		String condizione = condizioneAccordo(idAccordo, params);
		return accordo(select(true, ACCORDO+condizione, params.toArray()).get(0), readAzioni);
	}

	public AccordoServizioParteComune getAccordoServizioParteComune(Long id) throws DriverRegistroServiziNotFound, SQLException {
		return accordo(select(true, ACCORDO+"a.id = ?", id).get(0), false);
	}

	/**
	 * I servizi dell'accordo del filtro; la tipologia 'abilitato' seleziona i servizi correlati,
	 * un'altra quelli non correlati.
	 */
	@Override
	public List<IDServizio> getAllIdServizi(FiltroRicercaServizi filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		params.add(StatoFunzionalita.ABILITATO.getValue().equals(filtro.getTipologiaServizio()) ? 1 : 0);
		String condizione = condizioneAccordo(filtro.getIdAccordo(), params);
		List<IDServizio> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(true, SERVIZIO+"s.servizio_correlato = ? AND s.id_accordo = (SELECT a.id FROM accordi a WHERE "+condizione+") ORDER BY s.id", params.toArray())) {
			IDServizio id = new IDServizio();
			id.setTipo((String) riga.get("tipo_servizio"));
			id.setNome((String) riga.get("nome_servizio"));
			id.setSoggettoErogatore(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
			ids.add(id);
		}
		return ids;
	}

	public AccordoServizioParteSpecifica getAccordoServizioParteSpecifica(IDServizio idServizio) throws DriverRegistroServiziNotFound, SQLException {
		Map<String,Object> riga = select(true, SERVIZIO+"s.tipo_servizio = ? AND s.nome_servizio = ? AND e.tipo_soggetto = ? AND e.nome_soggetto = ?",
				idServizio.getTipo(), idServizio.getNome(), idServizio.getSoggettoErogatore().getTipo(), idServizio.getSoggettoErogatore().getNome()).get(0);
		AccordoServizioParteSpecifica asps = new AccordoServizioParteSpecifica();
		asps.setTipo((String) riga.get("tipo_servizio"));
		asps.setNome((String) riga.get("nome_servizio"));
		asps.setSoggettoErogatore(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		asps.setIdAccordo(((Number) riga.get("id_accordo")).longValue());
		asps.setServizioCorrelato(((Number) riga.get("servizio_correlato")).intValue()==1 ? StatoFunzionalita.ABILITATO : StatoFunzionalita.DISABILITATO);
		asps.setTipoConnettore((String) riga.get("tipo_connettore"));
		asps.setUrlConnettore((String) riga.get("url_connettore"));
		for (Map<String,Object> fruitore : select(false, "SELECT id_soggetto FROM servizi_fruitori WHERE id_servizio = ? ORDER BY id", riga.get("id")))
			asps.getFruitori().add(((Number) fruitore.get("id_soggetto")).longValue());
		return asps;
	}

	@Override
	public List<IDAccordoCooperazione> getAllIdAccordiCooperazione(FiltroRicercaAccordi filtro) throws DriverRegistroServiziNotFound, SQLException {
		List<IDAccordoCooperazione> ids = new ArrayList<>();
		for (Map<String,Object> riga : select(true, ACCORDO_COOPERAZIONE+" ORDER BY a.id"))
			ids.add(idAccordo(new IDAccordoCooperazione(), riga));
		return ids;
	}

	public AccordoCooperazione getAccordoCooperazione(IDAccordoCooperazione idAccordo, boolean readContenuti) throws DriverRegistroServiziNotFound, SQLException {
		List<Object> params = new ArrayList<>();
		String condizione = condizioneAccordo(idAccordo, params);
		Map<String,Object> riga = select(true, ACCORDO_COOPERAZIONE+" WHERE "+condizione, params.toArray()).get(0);
		AccordoCooperazione accordo = new AccordoCooperazione();
		accordo.setNome((String) riga.get("nome"));
		accordo.setVersione((String) riga.get("versione"));
		accordo.setSoggettoReferente(idSoggetto(riga.get("tipo_soggetto"), riga.get("nome_soggetto")));
		return accordo;
	}

}
