/*
 * Turns registry and configuration objects read during migration into the identifier objects, or
 * plain name strings, that key them, with one convertToId overload per source type. Most overloads
 * copy identifying fields into a fresh id object, while the two accord kinds go through their id
 * factories. Nothing is cached between calls, and getInstance lazily creates the single shared
 * converter.
 */
package it.link.pdd.tools.migrazione_govway.converter;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.DriverRegistroServiziException;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDAccordoCooperazioneFactory;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.driver.IDAccordoFactory;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;

public class OpenSPCoop2IdConverter {
	
	
	
	private static OpenSPCoop2IdConverter instance;

	/**
	 * Creates the converter on first call and returns that same object afterwards; the class holds
	 * no other state, so every caller gets equivalent behaviour.
	 */
	public static OpenSPCoop2IdConverter getInstance() throws Exception {
			if(instance==null)
				instance = new OpenSPCoop2IdConverter();
		return instance;
	}
	
	public String convertToId(PortaDominio obj) {
		return obj.getNome();
	}
	
	/**
	 * identificativoPorta becomes the codice porta, so this id carries the port code along with
	 * tipo and nome; the config Soggetto overload further down builds the same shape.
	 */
	public IDSoggetto convertToId(Soggetto obj) {
		IDSoggetto id = new IDSoggetto();
		id.setCodicePorta(obj.getIdentificativoPorta());
		id.setNome(obj.getNome());
		id.setTipo(obj.getTipo());
		return id;
	}
	
	public IDAccordo convertToId(AccordoServizioParteComune obj) throws DriverRegistroServiziException {
		return IDAccordoFactory.getInstance().getIDAccordoFromAccordo(obj);
	}
	
	
	/**
	 * Provider and service both come from the nested servizio element: erogatore tipo and nome
	 * first, then service tipo and nome, in the order the IDServizio constructor takes them.
	 */
	public IDServizio convertToId(AccordoServizioParteSpecifica obj) throws Exception {
		return new IDServizio(obj.getServizio().getTipoSoggettoErogatore(), obj.getServizio().getNomeSoggettoErogatore(), obj.getServizio().getTipo(), obj.getServizio().getNome());
	}
	
	public IDAccordoCooperazione convertToId(AccordoCooperazione obj) throws DriverRegistroServiziException {
		return IDAccordoCooperazioneFactory.getInstance().getIDAccordoFromAccordo(obj);
	}
	
	/**
	 * The owner id gets only nome and tipo; its codice porta is left unset, unlike the ids built
	 * from a Soggetto.
	 */
	public IDServizioApplicativo convertToId(ServizioApplicativo obj) {
		IDServizioApplicativo id = new IDServizioApplicativo();
		IDSoggetto soggettoProprietario = new IDSoggetto();
		soggettoProprietario.setNome(obj.getNomeSoggettoProprietario());
		soggettoProprietario.setTipo(obj.getTipoSoggettoProprietario());
		id.setIdSoggettoProprietario(soggettoProprietario);
		id.setNome(obj.getNome());
		return id;
	}
	
	/**
	 * As with applicative services, the owning subject is identified by nome and tipo only,
	 * without a codice porta.
	 */
	public IDPortaApplicativaByNome convertToId(PortaApplicativa obj) {
		IDPortaApplicativaByNome id = new IDPortaApplicativaByNome();
		IDSoggetto soggettoProprietario = new IDSoggetto();
		soggettoProprietario.setNome(obj.getNomeSoggettoProprietario());
		soggettoProprietario.setTipo(obj.getTipoSoggettoProprietario());
		id.setSoggetto(soggettoProprietario);
		id.setNome(obj.getNome());
		return id;
	}
	
	/**
	 * The location is preferred and the port name is the fallback when location is null or empty;
	 * for example location "" with nome "PD_X" gives locationPD "PD_X". The owning subject is
	 * recorded as the fruitore.
	 */
	public IDPortaDelegata convertToId(PortaDelegata obj) {
		IDPortaDelegata id = new IDPortaDelegata();
		if(obj.getLocation()!=null && !"".equals(obj.getLocation()))
			id.setLocationPD(obj.getLocation());
		else
			id.setLocationPD(obj.getNome());
		IDSoggetto soggettoFruitore = new IDSoggetto();
		soggettoFruitore.setNome(obj.getNomeSoggettoProprietario());
		soggettoFruitore.setTipo(obj.getTipoSoggettoProprietario());
		id.setSoggettoFruitore(soggettoFruitore);
		return id;
	}
	
	public IDSoggetto convertToId(it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto obj) {
		IDSoggetto id = new IDSoggetto();
		id.setCodicePorta(obj.getIdentificativoPorta());
		id.setNome(obj.getNome());
		id.setTipo(obj.getTipo());
		return id;
	}
	
	/**
	 * A connector property is identified by its connector name alone.
	 */
	public String convertToId(ConnettoriProperty obj) {
		return obj.getNomeConnettore();
	}
}
