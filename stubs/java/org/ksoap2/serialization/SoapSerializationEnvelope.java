// Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope: writes bodyOut (a SoapObject)
// as a SOAP envelope and reads a reply's Body into bodyIn (a SoapObject, or a SoapFault).
// write/parse take streams here (the real ones take an XmlSerializer / XmlPullParser).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * The reply's value: null for an empty reply, the only property's value when there is one,
	 * else a list of all values. A fault reply throws its SoapFault.
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		if (body == null || body.getPropertyCount() == 0) {
			return null;
		}
		if (body.getPropertyCount() == 1) {
			return body.getProperty(0);
		}
		// Several values come back in an ArrayList here, whereas ksoap2 returns them in a
		// java.util.Vector, so code that casts the result to Vector fails against this stub.
		List<Object> all = new ArrayList<Object>();
		for (int i = 0; i < body.getPropertyCount(); i++) {
			all.add(body.getProperty(i));
		}
		return all;
	}

	private String envNamespace() {
		return version == VER12 ? ENV2003 : ENV;
	}

	public void write(OutputStream out) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:c=\"").append(ENC).append("\" xmlns:v=\"").append(envNamespace()).append("\">");
		sb.append("<v:Header /><v:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject so = (SoapObject) bodyOut;
			sb.append("<n0:").append(so.getName()).append(" xmlns:n0=\"").append(escape(so.getNamespace())).append("\">");
			writeProperties(sb, so, 1);
			sb.append("</n0:").append(so.getName()).append(">");
		}
		sb.append("</v:Body></v:Envelope>");
		out.write(sb.toString().getBytes("UTF-8"));
	}

	private void writeProperties(StringBuilder sb, SoapObject so, int depth) {
		for (int i = 0; i < so.getPropertyCount(); i++) {
			String name = so.getPropertyName(i);
			Object value = so.getProperty(i);
			if (value == null) {
				sb.append("<").append(name).append(" i:nil=\"true\" />");
			} else if (value instanceof SoapObject) {
				SoapObject child = (SoapObject) value;
				String prefix = "n" + depth;
				sb.append("<").append(name).append(" i:type=\"").append(prefix).append(":").append(child.getName())
						.append("\" xmlns:").append(prefix).append("=\"").append(escape(child.getNamespace())).append("\">");
				writeProperties(sb, child, depth + 1);
				sb.append("</").append(name).append(">");
			} else {
				sb.append("<").append(name).append(" i:type=\"d:").append(xsdType(value)).append("\">")
						.append(escape(value.toString())).append("</").append(name).append(">");
			}
		}
	}

	private static String xsdType(Object value) {
		if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
			return "int";
		} else if (value instanceof Long) {
			return "long";
		} else if (value instanceof Boolean) {
			return "boolean";
		} else if (value instanceof Double) {
			return "double";
		} else if (value instanceof Float) {
			return "float";
		}
		return "string";
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Reads a reply envelope; its Body's first element becomes bodyIn.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlPullParserException("not a SOAP reply: " + e.getMessage());
		}
		Element body = firstChild(doc.getDocumentElement(), "Body");
		if (body == null) {
			throw new XmlPullParserException("SOAP reply without Body");
		}
		Element content = firstChild(body, null);
		if (content == null) {
			bodyIn = null;
		} else if ("Fault".equals(localName(content))) {
			Element code = firstChild(content, "faultcode");
			Element text = firstChild(content, "faultstring");
			bodyIn = new SoapFault(code == null ? null : code.getTextContent(),
					text == null ? null : text.getTextContent());
		} else {
			bodyIn = toSoapObject(content);
		}
	}

	private SoapObject toSoapObject(Element e) {
		SoapObject so = new SoapObject(e.getNamespaceURI(), localName(e));
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element child = (Element) n;
			if (firstChild(child, null) != null) {
				so.addProperty(localName(child), toSoapObject(child));
			} else if ("true".equals(child.getAttributeNS(XSI, "nil"))) {
				so.addProperty(localName(child), null);
			} else {
				// A leaf element's text is stored as a plain String here, whereas ksoap2 hands
				// back a SoapPrimitive (whose toString gives that text), so a cast to
				// SoapPrimitive fails against this stub.
				so.addProperty(localName(child), child.getTextContent());
			}
		}
		return so;
	}

	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& (localName == null || localName.equals(localName((Element) n)))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String localName(Element e) {
		return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
	}
}
