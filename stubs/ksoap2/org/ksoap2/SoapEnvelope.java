// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope: a SOAP 1.1 envelope that writes the
// outgoing body and reads the response body (or a soap:Fault) for HttpTransportSE.
package org.ksoap2;

import java.io.ByteArrayInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The outgoing body object and the parsed response body (a result or a SoapFault). */
    public Object bodyOut;
    public Object bodyIn;

    /**
     * The version is ignored and the envelope is always written in SOAP 1.1 form, while ksoap2
     * picks its namespaces from it.
     */
    public SoapEnvelope(int version) {
    }

    /** The request document; subclasses write the body element. Used by HttpTransportSE. */
    public String createRequestXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        writeBody(sb);
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    protected void writeBody(StringBuilder sb) {
    }

    /** Parses a response document into bodyIn. Used by HttpTransportSE. */
    public void parseResponse(byte[] xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        Element body = firstChild(doc.getDocumentElement(), "Body");
        if (body == null) throw new java.io.IOException("Response has no SOAP Body");
        Element content = firstChild(body, null);
        if (content != null && "Fault".equals(content.getLocalName()) && ENV.equals(content.getNamespaceURI())) {
            Element code = firstChild(content, "faultcode"), text = firstChild(content, "faultstring");
            // Only faultcode and faultstring are read; faultactor and detail are skipped, unlike
            // ksoap2's fault parsing.
            bodyIn = new SoapFault(code == null ? "" : code.getTextContent().trim(), text == null ? "" : text.getTextContent());
        } else {
            readBody(content);
        }
    }

    protected void readBody(Element content) {
        // A non-fault body is kept as a W3C DOM element, where ksoap2's base envelope keeps a kdom
        // Node.
        bodyIn = content;
    }

    /** First element child, optionally with the given local name. */
    protected static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    protected static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:
                    if (c < 0x20 && c != '\t' && c != '\n' && c != '\r') sb.append("&#").append((int) c).append(';');
                    else sb.append(c);
            }
        }
        return sb.toString();
    }
}
