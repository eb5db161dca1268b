/*
 * Checks how InputWrapper groups warnings by key: separate SoggettoWrapper objects for the same
 * IDSoggetto share one group, and String keys are grouped by text, not by identity.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class InputWrapperTest {

	private static SoggettoWrapper soggetto(String nome) {
		SoggettoWrapper wrapper = new SoggettoWrapper();
		wrapper.setKey(new IDSoggetto("SPC", nome));
		return wrapper;
	}

	@Test
	void warningRaggruppatiPerChiave() throws Exception {
		MigrazioneProperties.init("test_1_4.properties");
		InputWrapper<IDSoggetto, SoggettoWrapper> input = new InputWrapper<>();
		input.addWarning(soggetto("Ente"), "primo");
		input.addWarning(soggetto("Ente"), "secondo");
		input.addWarning(soggetto("Comune"), "terzo");

		List<String> gruppi = new ArrayList<>();
		for (Warnings<SoggettoWrapper> w : input.getWarningList())
			gruppi.add(w.getKey().getKeyString()+"="+w.getWarnings().split("\\|").length);
		// Natural sort makes the check independent of the order of getWarningList.
		gruppi.sort(null);
		assertEquals(List.of("SPC/Comune=1", "SPC/Ente=2"), gruppi);

		assertTrue(input.hasWarning(soggetto("Ente")));
		assertFalse(input.hasWarning(soggetto("Altro")));
	}

	@Test
	void chiaviSenzaWrapperRaggruppatePerTesto() {
		InputWrapper<String, String> input = new InputWrapper<>();
		input.addWarning("SPC/Ente", "primo");
		// new String gives a distinct object with equal text, yet both warnings land in one group.
		input.addWarning(new String("SPC/Ente"), "secondo");
		assertEquals(1, input.getWarningList().size());
		assertTrue(input.hasWarning("SPC/Ente"));
	}

}
