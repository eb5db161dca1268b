/*
 * Calls the V2 source driver directly on an HSQLDB database that is rebuilt from sorgente.sql
 * before each test and closed after it. The tests cover the domain of ports and subjects, whether
 * proxy subjects must be migrated, configuration subjects, port correlations, connector properties
 * and port-of-domain types. Lookups of absent names must throw DriverConfigurazioneException.
 */
package it.link.pdd.tools.migrazione_govway.drivers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.link.pdd.tools.migrazione_govway.DatabaseDiTest;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openspcoop2.core.config.rs.server.model.DominioEnum;

class DriverConfigurazioneServiziOpenSPCoopV2Test {

	private Connection con;
	private DriverConfigurazioneServiziOpenSPCoopV2 driver;

	@BeforeEach
	void crea() throws Exception {
		this.con = DatabaseDiTest.crea("in", "/sql/sorgente.sql");
		this.driver = new DriverConfigurazioneServiziOpenSPCoopV2(this.con, null, "hsql");
	}

	@AfterEach
	void chiudi() throws Exception {
		this.con.close();
	}

	@Test
	void dominioInternoSoloConPortaDiDominioOperativa() throws Exception {
		assertEquals(DominioEnum.INTERNO, this.driver.getDominio(1));
		assertEquals(DominioEnum.ESTERNO, this.driver.getDominio(2));
		assertEquals(DominioEnum.ESTERNO, this.driver.getDominio(3));
		assertEquals(DominioEnum.INTERNO, this.driver.getDominioSoggetto(1));
		assertEquals(DominioEnum.ESTERNO, this.driver.getDominioSoggetto(2));
	}

	@Test
	void soggettiProxyContatiSoloSeReferenziati() throws Exception {
		// No agreement in sorgente.sql has the subject with id 3 as referent, so the answer is
		// false. After one is inserted, the same driver answers true, so the answer is read from
		// the database on each call.
		assertFalse(this.driver.migraSoggettiProxy());
		try(Statement stm = this.con.createStatement()) {
			stm.execute("INSERT INTO accordi (nome, versione, id_referente) VALUES ('ProxyAPI', '1', 3)");
		}
		assertTrue(this.driver.migraSoggettiProxy());
	}

	@Test
	void soggettiDiConfigurazione() throws Exception {
		IDSoggetto[] soggetti = this.driver.getAllIdSoggettiConfig();
		assertEquals(List.of("PROXY/Proxy:ProxySPCoopIT", "SPC/Comune:ComuneSPCoopIT", "SPC/Ente:EnteSPCoopIT"),
				Arrays.stream(soggetti).map(s -> s+":"+s.getCodicePorta()).sorted().collect(Collectors.toList()));
		// A database holding only the schema gives null, not an empty array.
		assertNull(new DriverConfigurazioneServiziOpenSPCoopV2(DatabaseDiTest.crea("vuoto"), null, "hsql").getAllIdSoggettiConfig());
	}

	@Test
	void correlazioniDellePorte() throws Exception {
		List<CorrelazioneRisposta> pa = this.driver.getPACorrelazioneRisposta(1);
		// Sorted before comparing, so the order of the driver's list does not matter.
		assertEquals(List.of("esito|urlBased|.*esito=([^&]*)|null", "idRisposta|contentBased|//risposta/id|blocca"),
				pa.stream().map(c -> c.getNomeElemento()+"|"+c.getModeCorrelazione()+"|"+c.getPattern()+"|"+c.getIdentificazioneFallita()).sorted().collect(Collectors.toList()));
		// Delegate port 2 has no correlations and gets an empty list, not null.
		assertEquals(1, this.driver.getPDCorrelazioneRisposta(1).size());
		assertTrue(this.driver.getPDCorrelazioneRisposta(2).isEmpty());

		// existsPACorrRisp needs the port id set on the correlation, and it compares the stored
		// fields too, so changing only the pattern makes the same correlation not found.
		CorrelazioneRisposta esistente = pa.get(0);
		esistente.setIdPorta(1);
		assertTrue(this.driver.existsPACorrRisp(esistente));
		esistente.setPattern("altro");
		assertFalse(this.driver.existsPACorrRisp(esistente));
	}

	@Test
	void proprietaDeiConnettoriETipoPortaDiDominio() throws Exception {
		assertEquals(List.of("CNT_Anagrafe", "CNT_Tributi"), this.driver.findAllIdConnettoreProperties().stream().sorted().collect(Collectors.toList()));
		assertEquals("/etc/tributi.properties", this.driver.getConnettoreProperties("CNT_Tributi").getPath());
		// Absent names throw instead of returning null.
		assertThrows(DriverConfigurazioneException.class, () -> this.driver.getConnettoreProperties("CNT_Assente"));
		assertEquals("esterno", this.driver.getTipoPortaDominio("PdDComune"));
		assertThrows(DriverConfigurazioneException.class, () -> this.driver.getTipoPortaDominio("PdDAssente"));
	}

}
