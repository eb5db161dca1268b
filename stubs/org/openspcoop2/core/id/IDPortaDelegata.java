// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDPortaDelegata:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di una porta delegata 2.1: location e soggetto fruitore.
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
