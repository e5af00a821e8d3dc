// Stand-in for the ArcGIS Runtime SDK class ArcGISRuntimeException, written for this app.
package com.esri.arcgisruntime;

/** Unchecked error of the stand-in: load errors, failed requests and failed edits. */
public class ArcGISRuntimeException extends RuntimeException {
    public ArcGISRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
