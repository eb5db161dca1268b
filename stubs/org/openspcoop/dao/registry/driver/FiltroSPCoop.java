// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.FiltroSPCoop: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

/**
 * Filtro di ricerca del registro 1.4 (nessun criterio: tutto).
 */
public class FiltroSPCoop {
}
