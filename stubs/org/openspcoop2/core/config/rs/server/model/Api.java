// Stand-in for the configuration API's model type Api (outside library, not available):
// only the referente, which the tool's code reads.
package org.openspcoop2.core.config.rs.server.model;

public class Api {

	private String referente;

	public String getReferente() {
		return referente;
	}

}
