// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.FiltroAccordiSPCoop: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

/**
 * Filtro di ricerca degli accordi 1.4 (nessun criterio: tutti).
 */
public class FiltroAccordiSPCoop {
}
