/*
 * Turns lists of objects read from a 1.4 source into the destination model. Each convertList
 * method builds a new list with one new object per input element, in input order, and leaves the
 * inputs untouched. An empty list gives an empty list, and a null list throws
 * NullPointerException. Every lookup goes through the single IdConverter created in the
 * constructor, so closeConnection must come after the last conversion that needs it. Static
 * helpers map soggetto ids between the two models and build connettori, and toIdAccordoV1 and
 * toIdAccordoV2 translate accordo ids in both directions.
 */
package it.link.pdd.tools.migrazione_govway.v1_4.reader;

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
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaApplicativaV1Wrapper;
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaDelegataV1Wrapper;
import it.link.pdd.tools.migrazione_govway.v1_4.wrapper.PortaDominioV1Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.config.PortaApplicativa;
import org.openspcoop.dao.config.PortaDelegata;
import org.openspcoop.dao.config.SoggettoSpcoop;
import org.openspcoop.dao.registry.AccordoServizio;
import org.openspcoop.dao.registry.ServizioSpcoop;
import org.openspcoop.dao.registry.driver.IDAccordo;

/**
 * Converte gli oggetti letti da una sorgente 1.4 nel modello di destinazione. I riferimenti sono
 * risolti con l'IdConverter: i soggetti per codice porta o per tipo e nome (anche tra i soggetti
 * di default delle impostazioni), gli accordi e i fruitori dai loro id sorgente agli id di
 * destinazione.
 */
public class ConfigurazioneServiziConverter {

	/**
	 * Shared by every method that resolves references: servizi, servizi applicativi, porte
	 * applicative and porte delegate. It is created once in the constructor and released only by
	 * closeConnection.
	 */
	private IdConverter idConverter;

	/**
	 * Any exception raised while setting up the IdConverter from initIn and initOut propagates
	 * from here, before any conversion can run.
	 */
	public ConfigurazioneServiziConverter(DatabaseProperties initIn, DatabaseProperties initOut) throws Exception {
		this.idConverter = new IdConverter(initIn, initOut);
	}

	/**
	 * Delegates to the IdConverter. Call it once, after the last convertList call that resolves
	 * references, because those calls all use this same IdConverter.
	 */
	public void closeConnection() throws SQLException {
		this.idConverter.closeConnection();
	}

	/**
	 * Keeps only tipo and nome, so other data on the 1.4 id, such as its codice porta, is dropped.
	 * A null id maps to null, which keeps an optional referente absent.
	 */
	private static it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto toIdSoggettoV2(IDSoggetto id) {
		return id!=null ? new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto(id.getTipo(), id.getNome()) : null;
	}

	/**
	 * Reverse of toIdSoggettoV2: it fills a new 1.4 id with tipo and nome only and leaves the
	 * codice porta unset. A null id gives null.
	 */
	private static IDSoggetto toIdSoggettoV1(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto id) {
		if(id==null)
			return null;
		IDSoggetto idV1 = new IDSoggetto();
		idV1.setTipo(id.getTipo());
		idV1.setNome(id.getNome());
		return idV1;
	}

	/** Il soggetto della sorgente (o di default) con il codice porta del soggetto indicato. */
	private IDSoggetto soggetto(IDSoggetto id) throws Exception {
		// The lookup uses the codice porta alone and ignores the tipo and nome on the given id, so
		// callers must take tipo and nome from the result. A null id throws NullPointerException
		// here.
		return this.idConverter.getIdSoggetto(id.getCodicePorta(), true);
	}

	/**
	 * Always returns a new Connettore, even when both tipo and url are null, so converted soggetti
	 * and servizi never carry a null connettore.
	 */
	private static Connettore connettore(String tipo, String url) {
		Connettore connettore = new Connettore();
		connettore.setTipo(tipo);
		connettore.setUrl(url);
		return connettore;
	}

	/**
	 * Only the nome of each porta is carried over, into a fresh PortaDominio. The tipo string is
	 * copied as it stands. An element whose porta is null throws NullPointerException.
	 */
	public List<PortaDominioV2Wrapper> convertListPdD(List<PortaDominioV1Wrapper> lst) {
		List<PortaDominioV2Wrapper> out = new ArrayList<>();
		for (PortaDominioV1Wrapper obj : lst) {
			PortaDominioV2Wrapper wrapper = new PortaDominioV2Wrapper();
			wrapper.setPorta(new PortaDominio());
			wrapper.getPorta().setNome(obj.getPorta().getNome());
			wrapper.setTipo(obj.getTipo());
			out.add(wrapper);
		}
		return out;
	}

	/**
	 * Copies the soggetto field by field. The 1.4 server value becomes the destination
	 * portaDominio, and the connettore is rebuilt from the flat tipo and url fields.
	 */
	public List<Soggetto> convertListSoggettiRegistro(List<org.openspcoop.dao.registry.SoggettoSpcoop> lst) {
		List<Soggetto> out = new ArrayList<>();
		for (org.openspcoop.dao.registry.SoggettoSpcoop obj : lst) {
			Soggetto soggetto = new Soggetto();
			soggetto.setTipo(obj.getTipo());
			soggetto.setNome(obj.getNome());
			soggetto.setIdentificativoPorta(obj.getIdentificativoPorta());
			soggetto.setPortaDominio(obj.getServer());
			soggetto.setConnettore(connettore(obj.getTipoConnettore(), obj.getUrlConnettore()));
			out.add(soggetto);
		}
		return out;
	}

	/**
	 * Senza referente l'accordo prende il referente di default delle impostazioni; senza versione,
	 * la versione "1".
	 */
	public List<AccordoServizioParteComune> convertListAccordiParteComune(List<AccordoServizio> lst) throws Exception {
		List<AccordoServizioParteComune> out = new ArrayList<>();
		for (AccordoServizio obj : lst) {
			AccordoServizioParteComune accordo = new AccordoServizioParteComune();
			accordo.setNome(obj.getNome());
			// Example: a versione of null or empty becomes "1", while "2" stays "2". toIdAccordoV2
			// applies the same rule when versioneDefault is true, so ids built that way match the
			// accordi written here.
			accordo.setVersione(obj.getVersione()==null || obj.getVersione().isEmpty() ? "1" : obj.getVersione());
			// Both default values are read from MigrazioneProperties on every element. A referente
			// that is present in the source keeps only its tipo and nome.
			accordo.setSoggettoReferente(obj.getSoggettoReferente()!=null ? toIdSoggettoV2(obj.getSoggettoReferente()) :
				new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto(MigrazioneProperties.getInstance().getTipoSoggettoReferenteDefault(),
						MigrazioneProperties.getInstance().getNomeSoggettoReferenteDefault()));
			// The same azione elements are added to the destination list; they are not copied.
			accordo.getAzioni().addAll(obj.getAzioni());
			// Unlike the accordo itself, the servizio composto keeps its versione exactly as read,
			// with no "1" default. A missing referente on it stays null.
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
	 * The single correlati flag is applied to every servizio in the list, so a list mixing
	 * correlated and plain servizi would have them all marked alike. The erogatore is copied by
	 * tipo and nome without a lookup. The accordo id is resolved through the IdConverter, and so
	 * is each fruitore id, one call per fruitore in source order. A failed lookup throws and
	 * discards the whole list.
	 */
	public List<AccordoServizioParteSpecifica> convertListServizi(List<ServizioSpcoop> lst, boolean correlati) throws Exception {
		List<AccordoServizioParteSpecifica> out = new ArrayList<>();
		for (ServizioSpcoop obj : lst) {
			AccordoServizioParteSpecifica asps = new AccordoServizioParteSpecifica();
			asps.getServizio().setTipo(obj.getTipo());
			asps.getServizio().setNome(obj.getNome());
			asps.getServizio().setTipoSoggettoErogatore(obj.getSoggettoErogatore().getTipo());
			asps.getServizio().setNomeSoggettoErogatore(obj.getSoggettoErogatore().getNome());
			asps.setIdAccordo(this.idConverter.getIdAccordo(obj.getIdAccordo()));
			asps.setServizioCorrelato(correlati);
			asps.setConnettore(connettore(obj.getTipoConnettore(), obj.getUrlConnettore()));
			for (Long idFruitore : obj.getFruitori())
				asps.getFruitori().add(this.idConverter.getIdSoggetto(idFruitore));
			out.add(asps);
		}
		return out;
	}

	public List<AccordoCooperazione> convertListAccordiCooperazione(List<org.openspcoop.dao.registry.AccordoCooperazione> lst) {
		List<AccordoCooperazione> out = new ArrayList<>();
		for (org.openspcoop.dao.registry.AccordoCooperazione obj : lst) {
			AccordoCooperazione accordo = new AccordoCooperazione();
			accordo.setNome(obj.getNome());
			accordo.setVersione(obj.getVersione());
			accordo.setSoggettoReferente(toIdSoggettoV2(obj.getSoggettoReferente()));
			out.add(accordo);
		}
		return out;
	}

	/**
	 * Copies tipo, nome, identificativo porta and router flag. No lookup is involved, so this
	 * method cannot fail on an unknown soggetto.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> convertListSoggettiConfig(List<SoggettoSpcoop> lst) {
		List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> out = new ArrayList<>();
		for (SoggettoSpcoop obj : lst) {
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto soggetto = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto();
			soggetto.setTipo(obj.getTipo());
			soggetto.setNome(obj.getNome());
			soggetto.setIdentificativoPorta(obj.getIdentificativoPorta());
			soggetto.setRouter(obj.isRouter());
			out.add(soggetto);
		}
		return out;
	}

	public List<ServizioApplicativo> convertListServiziApplicativi(List<org.openspcoop.dao.config.ServizioApplicativo> lst) throws Exception {
		List<ServizioApplicativo> out = new ArrayList<>();
		for (org.openspcoop.dao.config.ServizioApplicativo obj : lst) {
			// The proprietario is resolved before the object is built. A lookup failure therefore
			// aborts the whole conversion, and no partial list is returned.
			IDSoggetto proprietario = soggetto(obj.getSoggettoProprietario());
			ServizioApplicativo sa = new ServizioApplicativo();
			sa.setNome(obj.getNome());
			sa.setTipoSoggettoProprietario(proprietario.getTipo());
			sa.setNomeSoggettoProprietario(proprietario.getNome());
			sa.setUtente(obj.getUtente());
			sa.setPassword(obj.getPassword());
			sa.setUrlConnettore(obj.getUrlConnettore());
			out.add(sa);
		}
		return out;
	}

	/**
	 * Resolves the proprietario in the same way as for servizi applicativi. Servizio, azione and
	 * the servizi applicativi names are copied as read. The correlazioni from the 1.4 wrapper go
	 * into the new wrapper unchanged.
	 */
	public List<PortaApplicativaV2Wrapper> convertListPorteApplicative(List<PortaApplicativaV1Wrapper> lst) throws Exception {
		List<PortaApplicativaV2Wrapper> out = new ArrayList<>();
		for (PortaApplicativaV1Wrapper wrapper : lst) {
			PortaApplicativa obj = wrapper.getPortaApplicativa();
			IDSoggetto proprietario = soggetto(obj.getSoggettoProprietario());
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa pa = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaApplicativa();
			pa.setNome(obj.getNome());
			pa.setTipoSoggettoProprietario(proprietario.getTipo());
			pa.setNomeSoggettoProprietario(proprietario.getNome());
			pa.setTipoServizio(obj.getTipoServizio());
			pa.setNomeServizio(obj.getNomeServizio());
			pa.setAzione(obj.getAzione());
			pa.getServiziApplicativi().addAll(obj.getServiziApplicativi());
			PortaApplicativaV2Wrapper v2 = new PortaApplicativaV2Wrapper();
			v2.setPortaApplicativa(pa);
			v2.setCorrelazioneRisposta(wrapper.getCorrelazioneRisposta());
			out.add(v2);
		}
		return out;
	}

	/**
	 * Il soggetto erogatore si cerca anche tra i soggetti di default delle impostazioni.
	 */
	public List<PortaDelegataV2Wrapper> convertListPorteDelegate(List<PortaDelegataV1Wrapper> lst) throws Exception {
		List<PortaDelegataV2Wrapper> out = new ArrayList<>();
		for (PortaDelegataV1Wrapper wrapper : lst) {
			PortaDelegata obj = wrapper.getPortaDelegata();
			// The proprietario is resolved by its codice porta, while the erogatore on the next
			// line is resolved by nome and tipo. The two lookups are independent, so either one
			// can fail on its own.
			IDSoggetto proprietario = soggetto(obj.getSoggettoProprietario());
			// The argument order here is nome first, then tipo, which differs from the
			// tipo-then-nome order used elsewhere in this class.
			IDSoggetto erogatore = this.idConverter.getIdSoggetto(obj.getSoggettoErogatore().getNome(), obj.getSoggettoErogatore().getTipo(), true, true);
			it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata pd = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.PortaDelegata();
			pd.setNome(obj.getNome());
			pd.setLocation(obj.getLocation());
			pd.setTipoSoggettoProprietario(proprietario.getTipo());
			pd.setNomeSoggettoProprietario(proprietario.getNome());
			pd.setTipoSoggettoErogatore(erogatore.getTipo());
			pd.setNomeSoggettoErogatore(erogatore.getNome());
			pd.setTipoServizio(obj.getTipoServizio());
			pd.setNomeServizio(obj.getNomeServizio());
			pd.setAzione(obj.getAzione());
			pd.setAutenticazione(obj.getAutenticazione());
			pd.setAutorizzazione(obj.getAutorizzazione());
			// The servizi applicativi are copied as read, without checking them against the
			// converted servizi applicativi.
			pd.getServiziApplicativi().addAll(obj.getServiziApplicativi());
			PortaDelegataV2Wrapper v2 = new PortaDelegataV2Wrapper();
			v2.setPortaDelegata(pd);
			v2.setCorrelazioneRisposta(wrapper.getCorrelazioneRisposta());
			out.add(v2);
		}
		return out;
	}

	/**
	 * Da identificativo di destinazione a identificativo 1.4, per interrogare la sorgente.
	 */
	public IDAccordo toIdAccordoV1(it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo id) {
		// Only nome, versione and the referente's tipo and nome are set. A null id throws
		// NullPointerException, while a null referente stays null.
		IDAccordo idV1 = new IDAccordo();
		idV1.setNome(id.getNome());
		idV1.setVersione(id.getVersione());
		idV1.setSoggettoReferente(toIdSoggettoV1(id.getSoggettoReferente()));
		return idV1;
	}

	/**
	 * Da identificativo 1.4 a identificativo di destinazione. Con versioneDefault una versione
	 * mancante diventa "1", come negli accordi scritti; senza, i valori restano quelli della
	 * sorgente e l'identificativo si puo' riconvertire con toIdAccordoV1.
	 */
	public it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo toIdAccordoV2(IDAccordo id, boolean versioneDefault) {
		it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo idV2 = new it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo();
		idV2.setNome(id.getNome());
		// Example: a source versione of null gives "1" when versioneDefault is true and stays null
		// when it is false. A versione such as "2" is kept in either case.
		idV2.setVersione(versioneDefault && (id.getVersione()==null || id.getVersione().isEmpty()) ? "1" : id.getVersione());
		idV2.setSoggettoReferente(toIdSoggettoV2(id.getSoggettoReferente()));
		return idV2;
	}

}
