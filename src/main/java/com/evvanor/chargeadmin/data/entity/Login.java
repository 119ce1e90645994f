/*
 * Pairs a session key with the logged-in admin's record; toString prints both, delegating to
 * LoginAdmin.toString for the admin.
 */
package com.evvanor.chargeadmin.data.entity;

import java.io.Serializable;

public class Login implements Serializable {

    public String sessionKey;
    public LoginAdmin logonAdmin;

    @Override
    public String toString() {
        return "Login{" +
                "sessionKey='" + sessionKey + '\'' +
                ", logonAdmin=" + logonAdmin +
                '}';
    }
}
