// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.FiltroServiziSPCoop: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

/**
 * Filtro di ricerca dei servizi 1.4: l'accordo che implementano.
 */
public class FiltroServiziSPCoop {

	private IDAccordo idAccordo;

	public IDAccordo getIdAccordo() {
		return this.idAccordo;
	}

	public void setIdAccordo(IDAccordo idAccordo) {
		this.idAccordo = idAccordo;
	}

}
