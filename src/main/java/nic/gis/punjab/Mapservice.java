/*
 * Holds a service URL; on(a, b, c) returns that URL followed by " [a, b, c]".
 */
package nic.gis.punjab;

// A map service by its URL; on() names the service's layers for the log.
public class Mapservice {
    private final String url;

    public Mapservice(String url) {
        this.url = url;
    }

    public String on(String layer1, String layer2, String layer3) {
        return url + " [" + layer1 + ", " + layer2 + ", " + layer3 + "]";
    }
}
