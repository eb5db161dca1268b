/*
 * Declares the read operations used by the migration: each find method returns an InputWrapper
 * that maps an identifier type to a wrapper or model object, covering subjects, APIs, provided and
 * consumed services, roles and applications. Every find method declares the broad checked
 * Exception, so callers must handle failures from any of them.
 */
package it.link.pdd.tools.migrazione_govway.reader.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaApplicativaByNome;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDPortaDelegata;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDRuolo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDServizioApplicativo;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.id.IDSoggetto;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.ApiWrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.ApplicativoWrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.ErogazioneWrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.FruizioneWrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.InputWrapper;
import it.link.pdd.tools.migrazione_govway.wrapper.govway.SoggettoWrapper;

import java.sql.SQLException;
import java.util.Map;

import org.openspcoop2.core.config.rs.server.model.Ruolo;

public interface IConfigurazioneServiziReader
{
	/**
	 * Declared with SQLException, the JDBC exception type, unlike the find methods, which declare
	 * the broader Exception.
	 */
	void closeConnection() throws SQLException;

	InputWrapper<IDSoggetto, SoggettoWrapper> findAllSoggetti() throws Exception;
	InputWrapper<String, ApiWrapper> findAllApi() throws Exception;

	/**
	 * Erogazioni and fruizioni take the same map of subject names but use different key types:
	 * IDPortaApplicativaByNome here and IDPortaDelegata below.
	 */
	InputWrapper<IDPortaApplicativaByNome, ErogazioneWrapper> findAllErogazioni(Map<String,String> mappaSoggettiStandard) throws Exception;
	InputWrapper<IDPortaDelegata, FruizioneWrapper> findAllFruizioni(Map<String,String> mappaSoggettiStandard) throws Exception ;

	InputWrapper<IDRuolo, Ruolo> findAllRuoli() throws Exception;
	InputWrapper<IDServizioApplicativo, ApplicativoWrapper> findAllApplicativi() throws Exception;
}
