/*
 * Keeps an appender's name/value properties in insertion order; addProperty only appends, with no
 * null or duplicate check.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Proprieta' di configurazione di un appender.
 */
public class OpenspcoopAppender {

	private List<Property> propertyList = new ArrayList<>();

	public void addProperty(Property property) {
		this.propertyList.add(property);
	}

}
