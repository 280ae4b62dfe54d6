/*
 * Holds six on/off flags, all true by default, that tell the social screen which options to show:
 * rate, more apps, tell a friend, contact mail, follow us and Discord. It has a plain getter and
 * setter per flag and is Serializable, so its whole state can be serialized in one piece.
 */
package brirora.lib.social;

import java.io.Serializable;

public class ParametrosSociales implements Serializable {

    /**
     * The field initializers and the no-argument constructor both leave every flag true, so a
     * fresh instance shows all six options until a setter turns one off.
     */
    private boolean mostrarValorar = true;
    private boolean mostrarMasApps = true;
    private boolean mostrarTellAFriend = true;
    private boolean mostrarContactMail = true;
    private boolean mostrarFollowUs = true;
    private boolean mostrarDiscord = true;

    public ParametrosSociales() {
        this.mostrarValorar = true;
        this.mostrarMasApps = true;
        this.mostrarTellAFriend = true;
        this.mostrarContactMail = true;
        this.mostrarFollowUs = true;
        this.mostrarDiscord = true;

    }

    public boolean isMostrarContactMail() {
        return mostrarContactMail;
    }

    public boolean isMostrarDiscord() {
        return mostrarDiscord;
    }

    public boolean isMostrarFollowUs() {
        return mostrarFollowUs;
    }

    public boolean isMostrarMasApps() {
        return mostrarMasApps;
    }

    public boolean isMostrarTellAFriend() {
        return mostrarTellAFriend;
    }

    public boolean isMostrarValorar() {
        return mostrarValorar;
    }

    public void setMostrarContactMail(boolean mostrarContactMail) {
        this.mostrarContactMail = mostrarContactMail;
    }

    public void setMostrarDiscord(boolean mostrarDiscord) {
        this.mostrarDiscord = mostrarDiscord;
    }

    public void setMostrarFollowUs(boolean mostrarFollowUs) {
        this.mostrarFollowUs = mostrarFollowUs;
    }

    public void setMostrarMasApps(boolean mostrarMasApps) {
        this.mostrarMasApps = mostrarMasApps;
    }

    public void setMostrarTellAFriend(boolean mostrarTellAFriend) {
        this.mostrarTellAFriend = mostrarTellAFriend;
    }

    public void setMostrarValorar(boolean mostrarValorar) {
        this.mostrarValorar = mostrarValorar;
    }

    /**
     * Sets only five flags; mostrarDiscord is not a parameter and keeps its default of true, so
     * Discord stays shown unless setMostrarDiscord(false) is called afterwards.
     */
    public ParametrosSociales(boolean mostrarValorar, boolean mostrarMasApps, boolean mostrarTellAFriend,
                              boolean mostrarContactMail, boolean mostrarFollowUs) {
        this.mostrarValorar = mostrarValorar;
        this.mostrarMasApps = mostrarMasApps;
        this.mostrarTellAFriend = mostrarTellAFriend;
        this.mostrarContactMail = mostrarContactMail;
        this.mostrarFollowUs = mostrarFollowUs;
    }
}
