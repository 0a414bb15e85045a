/*
 * Static helpers that make one SOAP 1.1 call each. Each builds a SoapObject for the given
 * namespace and method name, adds any properties, wraps it in a SoapSerializationEnvelope and
 * sends it through JEREHHttpTransportSE to the endpoint with the given SOAP action.
 * pushWebserviceResultForSoap returns the raw response body, or null on any failure. The three
 * pushWebserviceResultForString overloads return the response as text, or on failure a
 * DataControlResult serialized to XML with CODE_FAILURE and the localized network_unavailable
 * text. Callers therefore handle null from the first method and failure XML from the others.
 */
package com.dorsara.platform.net;

import android.content.Context;

import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.model.HysProperty;
import com.dorsara.platform.xml.XMLSerializationHepler;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 *
 * 描述：WebService代理类
 */
public class JEREHWebServiceHelper {

    /**
     * 描述：对服务器发送数据到服务器
     */
    public static SoapObject pushWebserviceResultForSoap(Context context,
                                                         String nameSpace, String methodName, String endPoint,
                                                         String soapAction, Map<Integer, HysProperty> property) {
        // Stays null if any step throws, because the catch leaves it unchanged.
        SoapObject result = null;
        try {
            SoapObject rpc = new SoapObject(nameSpace, methodName);

            if (property != null && property.size() > 0) {
                // Reads the map by the keys 0 to size()-1, which also sets the parameter order.
                // For example, keys {0,1,2} add three properties in that order. With keys {1,2},
                // get(0) returns null, and the resulting NullPointerException sends the method to
                // its catch.
                for (int i = 0; i < property.size(); i++) {
                    rpc.addProperty(property.get(i).getKey(), property.get(i)
                            .getValue());
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.bodyOut = rpc;
            envelope.setOutputSoapObject(rpc);
            JEREHHttpTransportSE androidHttpTransport = new JEREHHttpTransportSE(
                    endPoint, 300000);

            androidHttpTransport.call(soapAction, envelope);
            // A body that is not a SoapObject would make this cast throw, and the catch then
            // returns null.
            result = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 描述：对服务器发送数据到服务器
     */
    public static String pushWebserviceResultForString(Context context,
                                                       String nameSpace, String methodName, String endPoint,
                                                       String soapAction, Map<Integer, HysProperty> property) {
        String responseResult = null;
        try {
            SoapObject rpc = new SoapObject(nameSpace, methodName);

            if (property != null && property.size() > 0) {
                // Same key rule as above: keys must run from 0 to size()-1 without gaps, or the
                // dereference of a null entry throws and the failure XML is returned.
                for (int i = 0; i < property.size(); i++) {
                    rpc.addProperty(property.get(i).getKey(), property.get(i)
                            .getValue());
                }
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.bodyOut = rpc;
            envelope.setOutputSoapObject(rpc);
            JEREHHttpTransportSE androidHttpTransport = new JEREHHttpTransportSE(
                    endPoint, 300000);

            androidHttpTransport.call(soapAction, envelope);
            // If getResponse() returned null, toString() would throw, and the catch would turn
            // that into the failure XML.
            responseResult = envelope.getResponse().toString();
        } catch (Exception e) {
            // The catch calls context.getString, so context must not be null; otherwise a second
            // exception escapes this method.
            responseResult = XMLSerializationHepler
                    .toXML(new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
                                    context.getString(R.string.network_unavailable)), 0)
                    .toString();
        }
        return responseResult;
    }

    /**
     * Single-parameter variant; a null property sends the call with no parameters.
     */
    public static String pushWebserviceResultForString(Context context,
                                                       String nameSpace, String methodName, String endPoint,
                                                       String soapAction, HysProperty property) {
        String responseResult = null;
        try {
            SoapObject rpc = new SoapObject(nameSpace, methodName);
            if (property != null) {
                rpc.addProperty(property.getKey(), property.getValue());
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.bodyOut = rpc;
            envelope.setOutputSoapObject(rpc);
            JEREHHttpTransportSE androidHttpTransport = new JEREHHttpTransportSE(
                    endPoint, 300000);

            androidHttpTransport.call(soapAction, envelope);
            responseResult = envelope.getResponse().toString();
        } catch (Exception e) {
            responseResult = XMLSerializationHepler
                    .toXML(new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
                                    context.getString(R.string.network_unavailable)), 0)
                    .toString();
        }
        return responseResult;
    }

    /**
     * Sends the method call with no parameters at all.
     */
    public static String pushWebserviceResultForString(Context context,
                                                       String nameSpace, String methodName, String endPoint,
                                                       String soapAction) {
        String responseResult = null;
        try {
            SoapObject rpc = new SoapObject(nameSpace, methodName);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.bodyOut = rpc;
            envelope.setOutputSoapObject(rpc);
            JEREHHttpTransportSE androidHttpTransport = new JEREHHttpTransportSE(
                    endPoint, 300000);

            androidHttpTransport.call(soapAction, envelope);
            responseResult = envelope.getResponse().toString();
        } catch (Exception e) {
            responseResult = XMLSerializationHepler
                    .toXML(new DataControlResult(Constans.CodeFactroy.CODE_FAILURE,
                                    context.getString(R.string.network_unavailable)), 0)
                    .toString();
        }
        return responseResult;
    }

}
