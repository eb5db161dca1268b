/*
 * Runs the whole migration between two HSQLDB databases, in and out, both recreated from the
 * schema at the start of each test. The source is filled from SQL scripts, the migration is built
 * from a settings file and two database settings files, and the destination is read back as rows
 * of pipe-joined values. verificaDestinazione holds the result expected from sorgente.sql under
 * both the 1.4 and the 2.1 settings; only the 2.1 runs also migrate response correlations. The
 * failure tests check the exact message and that the failing step left its table empty.
 */
package it.link.pdd.tools.migrazione_govway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MigrazioneConfigurazioneServiziTest {

	private Connection in;
	private Connection out;

	/**
	 * The source gets the schema plus the given scripts and the destination only the schema, so
	 * every row read later was written by the migration.
	 */
	private void crea(String ... datiSorgente) throws Exception {
		this.in = DatabaseDiTest.crea("in", datiSorgente);
		this.out = DatabaseDiTest.crea("out");
	}

	/**
	 * Every test calls crea first, so both connections are open here.
	 */
	@AfterEach
	void chiudi() throws Exception {
		this.in.close();
		this.out.close();
	}

	/**
	 * Queries always go to the destination.
	 */
	private List<String> righe(String sql) throws Exception {
		return DatabaseDiTest.righe(this.out, sql);
	}

	/** La configurazione della sorgente di test, come deve risultare nella destinazione. */
	private void verificaDestinazione() throws Exception {
		assertEquals(List.of("PdDComune|esterno", "PdDEnte|operativo"), righe("SELECT nome, tipo FROM pdd ORDER BY nome"));
		// Besides the migrated subjects, a ReferenteDefault subject appears for each of AOO, SPC
		// and TEST, with no port identifier, server or connector; only Ente has is_router 1.
		assertEquals(List.of("AOO/ReferenteDefault|null|null|null|0", "PROXY/Proxy|ProxySPCoopIT|null|null|0", "SPC/Comune|ComuneSPCoopIT|PdDComune|http://comune/pdd|0",
				"SPC/Ente|EnteSPCoopIT|PdDEnte|http://ente/pdd|1", "SPC/ReferenteDefault|null|null|null|0", "TEST/ReferenteDefault|null|null|null|0"),
				righe("SELECT tipo_soggetto||'/'||nome_soggetto, identificativo_porta, server, url_connettore, is_router FROM soggetti ORDER BY 1"));
		assertEquals(List.of("Cooperazione|1|Ente", "Intesa|2|Comune"),
				righe("SELECT a.nome, a.versione, s.nome_soggetto FROM accordi_cooperazione a JOIN soggetti s ON s.id=a.id_referente ORDER BY a.nome"));
		// SenzaReferenteAPI gets ReferenteDefault as its referent; the last column joins each
		// agreement's actions by name with commas, and is null when the agreement has none.
		assertEquals(List.of("AnagrafeAPI|1|Ente|null|modifica,ricerca", "CompostoAPI|1|Ente|Cooperazione|composta", "SenzaReferenteAPI|1|ReferenteDefault|Intesa|null", "TributiAPI|1|Comune|null|null"),
				righe("SELECT a.nome, a.versione, s.nome_soggetto, c.nome, (SELECT GROUP_CONCAT(z.nome ORDER BY z.nome) FROM accordi_azioni z WHERE z.id_accordo=a.id) FROM accordi a "
						+ "JOIN soggetti s ON s.id=a.id_referente LEFT JOIN accordi_cooperazione c ON c.id=a.id_accordo_cooperazione ORDER BY a.nome"));
		// A service with no fruitor still gives one row through the LEFT JOINs, with null in the
		// last column; AnagrafeRisposta and CompostoRisposta are the correlated ones.
		assertEquals(List.of("Anagrafe|Ente|AnagrafeAPI|0|http://ente/anagrafe|Comune", "AnagrafeRisposta|Comune|AnagrafeAPI|1|http://comune/risposta|null",
				"Composto|Ente|CompostoAPI|0|null|null", "CompostoRisposta|Comune|CompostoAPI|1|null|null", "Tributi|Comune|TributiAPI|0|null|Ente"),
				righe("SELECT s.nome_servizio, e.nome_soggetto, a.nome, s.servizio_correlato, s.url_connettore, f.nome_soggetto FROM servizi s JOIN soggetti e ON e.id=s.id_soggetto "
						+ "JOIN accordi a ON a.id=s.id_accordo LEFT JOIN servizi_fruitori sf ON sf.id_servizio=s.id LEFT JOIN soggetti f ON f.id=sf.id_soggetto ORDER BY s.nome_servizio"));
		assertEquals(List.of("CNT_Anagrafe|/etc/anagrafe.properties", "CNT_Tributi|/etc/tributi.properties"), righe("SELECT nome_connettore, path FROM connettori_properties ORDER BY 1"));
		assertEquals(List.of("Gestionale|Ente|gestionale|segreta|http://ente/gestionale", "Protocollo|Comune|protocollo|riservata|http://comune/protocollo"),
				righe("SELECT sa.nome, s.nome_soggetto, sa.utente, sa.password, sa.url_connettore FROM servizi_applicativi sa JOIN soggetti s ON s.id=sa.id_soggetto ORDER BY 1"));
		assertEquals(List.of("PA_Anagrafe|Ente|SPC/Anagrafe|ricerca|Gestionale", "PA_Tributi|Comune|SPC/Tributi|null|Protocollo"),
				righe("SELECT p.nome_porta, s.nome_soggetto, p.tipo_servizio||'/'||p.nome_servizio, p.azione, sa.nome FROM porte_applicative p JOIN soggetti s ON s.id=p.id_soggetto "
						+ "JOIN porte_applicative_sa x ON x.id_porta=p.id JOIN servizi_applicativi sa ON sa.id=x.id_servizio_applicativo ORDER BY 1"));
		// PD_Tributi has its own name as location; PD_Esterno points at SPC/Esterno, which is not
		// among the destination subjects, and has no application.
		assertEquals(List.of("PD_Anagrafe|pd/anagrafe|Comune|SPC/Ente|SPC/Anagrafe|ricerca|ssl|authenticated|Protocollo",
				"PD_Esterno|pd/esterno|Ente|SPC/Esterno|SPC/Catasto|null|none|xacml|null",
				"PD_Tributi|PD_Tributi|Ente|SPC/Comune|SPC/Tributi|null|basic|none|Gestionale"),
				righe("SELECT p.nome_porta, p.location, s.nome_soggetto, p.tipo_soggetto_erogatore||'/'||p.nome_soggetto_erogatore, p.tipo_servizio||'/'||p.nome_servizio, p.azione, "
						+ "p.autenticazione, p.autorizzazione, sa.nome FROM porte_delegate p JOIN soggetti s ON s.id=p.id_soggetto "
						+ "LEFT JOIN porte_delegate_sa x ON x.id_porta=p.id LEFT JOIN servizi_applicativi sa ON sa.id=x.id_servizio_applicativo ORDER BY 1"));
	}

	@Test
	void migraUnaSorgente14() throws Exception {
		crea("/sql/sorgente.sql");
		new MigrazioneConfigurazioneServizi("test_1_4.properties", "test_db_in.properties", "test_db_out.properties").migra();
		verificaDestinazione();
		assertEquals(List.of("0"), righe("SELECT count(*) FROM pa_correlazione_risposta"));
	}

	@Test
	void sorgente14SenzaSoggetti() throws Exception {
		crea();
		// The failure comes from the constructor, possibly wrapped, so the loop follows getCause
		// down to the root exception before reading its message.
		Throwable e = assertThrows(Exception.class, () -> new MigrazioneConfigurazioneServizi("test_1_4.properties", "test_db_in.properties", "test_db_out.properties"));
		while(e.getCause()!=null)
			e = e.getCause();
		assertEquals("Non esistono soggetti", e.getMessage());
	}

	@Test
	void erogatoreCercatoTraISoggettiDiDefault() throws Exception {
		crea("/sql/sorgente.sql");
		// These settings lack the Esterno default subject, so the provider SPC/Esterno of
		// PD_Esterno cannot be found: migra throws and porte_delegate stays empty.
		MigrazioneConfigurazioneServizi migrazione = new MigrazioneConfigurazioneServizi("test_1_4_senza_esterno.properties", "test_db_in.properties", "test_db_out.properties");
		Exception e = assertThrows(Exception.class, () -> migrazione.migra());
		assertEquals("Nessun soggetto con nome [Esterno] e tipo [SPC]", e.getMessage());
		assertEquals(List.of("0"), righe("SELECT count(*) FROM porte_delegate"));
	}

	/**
	 * Two %s placeholders: the table prefix, pa or pd, and the port table joined to get the port
	 * name.
	 */
	private static final String CORRELAZIONI = "SELECT p.nome_porta, c.nome_elemento, c.mode_correlazione, c.pattern, c.identificazione_fallita FROM %s_correlazione_risposta c JOIN %s p ON p.id=c.id_porta ORDER BY 1, 2";

	private void verificaCorrelazioni() throws Exception {
		assertEquals(List.of("PA_Anagrafe|esito|urlBased|.*esito=([^&]*)|null", "PA_Anagrafe|idRisposta|contentBased|//risposta/id|blocca"),
				righe(String.format(CORRELAZIONI, "pa", "porte_applicative")));
		// Among delegate ports only PD_Anagrafe has a correlation, and that correlation has no
		// pattern.
		assertEquals(List.of("PD_Anagrafe|pratica|inputBased|null|accetta"), righe(String.format(CORRELAZIONI, "pd", "porte_delegate")));
	}

	@Test
	void migraUnaSorgente21() throws Exception {
		crea("/sql/sorgente.sql");
		new MigrazioneConfigurazioneServizi("test_2_1.properties", "test_db_in.properties", "test_db_out.properties").migra();
		verificaDestinazione();
		verificaCorrelazioni();
	}

	/**
	 * Same run as migraUnaSorgente21 but with the _ds database settings files; the destination
	 * must come out identical.
	 */
	@Test
	void migraUnaSorgente21InModalitaDatasource() throws Exception {
		crea("/sql/sorgente.sql");
		new MigrazioneConfigurazioneServizi("test_2_1.properties", "test_db_in_ds.properties", "test_db_out_ds.properties").migra();
		verificaDestinazione();
		verificaCorrelazioni();
	}

	@Test
	void sorgente21SenzaAccordi() throws Exception {
		crea();
		// A single subject and no agreements: the migration must still succeed, keep the port
		// identifier and write no accordi.
		try(java.sql.Statement stm = this.in.createStatement()) {
			stm.execute("INSERT INTO soggetti(tipo_soggetto, nome_soggetto, identificativo_porta) VALUES ('SPC', 'Ente', 'EnteSPCoopIT')");
		}
		new MigrazioneConfigurazioneServizi("test_2_1.properties", "test_db_in.properties", "test_db_out.properties").migra();
		// The scalar subquery adds the accordi count to the subject's row.
		assertEquals(List.of("EnteSPCoopIT|0"), righe("SELECT identificativo_porta, (SELECT count(*) FROM accordi) FROM soggetti WHERE nome_soggetto = 'Ente'"));
	}

	@Test
	void tipoDiPortaDiDominioSconosciuto() throws Exception {
		crea("/sql/sorgente.sql");
		try(java.sql.Statement stm = this.in.createStatement()) {
			// PdDComune gets a type the migration does not handle, so migra throws
			// IllegalArgumentException and no port of domain is written, PdDEnte included.
			stm.execute("UPDATE pdd SET tipo = 'sconosciuto' WHERE nome = 'PdDComune'");
		}
		MigrazioneConfigurazioneServizi migrazione = new MigrazioneConfigurazioneServizi("test_2_1.properties", "test_db_in.properties", "test_db_out.properties");
		Exception e = assertThrows(IllegalArgumentException.class, () -> migrazione.migra());
		assertEquals("Tipo di porta di dominio [sconosciuto] non gestito", e.getMessage());
		assertEquals(List.of("0"), righe("SELECT count(*) FROM pdd"));
	}

}
