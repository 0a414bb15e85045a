/*
 * Turns XML text into Java objects by reflection. Each public method parses the string with DOM,
 * finds elements whose tag is derived from a class's simple name via replaceXHX, and hands each
 * one to recursionNodes, which creates an instance and fills the fields that match its child
 * elements. getObject keeps the first match, getObjectList keeps all matches, and
 * getObjectListByPage also maps a JEREHPageUtils element and stores the item list on it. The
 * factory, builder, document and stream fields are overwritten by every call. A parse failure is
 * printed and yields null, an empty list or null respectively.
 */
package com.dorsara.platform.xml;

import android.util.Log;

import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 使用DOM解析XML，节点名称需与实体字段名称对应。
 */
public class JEREHXMLDOMResolveHepler {
	DocumentBuilderFactory factory = null;
	DocumentBuilder builder = null;
	Document document = null;
	InputStream inputStream = null;

	public Object getObject(Class<?> c, String xml) {

		factory = DocumentBuilderFactory.newInstance();
		disallowDoctype(factory);
		Object obj = null;
		try {
			builder = factory.newDocumentBuilder();
			inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			document = builder.parse(inputStream);

			Element root = document.getDocumentElement();
			// getElementsByTagName searches all descendants in document order, not just the root's
			// direct children, and only the first hit is mapped.
			NodeList nodes = root.getElementsByTagName(JEREHCommonStrTools
					.replaceXHX(c.getSimpleName()));
			if (nodes != null && nodes.getLength() > 0) {
				obj = recursionNodes(c, nodes.item(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public List<?> getObjectList(Class<?> c, String xml) {

		factory = DocumentBuilderFactory.newInstance();
		disallowDoctype(factory);
		List<Object> list = new ArrayList<Object>();
		try {
			builder = factory.newDocumentBuilder();
			inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			document = builder.parse(inputStream);

			Element root = document.getDocumentElement();
			NodeList nodes = root.getElementsByTagName(JEREHCommonStrTools
					.replaceXHX(c.getSimpleName()));

			// One object is added per matching element. A field that fails inside recursionNodes
			// still leaves a partly filled object, and a class that cannot be created adds null.
			for (int index = 0; index < nodes.getLength(); index++) {

				list.add(recursionNodes(c, nodes.item(index)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public JEREHPageUtils getObjectListByPage(Class<?> c, String xml) {

		factory = DocumentBuilderFactory.newInstance();
		disallowDoctype(factory);
		List<Object> list = new ArrayList<Object>();
		JEREHPageUtils pageUtils = null;
		try {
			builder = factory.newDocumentBuilder();
			inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			document = builder.parse(inputStream);

			Element root = document.getDocumentElement();
			NodeList nodes = root.getElementsByTagName(JEREHCommonStrTools
					.replaceXHX(JEREHPageUtils.class.getSimpleName()));
			// If several page elements exist, each one is mapped but only the last is kept.
			for (int index = 0; index < nodes.getLength(); index++) {
				// 这里要从分页接口的对应实体开始解析
				pageUtils = (JEREHPageUtils) recursionNodes(
						JEREHPageUtils.class, nodes.item(index));
			}
			// Items are searched across the whole document again, so an item element nested inside
			// the page element is collected as well.
			nodes = root.getElementsByTagName(JEREHCommonStrTools
					.replaceXHX(c.getSimpleName()));

			for (int index = 0; index < nodes.getLength(); index++) {

				list.add(recursionNodes(c, nodes.item(index)));
			}

			// When no page element is present, a default JEREHPageUtils still carries the items,
			// so the result is null only when parsing itself fails.
			if (pageUtils == null) {
				pageUtils = new JEREHPageUtils();
			}
			pageUtils.setItem(list);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return pageUtils;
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

	/**
	 * 通过递归的方式，解析XML中内容，遍历class中定义的字段（返回值允许存在字段值，但class中未定义） 如果字段类型为内部对象，
	 * /且未定义此对象（即：在返回值中其子字段实例值并未于对象中定义。但其下一级子字段实例值在对象中已定义），解析异常，返回未完成解析的数据实体
	 */
	public Object recursionNodes(Class<?> c, Node node) {

		Object obj = null;

		/**
		 * 创建实体对象
		 */
		try {
			// Needs an accessible no-argument constructor. If creation fails, the error is logged
			// and null is returned.
			obj = c.newInstance();

			// Child nodes include text nodes. Any child whose derived name is not a field declared
			// on c itself makes getDeclaredField throw, and the inner catch skips that child;
			// superclass fields are not searched.
			for (int i = 0; i < node.getChildNodes().getLength(); i++) {

				try {
					Node item = node.getChildNodes().item(i);
					Field f = c.getDeclaredField(JEREHCommonStrTools
							.replaceUpperCase(item.getNodeName()));
					f.setAccessible(true);
					Class<?> typeClazz = f.getType();

					// Types are matched by simple name, ignoring case. Field types not listed
					// here, such as nested entity objects, are left at their defaults.
					if (typeClazz.getSimpleName()
							.equalsIgnoreCase(Object.class.getSimpleName())) {

						try {
							// Every branch reads the element's first child value. An empty element
							// such as <x/> has no first child, so the call throws, the catch
							// swallows it, and the field keeps its default, for example 0 for an
							// int.
							f.set(obj, item.getFirstChild().getNodeValue());
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							String.class.getSimpleName())) {

						try {
							f.set(obj, JEREHCommonStrTools
									.getFormatStr(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Integer.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									int.class.getSimpleName())) {

						try {
							f.set(obj, JEREHCommNumTools
									.getFormatInt(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Boolean.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									boolean.class.getSimpleName())) {
						try {
							f.set(obj, JEREHCommonStrTools
									.getFormatBoolean(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Double.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									double.class.getSimpleName())) {
						try {
							f.set(obj, JEREHCommNumTools
									.getFormatDouble(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Float.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									float.class.getSimpleName())) {
						try {
							f.set(obj, JEREHCommNumTools
									.getFormatFloat(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Long.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									long.class.getSimpleName())) {
						try {
							f.set(obj, JEREHCommNumTools
									.getFormatLong(item.getFirstChild()
											.getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Date.class.getSimpleName())) {

						try {
							// Date fields also receive the Timestamp from getTimestamp, which is
							// assignable because Timestamp is a subclass of Date.
							f.set(obj, JEREHCommonDateTools.getTimestamp(item
									.getFirstChild().getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							Timestamp.class.getSimpleName())) {
						try {
							f.set(obj, JEREHCommonDateTools.getTimestamp(item
									.getFirstChild().getNodeValue()));
						} catch (Exception e) {
						}
					} else if (typeClazz.getSimpleName().equalsIgnoreCase(
							List.class.getSimpleName())
							|| typeClazz.getSimpleName().equalsIgnoreCase(
									ArrayList.class.getSimpleName())) {
						/**
						 * 判断是否有子节点
						 */
						try {
							// The list is built only when the first child has children of its own.
							// If that first child is a whitespace text node, its child count is 0
							// and the field stays unset.
							if (item.getChildNodes() != null
									&& item.getChildNodes().getLength() > 0
									&& item.getChildNodes().item(0)
											.getChildNodes().getLength() > 0) {

								// The element type comes from the field's generic parameter,
								// resolved to a name by DBUtils and loaded with Class.forName.
								String classPath = DBUtils.getGenericClassName(f);
								Class<?> subClazz = Class.forName(classPath);
								List<Object> listSub = new ArrayList<Object>();
								// Every child node becomes one list entry, so a text node between
								// items adds an instance with no fields set.
								for (int j = 0; j < item.getChildNodes().getLength(); j++) {
									Node item2 = item.getChildNodes().item(j);
									Object ooo = recursionNodes(subClazz,
											item2);
									listSub.add(ooo);
								}
								f.set(obj, listSub);
							}
						} catch (Exception e) {
						}

					}

				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			Log.e(">>.",e.toString());
		}

		return obj;
	}

}
