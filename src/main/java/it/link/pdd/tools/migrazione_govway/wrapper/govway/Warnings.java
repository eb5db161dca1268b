/*
 * Gathers the distinct warning texts for one key into two sets chosen by a flag. Each set can be
 * read as a single pipe-joined string.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

import java.util.HashSet;
import java.util.Set;

public class Warnings<T> {

    private T key;
    private Set<String> warnings;
    private Set<String> warningsNoSpc;


    public Warnings() {
        warnings = new HashSet<>();
        warningsNoSpc = new HashSet<>();
    }

    public T getKey() {
        return key;
    }

    public void setKey(T key) {
        this.key = key;
    }

    /**
     * Order follows the HashSet, and an empty set gives an empty string.
     */
    public String getWarnings() {
        return String.join("|", warnings);
    }

    public String getWarningsNoSpc() {
        return String.join("|", warningsNoSpc);
    }

    /**
     * A text sent more than once with the same flag is stored once.
     */
    public void addWarning(String warning, boolean noSpc) {
        if (noSpc) {
            warningsNoSpc.add(warning);
        }else {
            warnings.add(warning);
        }
    }

}
