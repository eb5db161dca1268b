// Stand-in for the 2.1 source's library (org.openspcoop2.core), interface
// registry.driver.IDriverRegistroServiziGet: the reads that the tool calls through it.
package org.openspcoop2.core.registry.driver;

import java.sql.SQLException;
import java.util.List;

import org.openspcoop2.core.id.IDAccordo;
import org.openspcoop2.core.id.IDAccordoCooperazione;
import org.openspcoop2.core.id.IDServizio;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.registry.AccordoServizioParteComune;
import org.openspcoop2.core.registry.PortaDominio;
import org.openspcoop2.core.registry.Soggetto;

public interface IDriverRegistroServiziGet {

	/**
	 * Each read here declares SQLException, while the library's interface declares
	 * DriverRegistroServiziException beside DriverRegistroServiziNotFound.
	 */
	public List<String> getAllIdPorteDominio(FiltroRicerca filtro) throws DriverRegistroServiziNotFound, SQLException;
	public PortaDominio getPortaDominio(String nome) throws DriverRegistroServiziNotFound, SQLException;
	public List<IDSoggetto> getAllIdSoggetti(FiltroRicercaSoggetti filtro) throws DriverRegistroServiziNotFound, SQLException;
	public Soggetto getSoggetto(IDSoggetto idSoggetto) throws DriverRegistroServiziNotFound, SQLException;
	public List<IDAccordo> getAllIdAccordiServizioParteComune(FiltroRicercaAccordi filtro) throws DriverRegistroServiziNotFound, SQLException;
	public AccordoServizioParteComune getAccordoServizioParteComune(IDAccordo idAccordo) throws DriverRegistroServiziNotFound, SQLException;
	public List<IDServizio> getAllIdServizi(FiltroRicercaServizi filtro) throws DriverRegistroServiziNotFound, SQLException;
	public List<IDAccordoCooperazione> getAllIdAccordiCooperazione(FiltroRicercaAccordi filtro) throws DriverRegistroServiziNotFound, SQLException;

}
