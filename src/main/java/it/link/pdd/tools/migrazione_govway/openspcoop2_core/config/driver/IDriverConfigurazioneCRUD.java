/*
 * Declares the per-entity operations the migration calls. Soggetti can only be checked and
 * updated, while servizi applicativi and both kinds of porta can also be created. Every failure,
 * including a missing row on lookup, reaches the caller as DriverConfigurazioneException.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;

/**
 * Verifica, creazione e aggiornamento delle entita' di configurazione.
 */
public interface IDriverConfigurazioneCRUD {

	/**
	 * True when a soggetto with that tipo and nome exists.
	 */
	public boolean existsSoggetto(IDSoggetto idSoggetto) throws DriverConfigurazioneException;
	/**
	 * Updates only; there is no create operation for soggetti here.
	 */
	public void updateSoggetto(Soggetto soggetto) throws DriverConfigurazioneException;

	public boolean existsServizioApplicativo(IDServizioApplicativo idServizioApplicativo) throws DriverConfigurazioneException;
	public void createServizioApplicativo(ServizioApplicativo servizioApplicativo) throws DriverConfigurazioneException;
	public void updateServizioApplicativo(ServizioApplicativo servizioApplicativo) throws DriverConfigurazioneException;

	/**
	 * Identified by porta nome plus owning soggetto.
	 */
	public boolean existsPortaApplicativa(IDPortaApplicativaByNome idPA) throws DriverConfigurazioneException;
	public void createPortaApplicativa(PortaApplicativa pa) throws DriverConfigurazioneException;
	public void updatePortaApplicativa(PortaApplicativa pa) throws DriverConfigurazioneException;

	/**
	 * In DriverConfigurazioneDB this matches on location and fruitore, not on the porta name, so a
	 * porta whose location differs from its nome is found only by location.
	 */
	public boolean existsPortaDelegata(IDPortaDelegata idPD) throws DriverConfigurazioneException;
	public void createPortaDelegata(PortaDelegata pd) throws DriverConfigurazioneException;
	public void updatePortaDelegata(PortaDelegata pd) throws DriverConfigurazioneException;

}
