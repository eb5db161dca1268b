// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), interface
// registry.driver.IDriverRegistroServiziGet: the reads that the tool calls through it.
package org.openspcoop.dao.registry.driver;

import java.sql.SQLException;

import org.openspcoop.dao.commons.IDSoggetto;
import org.openspcoop.dao.registry.AccordoServizio;
import org.openspcoop.dao.registry.PortaDominio;
import org.openspcoop.dao.registry.SoggettoSpcoop;

public interface IDriverRegistroServiziGet {

	public String[] getAllIdPorteDominio(FiltroSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;
	public PortaDominio getPortaDominio(String nome) throws DriverRegistroServiziNotFound, SQLException;
	public IDSoggetto[] getAllIdSoggettiRegistro(FiltroSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;
	public SoggettoSpcoop getSoggettoRegistro(IDSoggetto idSoggetto) throws DriverRegistroServiziNotFound, SQLException;
	public IDAccordo[] getAllIdAccordiServizio(FiltroAccordiSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;
	public AccordoServizio getAccordoServizio(IDAccordo idAccordo) throws DriverRegistroServiziNotFound, SQLException;
	public IDServizio[] getAllIdServizi(FiltroServiziSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;
	public IDServizio[] getAllIdServiziCorrelati(FiltroServiziSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;
	public IDAccordoCooperazione[] getAllIdAccordiCooperazione(FiltroAccordiSPCoop filtro) throws DriverRegistroServiziNotFound, SQLException;

}
