// Stand-in for the 1.4 source's data-access library (org.openspcoop.dao), class registry.ServizioSpcoop: only the
// members that the tool calls.
package org.openspcoop.dao.registry;

import java.util.ArrayList;
import java.util.List;
import org.openspcoop.dao.commons.IDSoggetto;

/**
 * Servizio 1.4: erogatore, id dell'accordo, connettore e id dei soggetti fruitori.
 */
public class ServizioSpcoop {

	private String tipo;
	private String nome;
	private IDSoggetto soggettoErogatore;
	private Long idAccordo;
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
