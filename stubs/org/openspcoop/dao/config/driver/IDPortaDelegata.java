// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class config.driver.IDPortaDelegata: only the
// members that the tool calls.
package org.openspcoop.dao.config.driver;

import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Identificativo di una porta delegata 1.4: location e soggetto fruitore.
 */
public class IDPortaDelegata {

	private String location;
	private IDSoggetto soggettoFruitore;

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public IDSoggetto getSoggettoFruitore() {
		return this.soggettoFruitore;
	}

	public void setSoggettoFruitore(IDSoggetto soggettoFruitore) {
		this.soggettoFruitore = soggettoFruitore;
	}

}
