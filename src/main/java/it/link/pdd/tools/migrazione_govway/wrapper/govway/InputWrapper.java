/*
 * Collects the outcome of migrating a batch of objects: a map from key to error text for objects
 * that failed, and lists of migrated, already present and to-be-re-enabled objects. It also keeps
 * a flat list of warnings, each tied to one object. addWarning appends to that flat list.
 * getWarningList groups the list into Warnings holders by a key string, which comes from
 * getKeyString for AbstractWrapperWithKey keys and from toString otherwise. hasWarning matches
 * objects through that same key string. Getters return the live collections, and setters replace
 * them wholesale.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputWrapper<K, OBJ> {
    // Oggetti non migrati specificando un errore.
    private Map<K, String> elementiNonMigrati;
    // Oggetti migrati con successo
    private List<OBJ> elementi;
    // Oggetti già migrati correttamente (quindi presenti nella OP2)
    private List<OBJ> elementiGiaPresenti;
    private List<Warning<OBJ>> warnings;
    private List<OBJ> elementiDaRiabilitare;

    public InputWrapper() {
        elementiNonMigrati = new HashMap<>();
        elementi = new ArrayList<>();
        elementiGiaPresenti = new ArrayList<>();
        warnings = new ArrayList<>();
        elementiDaRiabilitare = new ArrayList<>();
    }

    public List<OBJ> getElementiDaRiabilitare() {
        return elementiDaRiabilitare;
    }

    public void setElementiDaRiabilitare(List<OBJ> elementiDaRiabilitare) {
        this.elementiDaRiabilitare = elementiDaRiabilitare;
    }

    public List<OBJ> getElementi() {
        return elementi;
    }

    public void setElementi(List<OBJ> elementi) {
        this.elementi = elementi;
    }

    public Map<K, String> getElementiNonMigrati() {
        return elementiNonMigrati;
    }

    public void setElementiNonMigrati(Map<K, String> elementiNonMigrati) {
        this.elementiNonMigrati = elementiNonMigrati;
    }

    public List<Warning<OBJ>> getWarnings() {
        return warnings;
    }

    public Collection<Warnings<OBJ>> getWarningList() {
        if (warnings == null) {
            return null;
        }

        // Groups are keyed by string, not by object, so two distinct objects with the same key
        // string share one Warnings holder.
        Map<Object, Warnings<OBJ>> map = new HashMap<>();
        for (Warning<OBJ> w : warnings) {
            Warnings<OBJ> obj = null;
            // The key must be non-null here, since any other key is turned into a string with
            // toString.
            String k = w.getKey() instanceof AbstractWrapperWithKey
                    ? ((AbstractWrapperWithKey) w.getKey()).getKeyString()
                    : w.getKey().toString();

            if (map.containsKey(k)) {
                obj = map.get(k);
            } else {
                obj = new Warnings<>();
                // A group keeps the key object of the first warning seen for its key string.
                obj.setKey(w.getKey());
            }
            try {
                // isNoSpc picks which of the holder's two sets receives the text, and a repeated
                // text for the same group is stored once.
                obj.addWarning(w.getWarning(), w.isNoSpc());
            } catch (Exception e) {}
            map.put(k, obj);
        }

        // The groups come back in HashMap order, not in the order the warnings were added.
        return map.values();
    }

    /**
     * Matches with equals on the object, not the key string, and installs a fresh list, so a list
     * obtained earlier from getWarnings no longer tracks this wrapper.
     */
    public void removeAllWarnings(OBJ object) {
        List<Warning<OBJ>> newWarnings = new ArrayList<>();
        if (warnings != null) {
            for (Warning<OBJ> w : warnings) {
                if (!w.getKey().equals(object)) {
                    newWarnings.add(w);
                }
            }
            
        }
        this.warnings = newWarnings;
    }

    /**
     * The warning list is recreated here if it is null, so adding always succeeds.
     */
    public void addWarning(OBJ object, String warning) {
        if (warnings == null) {
            warnings = new ArrayList<>();
        }
        Warning<OBJ> warn = new Warning<OBJ>();
        warn.setKey(object);
        warn.setWarning(warning);
        warnings.add(warn);
    }

    public List<OBJ> getElementiGiaPresenti() {
        return elementiGiaPresenti;
    }

    public void setElementiGiaPresenti(List<OBJ> elementiGiaPresenti) {
        this.elementiGiaPresenti = elementiGiaPresenti;
    }

    /**
     * The grouping is rebuilt on every call, so the cost grows with the total number of warnings;
     * an object matches when its key string equals a group's key string.
     */
    public boolean hasWarning(Object obj) {
        for (Warnings<OBJ> w : this.getWarningList()) {
            String k = w.getKey() instanceof AbstractWrapperWithKey
                    ? ((AbstractWrapperWithKey) w.getKey()).getKeyString()
                    : w.getKey().toString();

            String k2 = obj instanceof AbstractWrapperWithKey
                    ? ((AbstractWrapperWithKey) obj).getKeyString()
                    : obj.toString();

            if (k.equals(k2)) {
                return true;
            }
        }
        return false;
    }
}
