package it.link.pdd.tools.migrazione_govway.openspcoop2_core.id;

/**
 * Identificativo di un accordo di cooperazione: nome, versione e soggetto referente.
 */
public class IDAccordoCooperazione extends IDAccordo {
}
