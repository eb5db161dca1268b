/*
 * Loads settings files with the static MigrazioneProperties.init and reads the values back through
 * getInstance, and checks the messages raised for a missing required key, an invalid migration
 * type and a database file without connection.url. Each test calls init itself, so no test relies
 * on what another one loaded.
 */
package it.link.pdd.tools.migrazione_govway.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.link.pdd.tools.migrazione_govway.utils.LoggerWrapperFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.IdSoggettoWrapper;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.jupiter.api.Test;

class MigrazionePropertiesTest {

	@Test
	void caricaLeImpostazioniDistribuite() throws Exception {
		MigrazioneProperties.init("migrazione_govway.properties");
		MigrazioneProperties p = MigrazioneProperties.getInstance();
		assertEquals("it.link.pdd.tools.migrazione_govway.v1_4.reader.ConfigurazioneServiziReader", p.getConfigurazioneServiziReaderClass());
		assertEquals(MigrazioneProperties.TIPO_MIGRAZIONE_SERVIZI.SPC, p.getTipoMigrazioneServizi());
		assertEquals("Esterno", p.getIdSoggettiDefault()[0].getNome());
	}

	@Test
	void chiaveObbligatoriaMancante() {
		Exception e = assertThrows(Exception.class, () -> MigrazioneProperties.init("test_senza_protocollo.properties"));
		assertEquals("Parametro [protocollo] non trovato nel file [test_senza_protocollo.properties]", e.getMessage());
	}

	@Test
	void soggettiDefaultRaggruppatiPerNome() throws Exception {
		// The soggettoDefault keys of test_1_4 are grouped by subject name into two subjects,
		// Cnipa and Esterno, each with its own type and port code; sorting by name first keeps the
		// indexes independent of the array's order.
		MigrazioneProperties.init("test_1_4.properties");
		IdSoggettoWrapper[] soggetti = MigrazioneProperties.getInstance().getIdSoggettiDefault();
		Arrays.sort(soggetti, Comparator.comparing(IdSoggettoWrapper::getNome));
		assertEquals(2, soggetti.length);
		assertEquals("Cnipa", soggetti[0].getNome());
		assertEquals("CnipaSPCoopIT", soggetti[0].getCodicePorta());
		assertEquals("Esterno", soggetti[1].getNome());
		assertEquals("SPC", soggetti[1].getTipo());
	}

	@Test
	void tipoMigrazioneSconosciuto() {
		Exception e = assertThrows(Exception.class, () -> MigrazioneProperties.init("test_tipo_errato.properties"));
		// Only the start of the message is fixed; the rest is not compared.
		assertTrue(e.getMessage().startsWith("Parametro [tipoMigrazioneServizi] trovato nel file [test_tipo_errato.properties] non valido"));
	}

	@Test
	void chiaveObbligatoriaMancanteNelleImpostazioniDelDatabase() {
		// DatabaseProperties checks its required keys in the constructor, which also takes a
		// logger.
		Exception e = assertThrows(Exception.class, () -> new DatabaseProperties("test_db_senza_url.properties", LoggerWrapperFactory.getLogger("migrazione")));
		assertEquals("Parametro [connection.url] non trovato nel file [test_db_senza_url.properties]", e.getMessage());
	}

}
