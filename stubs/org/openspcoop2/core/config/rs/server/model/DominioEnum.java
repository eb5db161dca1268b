// Stand-in for the configuration API's model type DominioEnum (outside library, not available):
// the two domains of a subject.
package org.openspcoop2.core.config.rs.server.model;

public enum DominioEnum {
	INTERNO, ESTERNO
}
