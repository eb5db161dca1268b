/*
 * The value getters return the text of the wider of the stored setting and the argument, ordered
 * ESTERNI, then ESCLUDI_FRUITORE_EROGATORE, then TUTTI, and a null argument keeps the stored one.
 * The same ESCLUDI constant reads escludiSoggettoFruitore for fruizioni and
 * escludiSoggettoErogatore for erogazioni.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MultitenantConfigurazioneTest {

	@Test
	void multitenantIlPiuAmpioDeiDue() {
		MultitenantConfigurazione configurazione = new MultitenantConfigurazione();
		configurazione.setFruizioni(MultitenantConfigurazione.TIPO_MULTITENANT.ESCLUDI_FRUITORE_EROGATORE);
		configurazione.setErogazioni(MultitenantConfigurazione.TIPO_MULTITENANT.ESTERNI);
		assertEquals("escludiSoggettoFruitore", configurazione.getMultitenantFruizioniValue(MultitenantConfigurazione.TIPO_MULTITENANT.ESTERNI));
		assertEquals("tutti", configurazione.getMultitenantFruizioniValue(MultitenantConfigurazione.TIPO_MULTITENANT.TUTTI));
		assertEquals("escludiSoggettoErogatore", configurazione.getMultitenantErogazioniValue(MultitenantConfigurazione.TIPO_MULTITENANT.ESCLUDI_FRUITORE_EROGATORE));
		assertEquals("SoggettiEsterni", configurazione.getMultitenantErogazioniValue(null));
	}

}
