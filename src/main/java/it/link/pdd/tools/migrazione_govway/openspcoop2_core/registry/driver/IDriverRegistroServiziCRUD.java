/*
 * Declares an exists, create and update operation for each kind of registry entity, each one able
 * to fail with DriverRegistroServiziException. Every exists method takes an identifier type, while
 * create and update take the full entity. An update finds its row through the entity's
 * old*ForUpdate values, and the shown implementation DriverRegistroServiziDB falls back to the
 * current key for porte di dominio, soggetti and accordi parte comune when these are null.
 */
package it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDRuolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;

/**
 * Verifica, creazione e aggiornamento delle entita' del registro.
 */
public interface IDriverRegistroServiziCRUD {

	/**
	 * Porte di dominio are keyed by nome alone, and an update can rename one through
	 * oldNomeForUpdate.
	 */
	public boolean existsPortaDominio(String nome) throws DriverRegistroServiziException;
	public void createPortaDominio(PortaDominio porta) throws DriverRegistroServiziException;
	public void updatePortaDominio(PortaDominio porta) throws DriverRegistroServiziException;

	/**
	 * Soggetti are keyed by tipo and nome, and an update can change both through the old values.
	 */
	public boolean existsSoggetto(IDSoggetto idSoggetto) throws DriverRegistroServiziException;
	public void createSoggetto(Soggetto soggetto) throws DriverRegistroServiziException;
	public void updateSoggetto(Soggetto soggetto) throws DriverRegistroServiziException;

	/**
	 * Accordi parte comune are keyed by nome, versione and the referente's tipo and nome, so the
	 * referente must be non-null.
	 */
	public boolean existsAccordoServizioParteComune(IDAccordo idAccordo) throws DriverRegistroServiziException;
	public void createAccordoServizioParteComune(AccordoServizioParteComune accordo) throws DriverRegistroServiziException;
	public void updateAccordoServizioParteComune(AccordoServizioParteComune accordo) throws DriverRegistroServiziException;

	/**
	 * Accordi parte specifica are keyed by the servizio's tipo and nome plus the erogatore's tipo
	 * and nome.
	 */
	public boolean existsAccordoServizioParteSpecifica(IDServizio idServizio) throws DriverRegistroServiziException;
	public void createAccordoServizioParteSpecifica(AccordoServizioParteSpecifica accordo) throws DriverRegistroServiziException;
	public void updateAccordoServizioParteSpecifica(AccordoServizioParteSpecifica accordo) throws DriverRegistroServiziException;

	/**
	 * Accordi di cooperazione use the same four-part key as accordi parte comune, but in their own
	 * table.
	 */
	public boolean existsAccordoCooperazione(IDAccordoCooperazione idAccordo) throws DriverRegistroServiziException;
	public void createAccordoCooperazione(AccordoCooperazione accordo) throws DriverRegistroServiziException;
	public void updateAccordoCooperazione(AccordoCooperazione accordo) throws DriverRegistroServiziException;

	/**
	 * Ruoli are keyed by nome, which an update cannot change.
	 */
	public boolean existsRuolo(IDRuolo idRuolo) throws DriverRegistroServiziException;
	public void createRuolo(Ruolo ruolo) throws DriverRegistroServiziException;
	public void updateRuolo(Ruolo ruolo) throws DriverRegistroServiziException;

}
