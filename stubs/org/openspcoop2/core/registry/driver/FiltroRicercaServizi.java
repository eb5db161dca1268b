// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.driver.FiltroRicercaServizi:
// only the members that the tool calls.
package org.openspcoop2.core.registry.driver;

import org.openspcoop2.core.id.IDAccordo;

/**
 * Filtro di ricerca dei servizi 2.1: l'accordo che implementano e la tipologia (StatoFunzionalita: abilitato per i servizi correlati).
 */
public class FiltroRicercaServizi {

	private IDAccordo idAccordo;
	private String tipologiaServizio;

	public IDAccordo getIdAccordo() {
		return this.idAccordo;
	}

	public void setIdAccordo(IDAccordo idAccordo) {
		this.idAccordo = idAccordo;
	}

	public String getTipologiaServizio() {
		return this.tipologiaServizio;
	}

	public void setTipologiaServizio(String tipologiaServizio) {
		this.tipologiaServizio = tipologiaServizio;
	}

}
