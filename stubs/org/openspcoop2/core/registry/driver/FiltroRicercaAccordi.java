// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.driver.FiltroRicercaAccordi:
// only the members that the tool calls.
package org.openspcoop2.core.registry.driver;

/**
 * Filtro di ricerca degli accordi 2.1 (nessun criterio: tutti).
 */
public class FiltroRicercaAccordi {
}
