/*
 * Mutable bean for one response correlation rule: element name, correlation mode, pattern and the
 * failed-identification setting, all strings, plus the numeric id of the porta it belongs to. It
 * is the element type of the lists held by PortaApplicativaV2Wrapper and PortaDelegataV2Wrapper.
 */
package it.link.pdd.tools.migrazione_govway.wrapper;

public class CorrelazioneRisposta
{
    /**
     * Primitive long, so it reads 0 until set rather than null.
     */
    private long idPorta;
    private String nomeElemento;
    private String modeCorrelazione;
    private String pattern;
    private String identificazioneFallita;

    public String getNomeElemento()
    {
        return nomeElemento;
    }

    public void setNomeElemento(String nomeElemento)
    {
        this.nomeElemento = nomeElemento;
    }

    public String getModeCorrelazione()
    {
        return modeCorrelazione;
    }

    public void setModeCorrelazione(String modeCorrelazione)
    {
        this.modeCorrelazione = modeCorrelazione;
    }

    public String getPattern()
    {
        return pattern;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }


    public String getIdentificazioneFallita() {
        return identificazioneFallita;
    }

    public void setIdentificazioneFallita(String identificazioneFallita) {
        this.identificazioneFallita = identificazioneFallita;
    }

    public long getIdPorta() {
        return idPorta;
    }

    public void setIdPorta(long idPorta) {
        this.idPorta = idPorta;
    }
}
