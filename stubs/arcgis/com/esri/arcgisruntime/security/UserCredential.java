// Stand-in for the ArcGIS Runtime SDK class UserCredential, written for this app.
package com.esri.arcgisruntime.security;

/** Kept with the table; the GIS server stand-in asks for no credentials, so nothing is sent. */
public class UserCredential {
    private final String username;
    private final String password;

    public UserCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
