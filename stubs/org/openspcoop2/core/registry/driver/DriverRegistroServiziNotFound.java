// Stand-in for the 2.1 source's library (org.openspcoop2.core), class
// registry.driver.DriverRegistroServiziNotFound: thrown when a search finds nothing.
package org.openspcoop2.core.registry.driver;

public class DriverRegistroServiziNotFound extends Exception {

	private static final long serialVersionUID = 1L;

	public DriverRegistroServiziNotFound(String message) {
		super(message);
	}

}
