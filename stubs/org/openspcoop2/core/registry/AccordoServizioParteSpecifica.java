// Stand-in for the 2.1 source's library (org.openspcoop2.core), class registry.AccordoServizioParteSpecifica:
// only the members that the tool calls.
package org.openspcoop2.core.registry;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop2.core.id.IDSoggetto;
import org.openspcoop2.core.registry.constants.StatoFunzionalita;

/**
 * Accordo di servizio parte specifica 2.1: servizio, erogatore, id dell'accordo parte comune, se e' correlato, connettore e id dei soggetti fruitori.
 */
public class AccordoServizioParteSpecifica {

	private String tipo;
	private String nome;
	private IDSoggetto soggettoErogatore;
	private Long idAccordo;
	private StatoFunzionalita servizioCorrelato;
	private String tipoConnettore;
	private String urlConnettore;
	private List<Long> fruitori = new ArrayList<>();

	public String getTipo() {
		return this.tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public IDSoggetto getSoggettoErogatore() {
		return this.soggettoErogatore;
	}

	public void setSoggettoErogatore(IDSoggetto soggettoErogatore) {
		this.soggettoErogatore = soggettoErogatore;
	}

	public Long getIdAccordo() {
		return this.idAccordo;
	}

	public void setIdAccordo(Long idAccordo) {
		this.idAccordo = idAccordo;
	}

	public StatoFunzionalita getServizioCorrelato() {
		return this.servizioCorrelato;
	}

	public void setServizioCorrelato(StatoFunzionalita servizioCorrelato) {
		this.servizioCorrelato = servizioCorrelato;
	}

	public String getTipoConnettore() {
		return this.tipoConnettore;
	}

	public void setTipoConnettore(String tipoConnettore) {
		this.tipoConnettore = tipoConnettore;
	}

	public String getUrlConnettore() {
		return this.urlConnettore;
	}

	public void setUrlConnettore(String urlConnettore) {
		this.urlConnettore = urlConnettore;
	}

	public List<Long> getFruitori() {
		return this.fruitori;
	}

}
