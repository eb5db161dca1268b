/*
 * Checks that getSoggettiDefault on sorgente.sql maps each subject type to its default subject's
 * name, giving exactly SPC to Ente and PROXY to Proxy.
 */
package it.link.pdd.tools.migrazione_govway.v2_3.govway.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;

import it.link.pdd.tools.migrazione_govway.DatabaseDiTest;

import java.sql.Connection;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DriverAvanzatoGovwayTest {

	@Test
	void soggettiDiDefaultPerTipo() throws Exception {
		try(Connection con = DatabaseDiTest.crea("in", "/sql/sorgente.sql")) {
			assertEquals(Map.of("SPC", "Ente", "PROXY", "Proxy"), new DriverAvanzatoGovway(con, null, "hsql").getSoggettiDefault());
		}
	}

}
