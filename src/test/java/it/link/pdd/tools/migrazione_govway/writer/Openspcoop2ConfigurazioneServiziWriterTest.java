/*
 * Drives the destination writer against an HSQLDB database named out. writer() loads a migration
 * settings file, recreates the empty schema and builds a writer from test_db_out.properties, and
 * scriviConfigurazione writes one or two of each entity, with later ones referring to earlier
 * ones. Results are read back through the test's own connection con as rows of '|'-joined values.
 * The tests cover a full write, the ReferenteDefault subjects added for each type, writing the
 * same entities again with and without update on exists, and a configuration subject absent from
 * the registry.
 */
package it.link.pdd.tools.migrazione_govway.writer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.link.pdd.tools.migrazione_govway.DatabaseDiTest;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Connettore;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.slf4j.Logger;

class Openspcoop2ConfigurazioneServiziWriterTest {

	private Logger log = LoggerWrapperFactory.getLogger("migrazione");
	private Connection con;
	private Openspcoop2ConfigurazioneServiziWriter writer;

	/**
	 * Settings are loaded and the schema recreated before the writer is built; the chosen settings
	 * file decides, for example, whether existing rows are updated. The writer is kept in a field
	 * so that chiudi can close its connection.
	 */
	private Openspcoop2ConfigurazioneServiziWriter writer(String settings) throws Exception {
		MigrazioneProperties.init(settings);
		this.con = DatabaseDiTest.crea("out");
		this.writer = new Openspcoop2ConfigurazioneServiziWriter(new DatabaseProperties("test_db_out.properties", log), log);
		return this.writer;
	}

	@AfterEach
	void chiudi() throws Exception {
		// Every test calls writer() first, so neither field is null; the writer's connection is
		// closed before con.
		this.writer.closeConnection();
		this.con.close();
	}

	/**
	 * Registry subject of type SPC whose port identifier is the name plus SPCoopIT and whose
	 * connector is http to url; for example, soggetto("Comune", null, ...) gives ComuneSPCoopIT
	 * with no port of domain, stored as a null server.
	 */
	private static Soggetto soggetto(String nome, String pdd, String url) {
		Soggetto s = new Soggetto();
		s.setTipo("SPC");
		s.setNome(nome);
		s.setIdentificativoPorta(nome+"SPCoopIT");
		s.setPortaDominio(pdd);
		Connettore c = new Connettore();
		c.setTipo("http");
		c.setUrl(url);
		s.setConnettore(c);
		return s;
	}

	/**
	 * Correlation with mode urlBased and a pattern of .*id_ followed by the element name, so a
	 * gives .*id_a; identificazioneFallita is left unset.
	 */
	private static CorrelazioneRisposta correlazione(String nomeElemento) {
		CorrelazioneRisposta c = new CorrelazioneRisposta();
		c.setNomeElemento(nomeElemento);
		c.setModeCorrelazione("urlBased");
		c.setPattern(".*id_"+nomeElemento);
		return c;
	}

	/**
	 * Parses the first column of the first row as a long; the query must return at least one
	 * numeric row, otherwise get(0) or parseLong throws.
	 */
	private long id(String sql) throws Exception {
		return Long.parseLong(DatabaseDiTest.righe(this.con, sql).get(0));
	}

	/**
	 * Each call builds the same application port, PA_Anagrafe of SPC/Ente for SPC/Anagrafe with
	 * action ricerca, served by Gestionale; only the correlations change, so a second call targets
	 * the port already written.
	 */
	private PortaApplicativaV2Wrapper pa(List<CorrelazioneRisposta> correlazioni) {
		PortaApplicativa pa = new PortaApplicativa();
		pa.setNome("PA_Anagrafe");
		pa.setTipoSoggettoProprietario("SPC");
		pa.setNomeSoggettoProprietario("Ente");
		pa.setTipoServizio("SPC");
		pa.setNomeServizio("Anagrafe");
		pa.setAzione("ricerca");
		pa.getServiziApplicativi().add("Gestionale");
		PortaApplicativaV2Wrapper w = new PortaApplicativaV2Wrapper();
		w.setPortaApplicativa(pa);
		w.setCorrelazioneRisposta(correlazioni);
		return w;
	}

	/**
	 * Each call builds the same delegate port, PD_Anagrafe from SPC/Ente to SPC/Comune with ssl
	 * authentication and application Gestionale, varying only the authorization and the
	 * correlations. No location is set, and the full-write test expects the port name there.
	 */
	private PortaDelegataV2Wrapper pd(String autorizzazione, List<CorrelazioneRisposta> correlazioni) {
		PortaDelegata pd = new PortaDelegata();
		pd.setNome("PD_Anagrafe");
		pd.setTipoSoggettoProprietario("SPC");
		pd.setNomeSoggettoProprietario("Ente");
		pd.setTipoSoggettoErogatore("SPC");
		pd.setNomeSoggettoErogatore("Comune");
		pd.setTipoServizio("SPC");
		pd.setNomeServizio("Anagrafe");
		pd.setAutenticazione("ssl");
		pd.setAutorizzazione(autorizzazione);
		pd.getServiziApplicativi().add("Gestionale");
		PortaDelegataV2Wrapper w = new PortaDelegataV2Wrapper();
		w.setPortaDelegata(pd);
		w.setCorrelazioneRisposta(correlazioni);
		return w;
	}

	/** Porte di dominio, soggetti, accordi, servizio, servizio applicativo, porte e proprieta' dei connettori. */
	private void scriviConfigurazione() throws Exception {
		// Each insert relies on rows already written: subjects name PdDEnte as server, agreements
		// name SPC/Ente as referent, the service takes ids read back from accordi and soggetti,
		// and the application and ports name Ente, Anagrafe and Gestionale.
		PortaDominioV2Wrapper pdd = new PortaDominioV2Wrapper();
		pdd.setPorta(new PortaDominio());
		pdd.getPorta().setNome("PdDEnte");
		pdd.setTipo("operativo");
		this.writer.insertAllPdD(List.of(pdd));
		Ruolo ruolo = new Ruolo();
		ruolo.setNome("operatore");
		ruolo.setDescrizione("Operatore");
		this.writer.insertAllRuoli(List.of(ruolo));
		this.writer.insertAllSoggettiRegistro(List.of(soggetto("Ente", "PdDEnte", "http://ente/pdd"), soggetto("Comune", null, "http://comune/pdd")));

		AccordoCooperazione ac = new AccordoCooperazione();
		ac.setNome("Cooperazione");
		ac.setVersione("1");
		ac.setSoggettoReferente(new IDSoggetto("SPC", "Ente"));
		this.writer.insertAllAccordiCooperazione(List.of(ac));
		AccordoServizioParteComune aspc = new AccordoServizioParteComune();
		aspc.setNome("AnagrafeAPI");
		aspc.setVersione("1");
		aspc.setSoggettoReferente(new IDSoggetto("SPC", "Ente"));
		aspc.getAzioni().add("ricerca");
		aspc.getAzioni().add("modifica");
		// CompostoAPI refers to the cooperation agreement through a separate IDAccordoCooperazione
		// with the same name, version and referent as ac, and the full-write test expects the two
		// to be linked.
		AccordoServizioParteComune composto = new AccordoServizioParteComune();
		composto.setNome("CompostoAPI");
		composto.setVersione("2");
		composto.setSoggettoReferente(new IDSoggetto("SPC", "Ente"));
		IDAccordoCooperazione idAc = new IDAccordoCooperazione();
		idAc.setNome("Cooperazione");
		idAc.setVersione("1");
		idAc.setSoggettoReferente(new IDSoggetto("SPC", "Ente"));
		composto.setServizioComposto(idAc);
		this.writer.insertAllAccordiParteComune(List.of(aspc, composto));

		AccordoServizioParteSpecifica asps = new AccordoServizioParteSpecifica();
		asps.getServizio().setTipo("SPC");
		asps.getServizio().setNome("Anagrafe");
		asps.getServizio().setTipoSoggettoErogatore("SPC");
		asps.getServizio().setNomeSoggettoErogatore("Ente");
		// The service stores the agreement and its fruitor by database id, so these lookups only
		// work after the agreements and subjects above have been written.
		asps.setIdAccordo(id("SELECT id FROM accordi WHERE nome='AnagrafeAPI'"));
		asps.setServizioCorrelato(true);
		asps.setConnettore(new Connettore());
		asps.getConnettore().setUrl("http://ente/anagrafe");
		asps.getFruitori().add(id("SELECT id FROM soggetti WHERE nome_soggetto='Comune'"));
		this.writer.insertAllServizi(List.of(asps));

		// Configuration subject, a different class from the registry Soggetto. Marking Ente as
		// router sets is_router on Ente's existing soggetti row, as the full-write test shows,
		// rather than adding a new row.
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto config = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto();
		config.setTipo("SPC");
		config.setNome("Ente");
		config.setIdentificativoPorta("EnteSPCoopIT");
		config.setRouter(true);
		this.writer.insertAllSoggettiConfig(List.of(config));
		ConnettoriProperty cp = new ConnettoriProperty();
		cp.setNomeConnettore("CNT_Anagrafe");
		cp.setPath("/etc/anagrafe.properties");
		this.writer.insertAllConnettoreProperties(List.of(cp));
		ServizioApplicativo sa = new ServizioApplicativo();
		sa.setNome("Gestionale");
		sa.setTipoSoggettoProprietario("SPC");
		sa.setNomeSoggettoProprietario("Ente");
		sa.setUtente("gestionale");
		sa.setPassword("segreta");
		sa.setUrlConnettore("http://ente/gestionale");
		this.writer.insertAllServiziApplicativi(List.of(sa));
		// Two correlations go on the application port and one on the delegate port; the update
		// tests then rewrite them.
		this.writer.insertAllPorteApplicative(List.of(pa(List.of(correlazione("a"), correlazione("b")))));
		this.writer.insertAllPorteDelegate(List.of(pd("authenticated", List.of(correlazione("c")))));
	}

	@Test
	void scriveOgniEntitaNelDatabaseDiDestinazione() throws Exception {
		writer("test_1_4.properties");
		scriviConfigurazione();

		assertEquals(List.of("PdDEnte|operativo"), DatabaseDiTest.righe(con, "SELECT nome, tipo FROM pdd"));
		assertEquals(List.of("operatore|Operatore"), DatabaseDiTest.righe(con, "SELECT nome, descrizione FROM ruoli"));
		// ReferenteDefault rows are filtered out; Comune has a null server because it was written
		// without a port of domain.
		assertEquals(List.of("SPC|Comune|ComuneSPCoopIT|null|http|http://comune/pdd|0", "SPC|Ente|EnteSPCoopIT|PdDEnte|http|http://ente/pdd|1"),
				DatabaseDiTest.righe(con, "SELECT tipo_soggetto, nome_soggetto, identificativo_porta, server, tipo_connettore, url_connettore, is_router FROM soggetti WHERE nome_soggetto<>'ReferenteDefault' ORDER BY nome_soggetto"));
		assertEquals(List.of("Cooperazione|1|Ente"), DatabaseDiTest.righe(con, "SELECT a.nome, a.versione, s.nome_soggetto FROM accordi_cooperazione a JOIN soggetti s ON s.id=a.id_referente"));
		assertEquals(List.of("AnagrafeAPI|1|Ente|null", "CompostoAPI|2|Ente|Cooperazione"),
				DatabaseDiTest.righe(con, "SELECT a.nome, a.versione, s.nome_soggetto, c.nome FROM accordi a JOIN soggetti s ON s.id=a.id_referente LEFT JOIN accordi_cooperazione c ON c.id=a.id_accordo_cooperazione ORDER BY a.nome"));
		// Actions are stored one row each.
		assertEquals(List.of("modifica", "ricerca"), DatabaseDiTest.righe(con, "SELECT nome FROM accordi_azioni ORDER BY nome"));
		assertEquals(List.of("SPC|Anagrafe|Ente|AnagrafeAPI|1|http://ente/anagrafe|Comune"),
				DatabaseDiTest.righe(con, "SELECT s.tipo_servizio, s.nome_servizio, e.nome_soggetto, a.nome, s.servizio_correlato, s.url_connettore, f.nome_soggetto FROM servizi s JOIN soggetti e ON e.id=s.id_soggetto "
						+ "JOIN accordi a ON a.id=s.id_accordo JOIN servizi_fruitori sf ON sf.id_servizio=s.id JOIN soggetti f ON f.id=sf.id_soggetto"));
		assertEquals(List.of("CNT_Anagrafe|/etc/anagrafe.properties"), DatabaseDiTest.righe(con, "SELECT nome_connettore, path FROM connettori_properties"));
		assertEquals(List.of("Gestionale|Ente|gestionale|segreta|http://ente/gestionale"),
				DatabaseDiTest.righe(con, "SELECT sa.nome, s.nome_soggetto, sa.utente, sa.password, sa.url_connettore FROM servizi_applicativi sa JOIN soggetti s ON s.id=sa.id_soggetto"));
		assertEquals(List.of("PA_Anagrafe|Ente|SPC|Anagrafe|ricerca|Gestionale"),
				DatabaseDiTest.righe(con, "SELECT p.nome_porta, s.nome_soggetto, p.tipo_servizio, p.nome_servizio, p.azione, sa.nome FROM porte_applicative p JOIN soggetti s ON s.id=p.id_soggetto "
						+ "JOIN porte_applicative_sa psa ON psa.id_porta=p.id JOIN servizi_applicativi sa ON sa.id=psa.id_servizio_applicativo"));
		// Location equals the port name, since pd() sets none.
		assertEquals(List.of("PD_Anagrafe|PD_Anagrafe|Ente|SPC|Comune|Anagrafe|ssl|authenticated|Gestionale"),
				DatabaseDiTest.righe(con, "SELECT p.nome_porta, p.location, s.nome_soggetto, p.tipo_soggetto_erogatore, p.nome_soggetto_erogatore, p.nome_servizio, p.autenticazione, p.autorizzazione, sa.nome "
						+ "FROM porte_delegate p JOIN soggetti s ON s.id=p.id_soggetto JOIN porte_delegate_sa psa ON psa.id_porta=p.id JOIN servizi_applicativi sa ON sa.id=psa.id_servizio_applicativo"));
		assertEquals(List.of("a|urlBased|.*id_a", "b|urlBased|.*id_b"), DatabaseDiTest.righe(con, "SELECT nome_elemento, mode_correlazione, pattern FROM pa_correlazione_risposta ORDER BY nome_elemento"));
		assertEquals(List.of("c"), DatabaseDiTest.righe(con, "SELECT nome_elemento FROM pd_correlazione_risposta"));
	}

	/**
	 * Even with an empty list, the writer adds one ReferenteDefault subject for each of the types
	 * AOO, SPC and TEST, all sharing the same codice_ipa and the disabilitato connector type.
	 */
	@Test
	void creaUnSoggettoReferenteDiDefaultPerOgniTipo() throws Exception {
		writer("test_1_4.properties").insertAllSoggettiRegistro(List.of());
		assertEquals(List.of("AOO|referentedefaultspcoopit|disabilitato", "SPC|referentedefaultspcoopit|disabilitato", "TEST|referentedefaultspcoopit|disabilitato"),
				DatabaseDiTest.righe(con, "SELECT tipo_soggetto, codice_ipa, tipo_connettore FROM soggetti WHERE nome_soggetto='ReferenteDefault' ORDER BY tipo_soggetto"));
	}

	/**
	 * Under test_no_update.properties, writing Ente again with a new URL, and the delegate port
	 * with autorizzazione none and no correlations, changes nothing: the first URL, authorization
	 * and correlation c remain.
	 */
	@Test
	void entitaEsistentiLasciateSenzaUpdateOnExists() throws Exception {
		writer("test_no_update.properties");
		scriviConfigurazione();
		this.writer.insertAllSoggettiRegistro(List.of(soggetto("Ente", "PdDEnte", "http://altro")));
		this.writer.insertAllPorteDelegate(List.of(pd("none", List.of())));
		assertEquals(List.of("http://ente/pdd"), DatabaseDiTest.righe(con, "SELECT url_connettore FROM soggetti WHERE nome_soggetto='Ente'"));
		assertEquals(List.of("authenticated"), DatabaseDiTest.righe(con, "SELECT autorizzazione FROM porte_delegate"));
		assertEquals(List.of("c"), DatabaseDiTest.righe(con, "SELECT nome_elemento FROM pd_correlazione_risposta"));
	}

	/**
	 * Under test_1_4.properties, existing rows are updated and correlations are replaced, not
	 * merged: the application port keeps only z, and the delegate port ends with c and d, each
	 * once.
	 */
	@Test
	void entitaEsistentiAggiornateConCorrelazioniRiscritte() throws Exception {
		writer("test_1_4.properties");
		scriviConfigurazione();
		this.writer.insertAllSoggettiRegistro(List.of(soggetto("Ente", "PdDEnte", "http://altro")));
		this.writer.insertAllPorteApplicative(List.of(pa(List.of(correlazione("z")))));
		this.writer.insertAllPorteDelegate(List.of(pd("none", List.of(correlazione("c"), correlazione("d")))));
		assertEquals(List.of("http://altro"), DatabaseDiTest.righe(con, "SELECT url_connettore FROM soggetti WHERE nome_soggetto='Ente'"));
		assertEquals(List.of("z"), DatabaseDiTest.righe(con, "SELECT nome_elemento FROM pa_correlazione_risposta"));
		assertEquals(List.of("none"), DatabaseDiTest.righe(con, "SELECT autorizzazione FROM porte_delegate"));
		assertEquals(List.of("c", "d"), DatabaseDiTest.righe(con, "SELECT nome_elemento FROM pd_correlazione_risposta ORDER BY nome_elemento"));
		// Rewriting the application port leaves a single link to Gestionale, not a duplicate.
		assertEquals(List.of("Gestionale"), DatabaseDiTest.righe(con, "SELECT sa.nome FROM porte_applicative_sa psa JOIN servizi_applicativi sa ON sa.id=psa.id_servizio_applicativo"));
	}

	/**
	 * A configuration subject only changes a registry subject that is already present; without
	 * one, no soggetti row is created.
	 */
	@Test
	void soggettoDiConfigurazioneAssenteNelRegistroIgnorato() throws Exception {
		writer("test_1_4.properties");
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto config = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto();
		config.setTipo("SPC");
		config.setNome("Assente");
		this.writer.insertAllSoggettiConfig(List.of(config));
		assertEquals(List.of("0"), DatabaseDiTest.righe(con, "SELECT count(*) FROM soggetti"));
	}

}
