/*
 * Builds XML text from plain objects by reflection. getXml writes one element per declared field
 * and formats each value according to the simple name of the field's type. It recurses into nested
 * Serializable values and List/ArrayList fields. toXML wraps that output in a class-name element
 * and optionally a root element, chosen by a TYPE constant, and toXMLByList applies TYPE_NOROOT to
 * each list item under one root. Each call uses its own buffer, and exceptions are printed and
 * swallowed, so callers may receive partial or empty text.
 */
package com.dorsara.platform.xml;

import com.dorsara.platform.db.DBUtils;
import com.dorsara.platform.tools.JEREHCommNumTools;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * XML序列化帮助器
 * 支持单对象的序列化、支持列表的序列化
 */
public class XMLSerializationHepler {

	/**
	 * Modes for toXML: TYPE_NOROOT_END opens <root> without closing it, TYPE_NOROOT_START closes
	 * </root> without opening it, and TYPE_NOBODY_START/END drop the opening or closing class tag,
	 * so fragments can be concatenated into one document.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_NOROOT = 1;
	public static final int TYPE_NOBODY = 2;
	public static final int TYPE_NOROOT_START = 3;
	public static final int TYPE_NOROOT_END = 4;
	public static final int TYPE_NOBODY_START = 5;
	public static final int TYPE_NOBODY_END = 6;

	/**
	 * A null or empty list yields just the root pair; each item's tag comes from replaceXHX of
	 * that item's own simple class name, so mixed lists get mixed tags.
	 */
	public static String toXMLByList(List<?> list) {
		StringBuffer xml = new StringBuffer();
		xml.append("<root>");
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++) {
				xml.append(toXML(list.get(i), TYPE_NOROOT));
			}
		}
		xml.append("</root>");
		String str = xml.toString();
		// toString has already copied the characters, so clearing the buffer does not affect the
		// returned string.
		xml.setLength(0);
		return str;
	}

	public static String toXML(Object obj) {
		return toXML(obj, TYPE_DEFAULT);
	}

	/**
	 * A type outside the seven constants matches no case and yields an empty string. A null obj
	 * also yields an empty string, whether obj.getClass() throws here or inside getXml.
	 */
	public static String toXML(Object obj, int type) {
		StringBuffer xml = new StringBuffer();
		try {
			switch (type) {
			// Ends with </root> but never opens it, closing a root left open by an earlier
			// TYPE_NOROOT_END fragment.
			case TYPE_NOROOT_START:
				xml.append("<"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				xml.append(getXml(obj));
				xml.append("</"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + "></root>");
				break;
			case TYPE_NOROOT_END:
				xml.append("<root><"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				xml.append(getXml(obj));
				xml.append("</"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				break;
			case TYPE_NOROOT:
				xml.append("<"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				xml.append(getXml(obj));
				xml.append("</"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				break;
			// Emits the field elements and the closing class tag only; the matching opening tag
			// must come from a preceding TYPE_NOBODY_END call.
			case TYPE_NOBODY_START:
				xml.append(getXml(obj));
				xml.append("</"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				break;
			case TYPE_NOBODY_END:
				xml.append("<"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				xml.append(getXml(obj));
				break;
			case TYPE_NOBODY:
				xml.append(getXml(obj));
				break;
			case TYPE_DEFAULT:
				xml.append("<root><"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + ">");
				xml.append(getXml(obj));
				xml.append("</"
						+ JEREHCommonStrTools.replaceXHX(obj.getClass()
								.getSimpleName()) + "></root>");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = xml.toString();
		xml.setLength(0);
		return str;
	}

	/**
	 * Every declared field gets an open and close tag, even when its type matches no branch and
	 * the element stays empty. getDeclaredFields includes static fields but not inherited ones,
	 * and the platform promises no order for them.
	 */
	@SuppressWarnings("unchecked")
	public static String getXml(Object obj) {
		StringBuffer xml = new StringBuffer();
		try {
			Field[] fields = obj.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				xml.append("<"
						+ JEREHCommonStrTools.replaceLowerCase(fields[i]
								.getName()) + ">");
				// 取消Java Access检查
				fields[i].setAccessible(true);
				// Matching is by simple name, ignoring case, so any class named e.g. Date or List
				// in any package takes that branch.
				Class<?> typeClass = fields[i].getType();
				if (typeClass.getSimpleName().equalsIgnoreCase("String")) {
					// A "]]>" inside the text (e.g. XML sent as a string) is split across two sections.
					xml.append("<![CDATA["
							+ JEREHCommonStrTools.getFormatStr(fields[i]
									.get(obj)).replace("]]>", "]]]]><![CDATA[>") + "]]>");
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Integer")
						|| typeClass.getSimpleName().equalsIgnoreCase("int")) {
					xml.append(JEREHCommNumTools.getFormatInt(fields[i]
							.get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Boolean")
						|| typeClass.getSimpleName().equalsIgnoreCase(
								"boolean")) {
					// Booleans are written as 1 or 0 rather than true/false.
					xml.append(JEREHCommonStrTools
							.getFormatStr(JEREHCommonStrTools
									.getFormatBoolean(fields[i].get(obj)) ? 1
									: 0));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Double")
						|| typeClass.getSimpleName().equalsIgnoreCase(
								"double")) {
					xml.append(JEREHCommNumTools.getFormatDouble(fields[i]
							.get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Float")
						|| typeClass.getSimpleName().equalsIgnoreCase(
								"float")) {
					xml.append(JEREHCommNumTools.getFormatFloat(fields[i]
							.get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Long")
						|| typeClass.getSimpleName().equalsIgnoreCase("long")) {
					xml.append(JEREHCommNumTools.getFormatLong(fields[i]
							.get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Timestamp")) {
					// Timestamp and Date values share the pattern yyyy-MM-dd HH:mm:ss.
					xml.append(JEREHCommonDateTools.getFormatDate(
							"yyyy-MM-dd HH:mm:ss",
							(Timestamp) fields[i].get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase("Date")) {
					xml.append(JEREHCommonDateTools.getFormatDate(
							"yyyy-MM-dd HH:mm:ss", (Date) fields[i].get(obj)));
				} else if (typeClass.getSimpleName().equalsIgnoreCase(
						"Serializable")) {
					// Only fields declared as Serializable reach here; the runtime class of the
					// value then decides between list and object output.
					try {
						Serializable serializable = (Serializable) fields[i]
								.get(obj);
						if (serializable != null) {
							Class<?> childTypeClass = serializable.getClass();
							if (childTypeClass.getSimpleName().equalsIgnoreCase(
									"List")
									|| childTypeClass.getSimpleName()
											.equalsIgnoreCase("ArrayList")) {
								ArrayList<?> list = (ArrayList<?>) serializable;
								// Every item is tagged with the first item's class name. An empty
								// list throws here, and the inner catch leaves the field element
								// empty.
								String listChildCls = list.get(0).getClass()
										.getSimpleName();
								for (int j = 0; j < list.size(); j++) {
									xml.append("<"
											+ JEREHCommonStrTools
													.replaceXHX(listChildCls)
											+ ">");
									xml.append(getXml(list.get(j)));
									xml.append("</"
											+ JEREHCommonStrTools
													.replaceXHX(listChildCls)
											+ ">");
								}
							} else {
								// Any other Serializable value is wrapped in its own class-name
								// tag and serialized field by field through recursion.
								xml.append("<"
										+ JEREHCommonStrTools
												.replaceXHX(childTypeClass
														.getSimpleName()) + ">");
								xml.append(getXml(childTypeClass
										.cast(serializable)));
								xml.append("</"
										+ JEREHCommonStrTools
												.replaceXHX(childTypeClass
														.getSimpleName()) + ">");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (typeClass.getSimpleName().equalsIgnoreCase("List")
						|| typeClass.getSimpleName()
								.equalsIgnoreCase("ArrayList")) {
					try {
						// Item tags come from the field's declared generic type argument, resolved
						// through DBUtils and Class.forName, not from each item's runtime class.
						String genericClassName = DBUtils
								.getGenericClassName(fields[i]);
						Class<?> childCls = Class.forName(genericClassName);
						// A null list or an unresolvable class name throws into the empty catch
						// below, so the field element is left with no content and nothing is
						// printed.
						List<?> list = (List<?>) fields[i].get(obj);
						for (int j = 0; j < list.size(); j++) {
							xml.append("<"
									+ JEREHCommonStrTools.replaceXHX(childCls
											.getSimpleName()) + ">");
							xml.append(getXml(list.get(j)));
							xml.append("</"
									+ JEREHCommonStrTools.replaceXHX(childCls
											.getSimpleName()) + ">");
						}
					} catch (Exception e) {
					}
				}
				xml.append("</"
						+ JEREHCommonStrTools.replaceLowerCase(fields[i]
								.getName()) + ">");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = xml.toString();
		xml.setLength(0);
		return str;
	}

}
