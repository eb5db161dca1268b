package it.link.pdd.tools.migrazione_govway.utils.resources;

import java.io.InputStream;

/**
 * Carica le risorse del tool con il class loader indicato.
 */
public class Loader {

	private ClassLoader classLoader;

	public Loader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public InputStream getResourceAsStream(String name) {
		return this.classLoader.getResourceAsStream(name);
	}

}
