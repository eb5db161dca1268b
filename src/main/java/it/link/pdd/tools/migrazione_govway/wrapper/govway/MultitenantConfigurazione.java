/*
 * Holds a subject count and the multitenant level configured for fruizioni and erogazioni, and
 * turns a level into the string value to write. Each getter combines the caller's current level
 * with the configured one, keeping the broader of the two in the order ESTERNI,
 * ESCLUDI_FRUITORE_EROGATORE, TUTTI. The result is then mapped to a fixed string, and the
 * excluding level gives a different string for each side.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

public class MultitenantConfigurazione {

    private long countSoggetti;
    private TIPO_MULTITENANT fruizioni;

    public static enum TIPO_MULTITENANT {
        ESTERNI, ESCLUDI_FRUITORE_EROGATORE, TUTTI
    };

    private TIPO_MULTITENANT erogazioni;

    public TIPO_MULTITENANT getFruizioni() {
        return fruizioni;
    }

    public void setFruizioni(TIPO_MULTITENANT fruizioni) {
        this.fruizioni = fruizioni;
    }

    public TIPO_MULTITENANT getErogazioni() {
        return erogazioni;
    }

    public void setErogazioni(TIPO_MULTITENANT erogazioni) {
        this.erogazioni = erogazioni;
    }

    public String getMultitenantFruizioniValue(TIPO_MULTITENANT attuale) {
        // For example, a current level of ESCLUDI_FRUITORE_EROGATORE and a configured TUTTI give
        // TUTTI, which maps to "tutti".
        TIPO_MULTITENANT newMulti = max(attuale, fruizioni);
        switch (newMulti) {
            case ESCLUDI_FRUITORE_EROGATORE:
                return "escludiSoggettoFruitore";

            case ESTERNI:
                return "SoggettiEsterni";

            case TUTTI:
                return "tutti";
        }
        return null;
    }

    /**
     * A null argument counts as the lowest level, so max(null, null) gives ESTERNI and the
     * switches never receive null.
     */
    private static TIPO_MULTITENANT max(TIPO_MULTITENANT attuale, TIPO_MULTITENANT nuovo) {
        if (TIPO_MULTITENANT.TUTTI.equals(attuale) || TIPO_MULTITENANT.TUTTI.equals(nuovo)) {
            return TIPO_MULTITENANT.TUTTI;
        }
        if (TIPO_MULTITENANT.ESCLUDI_FRUITORE_EROGATORE.equals(attuale)
                || TIPO_MULTITENANT.ESCLUDI_FRUITORE_EROGATORE.equals(nuovo)) {
            return TIPO_MULTITENANT.ESCLUDI_FRUITORE_EROGATORE;
        }

        return TIPO_MULTITENANT.ESTERNI;
    }

    public String getMultitenantErogazioniValue(TIPO_MULTITENANT attuale) {
        // Same combination as for fruizioni, but the excluding level maps to the erogatore variant
        // of the string.
        TIPO_MULTITENANT newMulti = max(attuale, erogazioni);
        switch (newMulti) {
            case ESCLUDI_FRUITORE_EROGATORE:
                return "escludiSoggettoErogatore";

            case ESTERNI:
                return "SoggettiEsterni";

            case TUTTI:
                return "tutti";
        }
        return null;
    }

    public long getCountSoggetti() {
        return countSoggetti;
    }

    public void setCountSoggetti(long countSoggetti) {
        this.countSoggetti = countSoggetti;
    }

}
