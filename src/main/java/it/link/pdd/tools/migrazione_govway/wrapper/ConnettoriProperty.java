/*
 * Plain mutable holder that pairs a connector name with a path; both strings start null, and the
 * setters accept any value, including null or empty, without checks.
 */
package it.link.pdd.tools.migrazione_govway.wrapper;

public class ConnettoriProperty
{

    private String nomeConnettore;
    private String path;




    public String getNomeConnettore()
    {
        return nomeConnettore;
    }

    public void setNomeConnettore(String nomeConnettore)
    {
        this.nomeConnettore = nomeConnettore;
    }

    public String getPath(){
        return path;
    }

    public void setPath(String path){
        this.path=path;
    }



}
