// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.driver.FiltroRicercaSoggetti:
// only the members that the tool calls.
package org.openspcoop2.core.registry.driver;

/**
 * Filtro di ricerca dei soggetti del registro 2.1 (nessun criterio: tutti).
 */
public class FiltroRicercaSoggetti {
}
