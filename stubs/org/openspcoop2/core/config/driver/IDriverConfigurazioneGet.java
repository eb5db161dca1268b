// Stand-in for the 2.1 source's library (org.openspcoop2.core), interface
// config.driver.IDriverConfigurazioneGet: the reads that the tool calls through it.
package org.openspcoop2.core.config.driver;

import java.sql.SQLException;
import java.util.List;

import org.openspcoop2.core.config.PortaApplicativa;
import org.openspcoop2.core.config.PortaDelegata;
import org.openspcoop2.core.config.ServizioApplicativo;
import org.openspcoop2.core.config.Soggetto;
import org.openspcoop2.core.id.IDPortaApplicativaByNome;
import org.openspcoop2.core.id.IDPortaDelegata;
import org.openspcoop2.core.id.IDServizioApplicativo;
import org.openspcoop2.core.id.IDSoggetto;

/**
 * Every read here declares only SQLException, unlike the library interface, whose reads throw
 * DriverConfigurazioneException, and DriverConfigurazioneNotFound when nothing matches.
 */
public interface IDriverConfigurazioneGet {

	public List<IDSoggetto> getAllIdSoggetti(FiltroRicercaSoggetti filtro) throws SQLException;
	public Soggetto getSoggetto(IDSoggetto idSoggetto) throws SQLException;
	public List<IDServizioApplicativo> getAllIdServiziApplicativi(FiltroRicercaServiziApplicativi filtro) throws SQLException;
	public ServizioApplicativo getServizioApplicativo(IDServizioApplicativo id) throws SQLException;
	public List<IDPortaApplicativaByNome> getAllIdPorteApplicative(FiltroRicercaPorteApplicative filtro) throws SQLException;
	public PortaApplicativa getPortaApplicativa(IDPortaApplicativaByNome id) throws SQLException;
	public List<IDPortaDelegata> getAllIdPorteDelegate(FiltroRicercaPorteDelegate filtro) throws SQLException;
	public PortaDelegata getPortaDelegata(IDPortaDelegata id) throws SQLException;

}
