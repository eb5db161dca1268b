/*
 * Pairs a fruitore soggetto with the location of a porta delegata, and prints the pair as one
 * string.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di una porta delegata: location e soggetto fruitore.
 */
public class IDPortaDelegata {

	private String locationPD;
	private IDSoggetto soggettoFruitore;

	public String getLocationPD() {
		return this.locationPD;
	}

	public void setLocationPD(String locationPD) {
		this.locationPD = locationPD;
	}

	public IDSoggetto getSoggettoFruitore() {
		return this.soggettoFruitore;
	}

	public void setSoggettoFruitore(IDSoggetto soggettoFruitore) {
		this.soggettoFruitore = soggettoFruitore;
	}

	@Override
	public String toString() {
		// The fruitore comes first, so fruitore spc/Ente with location "pd1" gives "spc/Ente:pd1";
		// a null fruitore prints as "null:pd1".
		return this.soggettoFruitore+":"+this.locationPD;
	}

}
