package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Proprieta' di configurazione di un appender.
 */
public class OpenspcoopAppender {

	private List<Property> propertyList = new ArrayList<>();

	public List<Property> getPropertyList() {
		return this.propertyList;
	}

	public void setPropertyList(List<Property> propertyList) {
		this.propertyList = propertyList;
	}

	public void addProperty(Property property) {
		this.propertyList.add(property);
	}

}
