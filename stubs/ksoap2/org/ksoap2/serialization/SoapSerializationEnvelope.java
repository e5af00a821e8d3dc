// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes a
// SoapObject as the request body and gives back the first child of the response element.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set by the app; properties are always written in the method's namespace (what ASP.NET services expect). */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first child of the response element; a soap:Fault is thrown as SoapFault. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        return bodyIn;
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (!(bodyOut instanceof SoapObject)) return;
        SoapObject call = (SoapObject) bodyOut;
        // No xsi:type attributes are written here, whereas ksoap2-android writes them while
        // implicitTypes is false.
        sb.append('<').append(call.name).append(" xmlns=\"").append(escape(call.namespace)).append("\">");
        for (int i = 0; i < call.names.size(); i++) {
            String n = call.names.get(i);
            Object v = call.values.get(i);
            sb.append('<').append(n);
            if (v == null) sb.append(" xsi:nil=\"true\" />");
            else sb.append('>').append(escape(v.toString())).append("</").append(n).append('>');
        }
        sb.append("</").append(call.name).append('>');
    }

    @Override
    protected void readBody(Element response) {
        Element result = response == null ? null : firstChild(response, null);
        // Complex results also become SoapPrimitive here, where ksoap2-android gives a SoapObject.
        bodyIn = result == null ? null : new SoapPrimitive(result.getTextContent());
    }
}
