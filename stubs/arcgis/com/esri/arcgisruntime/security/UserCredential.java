// Stand-in for the ArcGIS Runtime SDK class UserCredential, written for this app.
package com.esri.arcgisruntime.security;

/** Not kept or sent: the GIS server stand-in asks for no credentials. */
public class UserCredential {
    public UserCredential(String username, String password) {
    }
}
