/*
 * Base for all govway wrappers: it holds a generic key plus a flag marking that a type change was
 * applied. The flag combines with the configured service migration mode to answer the two
 * isMigrazione checks.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.properties.MigrazioneProperties;

public class AbstractWrapperWithKey<K>
{
    private K key;
    //Indica se associato al wrapper è stato fatto un cambio di tipo
    private boolean cambioTipo;

    public K getKey() {
        return key;
    }

    /**
     * Needs key to be set; a null key throws NullPointerException here, and subclasses that extend
     * the key text inherit this.
     */
    public String getKeyString()
    {
        return key.toString();
    }

    public void setKey(K key) {
        this.key = key;
    }

    public boolean isCambioTipo() {
        return cambioTipo;
    }

    public void setCambioTipo(boolean cambioTipo) {
        this.cambioTipo = cambioTipo;
    }

    /**
     * Reads the MigrazioneProperties singleton on every call and returns true only when the mode
     * is SPC_E_GW and cambioTipo is set; the method below does the same for GW.
     */
    public boolean isMigrazioneSpcEGw() throws Exception
    {
        return MigrazioneProperties.getInstance().getTipoMigrazioneServizi().equals(MigrazioneProperties.TIPO_MIGRAZIONE_SERVIZI.SPC_E_GW) && cambioTipo;
    }

    public boolean isMigrazioneSpc2Gw() throws Exception
    {
        return MigrazioneProperties.getInstance().getTipoMigrazioneServizi().equals(MigrazioneProperties.TIPO_MIGRAZIONE_SERVIZI.GW) && cambioTipo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(" Key: [").append(key).append("]");
        return sb.toString();
    }
}
