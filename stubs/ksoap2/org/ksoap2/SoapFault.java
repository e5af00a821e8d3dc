// Stand-in for ksoap2-android's org.ksoap2.SoapFault: a soap:Fault from the server, thrown by
// SoapSerializationEnvelope.getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    private static final long serialVersionUID = 1L;

    public SoapFault(String faultcode, String faultstring) {
        // ksoap2-android's getMessage() returns only faultstring, without the code.
        super(faultcode + ": " + faultstring);
    }
}
