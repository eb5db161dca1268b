// Stand-in for the 2.1 source's library (org.openspcoop2.core), class config.driver.FiltroRicercaPorteApplicative:
// only the members that the tool calls.
package org.openspcoop2.core.config.driver;

/**
 * Filtro di ricerca delle porte applicative 2.1 (nessun criterio: tutti).
 */
public class FiltroRicercaPorteApplicative {
}
