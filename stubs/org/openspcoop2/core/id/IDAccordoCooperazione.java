// Stand-in for the 2.1 source's library (org.openspcoop2.core), class id.IDAccordoCooperazione:
// only the members that the tool calls.
package org.openspcoop2.core.id;

/**
 * Identificativo di un accordo di cooperazione 2.1.
 */
public class IDAccordoCooperazione extends IDAccordo {
}
