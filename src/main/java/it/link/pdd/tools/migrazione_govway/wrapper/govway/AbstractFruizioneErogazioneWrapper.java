/*
 * Holds the state shared by the provided-service and consumed-service wrappers: correlation lists,
 * validation, message security, MTOM, service and provider names, profile, group, attachments,
 * multitenant mode and porta name, all set through plain setters. ErogazioneWrapper and
 * FruizioneWrapper extend it, fixing the key type, and each calls super.toString to append the
 * one-line summary built here. getKeyString adds the group to the inherited key text, so the same
 * key under two groups gives two distinct strings.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.MessageSecurity;
import it.link.pdd.tools.migrazione_govway.openspcoop2_core.config.MtomProcessor;

import java.util.List;

import org.openspcoop2.core.config.rs.server.model.ApiImplAllegato;
import org.openspcoop2.core.config.rs.server.model.CorrelazioneApplicativaRichiesta;
import org.openspcoop2.core.config.rs.server.model.CorrelazioneApplicativaRisposta;
import org.openspcoop2.core.config.rs.server.model.Validazione;
import org.openspcoop2.utils.service.beans.ProfiloEnum;

public class AbstractFruizioneErogazioneWrapper<K> extends AbstractWrapperWithKey<K>
{
    private List<CorrelazioneApplicativaRichiesta> correlazioneApplicativaRichiestaLst;
    private List<CorrelazioneApplicativaRisposta> correlazioneApplicativaRispostaLst;
    private Validazione validazione;
    private MessageSecurity messageSecurity;
    private MtomProcessor mtomProcessor;
    private String nomeSoggettoErogatore;
    private String nomeServizio;
    private ProfiloEnum profilo;
    private String gruppo;
    /**
     * Three multitenant modes; tipoMultitenant holds one of them and stays null, printed as null
     * by toString, until setTipoMultitenant is called.
     */
    public enum TIPO_MULTITENANT {ESTERNI, ESCLUDI_FRUITORE_EROGATORE, TUTTI};

    /**
     * The three location strings start empty rather than null, so callers can concatenate or
     * compare them without a null check even if no setter ran.
     */
    private String locationConnettore = "";
    private String locationWsSecurityRichiesta = "";
    private String locationWsSecurityRisposta = "";

    /**
     * The attachments list is not included in toString.
     */
    private List<ApiImplAllegato> allegati;

    private TIPO_MULTITENANT tipoMultitenant;

    private String nomePorta;


    public Validazione getValidazione() {
        return validazione;
    }

    public void setValidazione(Validazione validazione) {
        this.validazione = validazione;
    }

    public List<CorrelazioneApplicativaRisposta> getCorrelazioneApplicativaRispostaLst() {
        return correlazioneApplicativaRispostaLst;
    }

    public void setCorrelazioneApplicativaRispostaLst(List<CorrelazioneApplicativaRisposta> correlazioneApplicativaRispostaLst) {
        this.correlazioneApplicativaRispostaLst = correlazioneApplicativaRispostaLst;
    }

    public List<CorrelazioneApplicativaRichiesta> getCorrelazioneApplicativaRichiestaLst() {
        return correlazioneApplicativaRichiestaLst;
    }

    public void setCorrelazioneApplicativaRichiestaLst(List<CorrelazioneApplicativaRichiesta> correlazioneApplicativaRichiestaLst) {
        this.correlazioneApplicativaRichiestaLst = correlazioneApplicativaRichiestaLst;
    }

    public MessageSecurity getMessageSecurity() {
        return messageSecurity;
    }

    public void setMessageSecurity(MessageSecurity messageSecurity) {
        this.messageSecurity = messageSecurity;
    }

    public MtomProcessor getMtomProcessor() {
        return mtomProcessor;
    }

    public void setMtomProcessor(MtomProcessor mtomProcessor) {
        this.mtomProcessor = mtomProcessor;
    }

    public ProfiloEnum getProfilo() {
        return profilo;
    }

    public void setProfilo(ProfiloEnum profilo) {
        this.profilo = profilo;
    }

    public AbstractFruizioneErogazioneWrapper.TIPO_MULTITENANT getTipoMultitenant() {
        return tipoMultitenant;
    }

    public void setTipoMultitenant(AbstractFruizioneErogazioneWrapper.TIPO_MULTITENANT tipoMultitenant) {
        this.tipoMultitenant = tipoMultitenant;
    }

    public String getGruppo() {
        return gruppo;
    }

    public void setGruppo(String gruppo) {
        this.gruppo = gruppo;
    }


    /**
     * Builds a single-line summary that reports counts and presence flags rather than nested model
     * text; null scalar fields print as null inside the brackets.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(" Nome porta: [").append(nomePorta).append("]");
        sb.append(" Nome Servizio: [").append(nomeServizio).append("]");
        sb.append(" Nome SoggettoErogatore: [").append(nomeSoggettoErogatore).append("]");
        sb.append(" Profilo : [").append(profilo).append("]");
        sb.append(" Gruppo: [").append(gruppo).append("]");

        // Request correlations count as absent when the list is null or empty, so an empty list
        // prints non presente.
        if(correlazioneApplicativaRichiestaLst!=null && !correlazioneApplicativaRichiestaLst.isEmpty())
            sb.append(" CorrAppRich (size): [").append(correlazioneApplicativaRichiestaLst.size()).append("]");
        else
            sb.append(" CorrAppRich [non presente]");
        // Response correlations are only tested for null, so an empty list prints a size of 0
        // here, unlike the request check above.
        if(correlazioneApplicativaRispostaLst!=null)
            sb.append(" CorrAppRisp (size): [").append(correlazioneApplicativaRispostaLst.size()).append("]");
        else
            sb.append("CorrAppRisp [non presente]");

        // Validation here, and MTOM further down, are printed only as presence booleans, not their
        // contents.
        sb.append(" Validazione presente: [").append(validazione!=null).append("]");

        // Message security is reported per direction: each flow that is present contributes the
        // size of its parameter list, and a missing outer object skips both flows.
        if(messageSecurity!=null)
        {
            if(messageSecurity.getRequestFlow()!=null)
                sb.append(" MessageSecurityRequest (size): [").append(messageSecurity.getRequestFlow().sizeParameterList()).append("]");
            else
                sb.append(" MessageSecurityRequest: [non presente]");
            if(messageSecurity.getResponseFlow()!=null)
                sb.append(" MessageSecurityResponse (size): [").append(messageSecurity.getResponseFlow().sizeParameterList()).append("]");
            else
                sb.append(" MessageSecurityResponse [non presente]");
        }
        else
            sb.append(" MessageSecurity [non presente]");

        sb.append(" Mtom presente: [").append(mtomProcessor!=null).append("]");
        sb.append(" Tipo Multitenant: [").append(tipoMultitenant).append("]");

        return sb.toString();
    }

    public String getLocationConnettore() {
        return locationConnettore;
    }

    public void setLocationConnettore(String locationConnettore) {
        this.locationConnettore = locationConnettore;
    }

    public String getLocationWsSecurityRichiesta() {
        return locationWsSecurityRichiesta;
    }

    public void setLocationWsSecurityRichiesta(String locationWsSecurityRichiesta) {
        this.locationWsSecurityRichiesta = locationWsSecurityRichiesta;
    }

    public String getLocationWsSecurityRisposta() {
        return locationWsSecurityRisposta;
    }

    public void setLocationWsSecurityRisposta(String locationWsSecurityRisposta) {
        this.locationWsSecurityRisposta = locationWsSecurityRisposta;
    }


    public String getNomePorta() {
        return nomePorta;
    }

    public void setNomePorta(String nomePorta) {
        this.nomePorta = nomePorta;
    }

    public String getNomeServizio() {
        return nomeServizio;
    }

    public void setNomeServizio(String nomeServizio) {
        this.nomeServizio = nomeServizio;
    }

    public String getNomeSoggettoErogatore() {
        return nomeSoggettoErogatore;
    }

    public void setNomeSoggettoErogatore(String nomeSoggettoErogatore) {
        this.nomeSoggettoErogatore = nomeSoggettoErogatore;
    }

    /*
        La chiave corrisponde alla chiave del wrapper + gruppo
     */
    @Override
    public String getKeyString()
    {
        // Appends the group with no separator to the key text from AbstractWrapperWithKey. For
        // example, key text X and group G give XG, and a null group adds the text null. An unset
        // key throws NullPointerException in the superclass call.
        return super.getKeyString() + getGruppo();
    }

    public List<ApiImplAllegato> getAllegati() {
        return allegati;
    }

    public void setAllegati(List<ApiImplAllegato> allegati) {
        this.allegati = allegati;
    }
}
