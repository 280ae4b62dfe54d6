/*
 * Serializable bag of settings for the instrument selector, so a single object can carry every
 * option across components. Each field has a default and a plain getter/setter pair, with no
 * validation or coupling between fields. Callers create it with the no-argument constructor,
 * change only the options they need, and read the rest as defaults.
 */
package brirora.lib.selectorinstrumento;

import java.io.Serializable;

/**
 * Serializable works because every field is a String, a primitive or a boxed Boolean, all of which
 * are themselves serializable.
 */
public class ParametrosInstrumentos implements Serializable {

    private String clavePack="7u7ythfgvh46htgcbhryjfn";
    private boolean diferenciarSeleccionado=true;
    private Boolean mostrarCategoriaPrincipal=true;
    /**
     * Empty string is the default when no user file has been set.
     */
    private String archivoUsuario="";
    /**
     * 0 is the default; Android never assigns 0 as a valid resource identifier.
     */
    private int drawableFondo=0;
    private boolean modoLista=false;
    private boolean esVIP=false;
    /**
     * The boxed Boolean fields can be set to null through their setters, and their getters then
     * return null unchanged, so callers that unbox must expect it.
     */
    private Boolean portrait=false;
    /**
     * Ad unit code handed on for rewarded ads unless replaced through setCodigoRewarded.
     */
    private String codigoRewarded="ca-app-pub-3940256099942544/5224354917";
    private Boolean modoOscuro=false;
    private String claveDialogoPersonalizado="";
    private Boolean centrado=false;

    /**
     * All starting values come from the field initializers above.
     */
    public ParametrosInstrumentos() {

    }

    public String getArchivoUsuario() {
        return archivoUsuario;
    }

    public Boolean getCentrado() {
        return centrado;
    }

    public String getClaveDialogoPersonalizado() {
        return claveDialogoPersonalizado;
    }

    public String getClavePack() {
        return clavePack;
    }

    public String getCodigoRewarded() {
        return codigoRewarded;
    }

    public int getDrawableFondo() {
        return drawableFondo;
    }

    public Boolean getModoOscuro() {
        return modoOscuro;
    }

    public Boolean getPortrait() {
        return portrait;
    }

    public boolean isDiferenciarSeleccionado() {
        return diferenciarSeleccionado;
    }

    public boolean isEsVIP() {
        return esVIP;
    }

    public boolean isModoLista() {
        return modoLista;
    }

    /**
     * Unboxes the Boolean field; its setter only takes a primitive, so the field cannot become
     * null through this API.
     */
    public boolean isMostrarCategoriaPrincipal() {
        return mostrarCategoriaPrincipal;
    }

    public void setArchivoUsuario(String archivoUsuario) {
        this.archivoUsuario = archivoUsuario;
    }

    public void setCentrado(Boolean centrado) {
        this.centrado = centrado;
    }

    public void setClaveDialogoPersonalizado(String claveDialogoPersonalizado) {
        this.claveDialogoPersonalizado = claveDialogoPersonalizado;
    }

    public void setClavePack(String clavePack) {
        this.clavePack = clavePack;
    }

    public void setCodigoRewarded(String codigoRewarded) {
        this.codigoRewarded = codigoRewarded;
    }

    public void setDiferenciarSeleccionado(boolean diferenciarSeleccionado) {
        this.diferenciarSeleccionado = diferenciarSeleccionado;
    }

    public void setDrawableFondo(int drawableFondo) {
        this.drawableFondo = drawableFondo;
    }

    public void setEsVIP(boolean esVIP) {
        this.esVIP = esVIP;
    }

    public void setModoLista(boolean modoLista) {
        this.modoLista = modoLista;
    }

    public void setModoOscuro(Boolean modoOscuro) {
        this.modoOscuro = modoOscuro;
    }

    public void setMostrarCategoriaPrincipal(boolean mostrarCategoriaPrincipal) {
        this.mostrarCategoriaPrincipal = mostrarCategoriaPrincipal;
    }

    public void setPortrait(Boolean portrait) {
        this.portrait = portrait;
    }
}
