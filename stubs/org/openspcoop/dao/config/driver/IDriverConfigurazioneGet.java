// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), interface
// config.driver.IDriverConfigurazioneGet: the reads that the tool calls through it.
package org.openspcoop.dao.config.driver;

import java.sql.SQLException;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.config.PortaDelegata;
import org.openspcoop.dao.config.ServizioApplicativo;
import org.openspcoop.dao.config.SoggettoSpcoop;

public interface IDriverConfigurazioneGet {

	public SoggettoSpcoop getSoggetto(IDSoggetto idSoggetto) throws SQLException;
	public ServizioApplicativo getServizioApplicativo(IDServizioApplicativo idServizioApplicativo) throws SQLException;
	public PortaDelegata getPortaDelegata(IDPortaDelegata idPortaDelegata) throws SQLException;

}
