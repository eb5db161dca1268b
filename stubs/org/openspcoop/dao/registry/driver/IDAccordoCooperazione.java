// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.driver.IDAccordoCooperazione: only the
// members that the tool calls.
package org.openspcoop.dao.registry.driver;

/**
 * Identificativo di un accordo di cooperazione 1.4.
 */
public class IDAccordoCooperazione extends IDAccordo {
}
