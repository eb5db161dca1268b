/*
 * Turns lists read from a 2.1 source into the destination model. Each convertList method builds a
 * new list with one new object per input element, in input order. An empty input gives an empty
 * list, and a null list throws NullPointerException. Soggetti on servizi applicativi and porte are
 * already stored by tipo and nome, so they are copied without a lookup. Only convertListServizi
 * calls the IdConverter, for the accordo id and the fruitori. The accordo id helpers translate
 * between the 2.1 and destination models without applying defaults.
 */
package it.link.pdd.tools.migrazione_govway.v2_1.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Connettore;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.PortaDominio;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.properties.DatabaseProperties;
import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;
import it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.v2_1.wrapper.PortaDominioV2Wrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openspcoop2.core.config.PortaApplicativa;
import org.openspcoop2.core.config.PortaDelegata;
import org.openspcoop2.core.id.IDAccordo;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.registry.constants.StatoFunzionalita;

/**
 * Converte gli oggetti letti da una sorgente 2.1 nel modello di destinazione. I riferimenti agli
 * accordi e ai soggetti fruitori sono risolti con l'IdConverter, dagli id sorgente agli id di
 * destinazione.
 */
public class ConfigurazioneServiziConverter {

	/**
	 * Used only by convertListServizi. It is created once in the constructor and released by
	 * closeConnection.
	 */
	private IdConverter idConverter;

	/**
	 * Any exception raised while setting up the IdConverter from initIn and initOut propagates
	 * from here, before any conversion.
	 */
	public ConfigurazioneServiziConverter(DatabaseProperties initIn, DatabaseProperties initOut) throws Exception {
		this.idConverter = new IdConverter(initIn, initOut);
	}

	/**
	 * Call this after the last convertListServizi call, because that method resolves ids through
	 * this same IdConverter.
	 */
	public void closeConnection() throws SQLException {
		this.idConverter.closeConnection();
	}

	/**
	 * Keeps only tipo and nome. A null id gives null, which keeps an optional referente absent.
	 */
	private static it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto toIdSoggettoV2(IDSoggetto id) {
		return id!=null ? new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto(id.getTipo(), id.getNome()) : null;
	}

	/**
	 * Builds a new 2.1 id carrying tipo and nome only. A null id gives null.
	 */
	private static IDSoggetto toIdSoggettoV1(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto id) {
		if(id==null)
			return null;
		IDSoggetto idV1 = new IDSoggetto();
		idV1.setTipo(id.getTipo());
		idV1.setNome(id.getNome());
		return idV1;
	}

	/**
	 * Always returns a new Connettore, even when tipo and url are both null, so converted soggetti
	 * and servizi never lack one.
	 */
	private static Connettore connettore(String tipo, String url) {
		Connettore connettore = new Connettore();
		connettore.setTipo(tipo);
		connettore.setUrl(url);
		return connettore;
	}

	public List<it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper> convertListPdD(List<PortaDominioV2Wrapper> lst) {
		List<it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper> out = new ArrayList<>();
		for (PortaDominioV2Wrapper obj : lst) {
			it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper wrapper = new it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper();
			wrapper.setPorta(new PortaDominio());
			wrapper.getPorta().setNome(obj.getPorta().getNome());
			// TIPO.toString gives the pdd.tipo text: TIPO.OPERATIVO becomes "operativo" and
			// TIPO.ESTERNO becomes "esterno". A wrapper whose tipo is null throws
			// NullPointerException.
			wrapper.setTipo(obj.getTipo().toString());
			out.add(wrapper);
		}
		return out;
	}

	/**
	 * Copies the soggetto field by field. The connettore is rebuilt from the flat tipo and url
	 * fields.
	 */
	public List<Soggetto> convertListSoggettiRegistro(List<org.openspcoop2.core.registry.Soggetto> lst) {
		List<Soggetto> out = new ArrayList<>();
		for (org.openspcoop2.core.registry.Soggetto obj : lst) {
			Soggetto soggetto = new Soggetto();
			soggetto.setTipo(obj.getTipo());
			soggetto.setNome(obj.getNome());
			soggetto.setIdentificativoPorta(obj.getIdentificativoPorta());
			soggetto.setPortaDominio(obj.getPortaDominio());
			soggetto.setConnettore(connettore(obj.getTipoConnettore(), obj.getUrlConnettore()));
			out.add(soggetto);
		}
		return out;
	}

	/**
	 * Senza referente l'accordo prende il referente di default delle impostazioni; senza versione,
	 * la versione "1".
	 */
	public List<AccordoServizioParteComune> convertListAccordiParteComune(List<org.openspcoop2.core.registry.AccordoServizioParteComune> lst) throws Exception {
		List<AccordoServizioParteComune> out = new ArrayList<>();
		for (org.openspcoop2.core.registry.AccordoServizioParteComune obj : lst) {
			AccordoServizioParteComune accordo = new AccordoServizioParteComune();
			accordo.setNome(obj.getNome());
			// Example: a versione of null or empty becomes "1", while "2" stays "2".
			accordo.setVersione(obj.getVersione()==null || obj.getVersione().isEmpty() ? "1" : obj.getVersione());
			// Both default values are read from MigrazioneProperties on every element. A referente
			// that is present keeps only tipo and nome.
			accordo.setSoggettoReferente(obj.getSoggettoReferente()!=null ? toIdSoggettoV2(obj.getSoggettoReferente()) :
				new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto(MigrazioneProperties.getInstance().getTipoSoggettoReferenteDefault(),
						MigrazioneProperties.getInstance().getNomeSoggettoReferenteDefault()));
			accordo.getAzioni().addAll(obj.getAzioni());
			// The servizio composto keeps its versione as read, with no "1" default. A missing
			// referente on it stays null.
			if(obj.getServizioComposto()!=null) {
				IDAccordoCooperazione ac = new IDAccordoCooperazione();
				ac.setNome(obj.getServizioComposto().getNome());
				ac.setVersione(obj.getServizioComposto().getVersione());
				ac.setSoggettoReferente(toIdSoggettoV2(obj.getServizioComposto().getSoggettoReferente()));
				accordo.setServizioComposto(ac);
			}
			out.add(accordo);
		}
		return out;
	}

	/**
	 * The erogatore is copied by tipo and nome. The accordo id and each fruitore are resolved
	 * through the IdConverter, and a failed lookup discards the whole list.
	 */
	public List<AccordoServizioParteSpecifica> convertListServizi(List<org.openspcoop2.core.registry.AccordoServizioParteSpecifica> lst) throws Exception {
		List<AccordoServizioParteSpecifica> out = new ArrayList<>();
		for (org.openspcoop2.core.registry.AccordoServizioParteSpecifica obj : lst) {
			AccordoServizioParteSpecifica asps = new AccordoServizioParteSpecifica();
			asps.getServizio().setTipo(obj.getTipo());
			asps.getServizio().setNome(obj.getNome());
			asps.getServizio().setTipoSoggettoErogatore(obj.getSoggettoErogatore().getTipo());
			asps.getServizio().setNomeSoggettoErogatore(obj.getSoggettoErogatore().getNome());
			asps.setIdAccordo(this.idConverter.getIdAccordo(obj.getIdAccordo()));
			// Only an explicit ABILITATO marks the servizio as correlated; null or any other value
			// gives false. A null value does not throw, because equals is called on the constant.
			asps.setServizioCorrelato(StatoFunzionalita.ABILITATO.equals(obj.getServizioCorrelato()));
			asps.setConnettore(connettore(obj.getTipoConnettore(), obj.getUrlConnettore()));
			// Makes one lookup per fruitore, so the output keeps the source order of the fruitori.
			for (Long idFruitore : obj.getFruitori())
				asps.getFruitori().add(this.idConverter.getIdSoggetto(idFruitore));
			out.add(asps);
		}
		return out;
	}

	public List<AccordoCooperazione> convertListAccordiCooperazione(List<org.openspcoop2.core.registry.AccordoCooperazione> lst) {
		List<AccordoCooperazione> out = new ArrayList<>();
		for (org.openspcoop2.core.registry.AccordoCooperazione obj : lst) {
			AccordoCooperazione accordo = new AccordoCooperazione();
			accordo.setNome(obj.getNome());
			accordo.setVersione(obj.getVersione());
			accordo.setSoggettoReferente(toIdSoggettoV2(obj.getSoggettoReferente()));
			out.add(accordo);
		}
		return out;
	}

	/**
	 * Copies tipo, nome, identificativo porta and router flag, with no lookup.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> convertListSoggettiConfig(List<org.openspcoop2.core.config.Soggetto> lst) {
		List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> out = new ArrayList<>();
		for (org.openspcoop2.core.config.Soggetto obj : lst) {
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto soggetto = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto();
			soggetto.setTipo(obj.getTipo());
			soggetto.setNome(obj.getNome());
			soggetto.setIdentificativoPorta(obj.getIdentificativoPorta());
			soggetto.setRouter(obj.isRouter());
			out.add(soggetto);
		}
		return out;
	}

	/**
	 * The proprietario is copied by tipo and nome as stored, so no lookup is made and no checked
	 * exception is declared.
	 */
	public List<ServizioApplicativo> convertListServiziApplicativi(List<org.openspcoop2.core.config.ServizioApplicativo> lst) {
		List<ServizioApplicativo> out = new ArrayList<>();
		for (org.openspcoop2.core.config.ServizioApplicativo obj : lst) {
			ServizioApplicativo sa = new ServizioApplicativo();
			sa.setNome(obj.getNome());
			sa.setTipoSoggettoProprietario(obj.getTipoSoggettoProprietario());
			sa.setNomeSoggettoProprietario(obj.getNomeSoggettoProprietario());
			sa.setUtente(obj.getUtente());
			sa.setPassword(obj.getPassword());
			sa.setUrlConnettore(obj.getUrlConnettore());
			out.add(sa);
		}
		return out;
	}

	/**
	 * Every field is a straight copy. The correlazioni list is handed to the destination wrapper
	 * exactly as the 2.1 wrapper's getter returns it, which is the same list object.
	 */
	public List<it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper> convertListPorteApplicative(List<PortaApplicativaV2Wrapper> lst) {
		List<it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper> out = new ArrayList<>();
		for (PortaApplicativaV2Wrapper wrapper : lst) {
			PortaApplicativa obj = wrapper.getPortaApplicativa();
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa pa = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa();
			pa.setNome(obj.getNome());
			pa.setTipoSoggettoProprietario(obj.getTipoSoggettoProprietario());
			pa.setNomeSoggettoProprietario(obj.getNomeSoggettoProprietario());
			pa.setTipoServizio(obj.getTipoServizio());
			pa.setNomeServizio(obj.getNomeServizio());
			pa.setAzione(obj.getAzione());
			pa.getServiziApplicativi().addAll(obj.getServiziApplicativi());
			it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper v2 = new it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper();
			v2.setPortaApplicativa(pa);
			v2.setCorrelazioneRisposta(wrapper.getCorrelazioneRisposta());
			out.add(v2);
		}
		return out;
	}

	/**
	 * Proprietario and erogatore are copied by tipo and nome as stored, with no lookup.
	 * Autenticazione, autorizzazione and the servizi applicativi pass through unchanged.
	 */
	public List<it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper> convertListPorteDelegate(List<PortaDelegataV2Wrapper> lst) {
		List<it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper> out = new ArrayList<>();
		for (PortaDelegataV2Wrapper wrapper : lst) {
			PortaDelegata obj = wrapper.getPortaDelegata();
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata pd = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata();
			pd.setNome(obj.getNome());
			pd.setLocation(obj.getLocation());
			pd.setTipoSoggettoProprietario(obj.getTipoSoggettoProprietario());
			pd.setNomeSoggettoProprietario(obj.getNomeSoggettoProprietario());
			pd.setTipoSoggettoErogatore(obj.getTipoSoggettoErogatore());
			pd.setNomeSoggettoErogatore(obj.getNomeSoggettoErogatore());
			pd.setTipoServizio(obj.getTipoServizio());
			pd.setNomeServizio(obj.getNomeServizio());
			pd.setAzione(obj.getAzione());
			pd.setAutenticazione(obj.getAutenticazione());
			pd.setAutorizzazione(obj.getAutorizzazione());
			pd.getServiziApplicativi().addAll(obj.getServiziApplicativi());
			it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper v2 = new it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper();
			v2.setPortaDelegata(pd);
			v2.setCorrelazioneRisposta(wrapper.getCorrelazioneRisposta());
			out.add(v2);
		}
		return out;
	}

	/**
	 * Da identificativo di destinazione a identificativo 2.1, per interrogare la sorgente.
	 */
	public IDAccordo toIdAccordoV1(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo id) {
		// A null id throws NullPointerException, while a null referente stays null.
		IDAccordo idV1 = new IDAccordo();
		idV1.setNome(id.getNome());
		idV1.setVersione(id.getVersione());
		idV1.setSoggettoReferente(toIdSoggettoV1(id.getSoggettoReferente()));
		return idV1;
	}

	/**
	 * Da identificativo 2.1 a identificativo di destinazione, con i valori della sorgente, cosi'
	 * che si possa riconvertire con toIdAccordoV1.
	 */
	public it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo toIdAccordoV2(IDAccordo id) {
		// No default is applied here. A source accordo read with a null versione yields a
		// destination id with a null versione, yet convertListAccordiParteComune writes that same
		// accordo with versione "1", so keep this in mind when comparing the two.
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idV2 = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo();
		idV2.setNome(id.getNome());
		idV2.setVersione(id.getVersione());
		idV2.setSoggettoReferente(toIdSoggettoV2(id.getSoggettoReferente()));
		return idV2;
	}

}
