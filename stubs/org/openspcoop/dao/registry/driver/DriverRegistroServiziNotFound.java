// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class
// registry.driver.DriverRegistroServiziNotFound: thrown when a search finds nothing.
package org.openspcoop.dao.registry.driver;

public class DriverRegistroServiziNotFound extends Exception {

	private static final long serialVersionUID = 1L;

	public DriverRegistroServiziNotFound(String message) {
		super(message);
	}

}
