/*
 * One warning text tied to the object it concerns.
 */
package it.link.pdd.tools.migrazione_govway.wrapper.govway;

public class Warning<T> {
    private T key;
    private String warning;


    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public T getKey() {
        return key;
    }

    /**
     * True only when the key is an AbstractWrapperWithKey whose isMigrazioneSpcEGw returns true;
     * any other key, including null, gives false.
     */
    public boolean isNoSpc() throws Exception {
        return getKey() instanceof AbstractWrapperWithKey ? ((AbstractWrapperWithKey) getKey()).isMigrazioneSpcEGw() : false;
    }

    public void setKey(T key) {
        this.key = key;
    }

}
