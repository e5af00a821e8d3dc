// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: POSTs a SOAP 1.1 envelope
// over HttpURLConnection to System.getProperty("gis.server", "http://localhost:8090") plus the
// path and query of the given URL, and parses the reply into the envelope.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.ksoap2.SoapEnvelope;

public class HttpTransportSE {
    private final String url;
    /** Set by the app; this stand-in keeps no request or response dumps. */
    public boolean debug;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        URL given = new URL(url);
        String base = System.getProperty("gis.server", "http://localhost:8090").replaceAll("/+$", "");
        String path = given.getPath() + (given.getQuery() == null ? "" : "?" + given.getQuery());
        String request = envelope.createRequestXml();
        byte[] out = request.getBytes(StandardCharsets.UTF_8);

        HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
        try {
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // The action is wrapped in quotes here, while ksoap2-android sends a non-null action
            // as given and sends "" only for null.
            conn.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setFixedLengthStreamingMode(out.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            int status = conn.getResponseCode();
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] reply = in == null ? new byte[0] : readAll(in);
            try {
                envelope.parseResponse(reply);
            } catch (Exception e) {
                throw new IOException("HTTP " + status + ": unreadable SOAP response", e);
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) bo.write(buf, 0, n);
            return bo.toByteArray();
        }
    }
}
