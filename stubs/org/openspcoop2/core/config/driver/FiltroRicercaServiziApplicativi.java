// Stand-in for the 2.1 source's library (org.openspcoop2.core), class config.driver.FiltroRicercaServiziApplicativi:
// only the members that the tool calls.
package org.openspcoop2.core.config.driver;

/**
 * Filtro di ricerca dei servizi applicativi 2.1 (nessun criterio: tutti).
 */
public class FiltroRicercaServiziApplicativi {
}
