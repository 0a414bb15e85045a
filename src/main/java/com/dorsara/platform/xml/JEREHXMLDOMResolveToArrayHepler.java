/*
 * Parses XML into plain value arrays instead of entities. getObjectList finds every element
 * anywhere under the root whose tag is exactly nodeName, and recursionNodes turns each one into an
 * Object[] holding its children's text values in order. Parse failures are printed and leave the
 * list empty.
 */
package com.dorsara.platform.xml;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 使用DOM解析XML（不进行内部数据实体赋值，直接解析为Object[] value数据结构。
 * 其中解析结构与JEREHXMLDOMResolveHepler相一致
 */
public class JEREHXMLDOMResolveToArrayHepler {
	DocumentBuilderFactory factory = null;
	DocumentBuilder builder = null;
	Document document = null;
	InputStream inputStream = null;

	public List<Object[]> getObjectList(String nodeName, String xml) {

		// Writes the whole input XML to the error log before parsing.
		Log.e(">>>>", xml);

		factory = DocumentBuilderFactory.newInstance();
		disallowDoctype(factory);
		List<Object[]> list = new ArrayList<Object[]>();
		try {
			builder = factory.newDocumentBuilder();
			inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			document = builder.parse(inputStream);

			Element root = document.getDocumentElement();
			NodeList nodes = root.getElementsByTagName(nodeName);

			for (int index = 0; index < nodes.getLength(); index++) {

				list.add(recursionNodes(nodes.item(index)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 禁止DOCTYPE声明，防止外部实体注入；解析器不支持时忽略
	 */
	private static void disallowDoctype(DocumentBuilderFactory factory) {
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
	}

	public Object[] recursionNodes(Node node) {
		Object obj[] = null;
		try {
			// The array is sized by all child nodes, text nodes included, and a child with no
			// first child leaves its slot null. For example, <row><a>1</a><b/></row> gives {"1",
			// null}, and a whitespace node between children takes a slot of its own.
			obj = new Object[node.getChildNodes().getLength()];
			for (int i = 0; i < node.getChildNodes().getLength(); i++) {
				try {
					obj[i] = node.getChildNodes().item(i).getFirstChild()
							.getNodeValue();
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			Log.e(">>.",e.toString());
		}
		return obj;
	}
}
