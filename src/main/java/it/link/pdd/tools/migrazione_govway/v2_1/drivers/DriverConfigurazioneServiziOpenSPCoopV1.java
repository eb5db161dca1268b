/*
 * Adds two lookups to the shared OpenSPCoop V2 configuration driver. Each takes a porta object
 * from the 2.1 library and returns that porta's CorrelazioneRisposta list, which is the list type
 * the v2_1 wrappers carry. Both constructors only forward to the superclass: one takes a data
 * source name with context properties, the other a ready Connection.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.drivers;

import it.link.pdd.tools.migrazione_govway.drivers.DriverConfigurazioneServiziOpenSPCoopV2;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver.DriverConfigurazioneException;
import it.link.pdd.tools.migrazione_govway.wrapper.CorrelazioneRisposta;

import java.sql.Connection;
import java.util.List;
import java.util.Properties;

import org.openspcoop2.core.config.PortaApplicativa;
import org.openspcoop2.core.config.PortaDelegata;
import org.slf4j.Logger;

/**
 * Interrogazioni sul database sorgente 2.1 che la sua libreria non offre: sono quelle di
 * DriverConfigurazioneServiziOpenSPCoopV2 sulle stesse tabelle, con le correlazioni delle porte
 * 2.1 cercate per il loro id.
 */
public class DriverConfigurazioneServiziOpenSPCoopV1 extends DriverConfigurazioneServiziOpenSPCoopV2 {

	public DriverConfigurazioneServiziOpenSPCoopV1(String nomeDataSource, Properties context, Logger alog, String tipoDB) throws Exception {
		super(nomeDataSource, context, alog, tipoDB);
	}

	public DriverConfigurazioneServiziOpenSPCoopV1(Connection connection, Logger alog, String tipoDB) throws Exception {
		super(connection, alog, tipoDB);
	}

	/**
	 * Uses only the id of the porta and passes it to the inherited lookup by id. A null pa throws
	 * NullPointerException before any query runs.
	 */
	public List<CorrelazioneRisposta> getPACorrelazioneRisposta(PortaApplicativa pa) throws DriverConfigurazioneException {
		return getPACorrelazioneRisposta(pa.getId());
	}

	/**
	 * Works the same way as the porta applicativa lookup, using the id of the porta delegata.
	 */
	public List<CorrelazioneRisposta> getPDCorrelazioneRisposta(PortaDelegata pd) throws DriverConfigurazioneException {
		return getPDCorrelazioneRisposta(pd.getId());
	}

}
