package it.link.pdd.tools.migrazione_govway.openspcoop2_core.config;

/**
 * Elaborazione MTOM di una porta; il codice ne verifica solo la presenza.
 */
public class MtomProcessor {
}
