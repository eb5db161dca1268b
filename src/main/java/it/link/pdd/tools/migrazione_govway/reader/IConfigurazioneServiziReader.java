/*
 * Declares the read operations a reader of the source configuration offers, each returning the
 * complete list of one kind of entity. Implementations are picked by ReaderFactory through
 * reflection, and that factory also needs each one to have a public constructor taking two
 * DatabaseProperties and a Logger. closeConnection is the only method whose declared failure is
 * narrowed to SQLException.
 */
package it.link.pdd.tools.migrazione_govway.reader;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.ServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDAccordo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoCooperazione;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteComune;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.AccordoServizioParteSpecifica;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Ruolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.registry.Soggetto;
import it.link.pdd.tools.migrazione_govway.wrapper.ConnettoriProperty;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaApplicativaV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDelegataV2Wrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.PortaDominioV2Wrapper;

import java.sql.SQLException;
import java.util.List;

public interface IConfigurazioneServiziReader {
	public void closeConnection() throws SQLException;
	public List<PortaDominioV2Wrapper> findAllPdD() throws Exception;
	public List<Soggetto> findAllSoggettiRegistro() throws Exception;
	public List<AccordoServizioParteComune> findAllAccordiParteComuneNonComposti() throws Exception;
	/**
	 * Takes a list of the same IDAccordo type that findIdAccordiNonComposti and
	 * findIdAccordiComposti return, so their results can be passed straight in.
	 */
	public List<AccordoServizioParteSpecifica> findAllServizi(List<IDAccordo>idAccordi) throws Exception;
	public List<AccordoServizioParteSpecifica> findAllServiziCorrelati(List<IDAccordo> idAccordoParteComuneNonComposti)throws Exception;
	public List<AccordoServizioParteComune> findAllAccordiParteComuneComposti() throws Exception;
	public List<AccordoCooperazione> findAllAccordiCooperazione() throws Exception;
	/**
	 * Uses the config package's Soggetto, written out in full because the imported Soggetto is the
	 * registry type.
	 */
	public List<it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.Soggetto> findAllSoggettiConfig() throws Exception;
	public List<ServizioApplicativo> findAllServiziApplicativi() throws Exception;
	public List<PortaApplicativaV2Wrapper> findAllPorteApplicative() throws Exception;
	public List<PortaDelegataV2Wrapper> findAllPorteDelegate() throws Exception;
	public List<IDAccordo> findIdAccordiNonComposti() throws Exception;
	public List<Ruolo> findAllRuoli() throws Exception;
	public List<IDAccordo> findIdAccordiComposti() throws Exception;
	public List<ConnettoriProperty> findAllConnettoriProperties() throws Exception;

}
