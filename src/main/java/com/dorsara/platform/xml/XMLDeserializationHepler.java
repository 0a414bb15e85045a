/*
 * Extends the base DOM resolver so that fields declared exactly as Serializable are filled too.
 * recursionNodes lets the base class build the object, then scans the child elements for such
 * fields and fills them through getSerialObject, which returns either one object from
 * OBJECT_PACKAGE or a list of entities from ENTITY_PACKAGE. Element names map to classes by
 * deleting underscores. Every nested object goes back through recursionNodes, so Serializable
 * fields are handled at any depth.
 */
package com.dorsara.platform.xml;

import com.dorsara.platform.tools.JEREHCommonStrTools;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * XML反序列化帮助器，读取XMLSerializationHepler写出的XML（命名规则相同）。
 * 
 * 在JEREHXMLDOMResolveHepler的基础上，另外处理声明为Serializable的字段（如
 * SerializableResultObject.serialObject）：其子元素是以replaceXHX(类名)命名的实体
 * （com.dorsara.common.entity包），按节点名找回实体类，逐个解析后放入ArrayList；
 * 子元素是请求对象（com.dorsara.socket.object包，如Serializable_Value_Object）时，解析为该对象本身。
 */
public class XMLDeserializationHepler extends JEREHXMLDOMResolveHepler {

	/**
	 * 实体类所在的包
	 */
	public static final String ENTITY_PACKAGE = "com.dorsara.common.entity";

	/**
	 * 请求/应答对象所在的包
	 */
	public static final String OBJECT_PACKAGE = "com.dorsara.socket.object";

	@Override
	public Object recursionNodes(Class<?> c, Node node) {
		Object obj = super.recursionNodes(c, node);
		// A null from the base resolver stops here, and nothing is filled.
		if (obj == null) {
			return null;
		}
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
			Node item = node.getChildNodes().item(i);
			if (item.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			try {
				// Element names become field names through replaceUpperCase; an element with no
				// matching field throws and is skipped by the empty catch.
				Field f = c.getDeclaredField(JEREHCommonStrTools
						.replaceUpperCase(item.getNodeName()));
				// Only fields whose declared type is exactly Serializable; a field of a concrete
				// Serializable class is left to the base resolver.
				if (f.getType() == Serializable.class) {
					// Needed to set fields that are not public.
					f.setAccessible(true);
					f.set(obj, getSerialObject(item));
				}
			} catch (Exception e) {
			}
		}
		return obj;
	}

	/**
	 * 声明为Serializable的字段的值：请求对象本身，或实体列表
	 */
	public Serializable getSerialObject(Node node) {
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
			Node item = node.getChildNodes().item(i);
			// Only the first element child decides: if it names a class in OBJECT_PACKAGE, that
			// one object is returned; otherwise the break falls through to the entity list.
			if (item.getNodeType() == Node.ELEMENT_NODE) {
				Class<?> objectClass = findClass(OBJECT_PACKAGE, item.getNodeName());
				if (objectClass != null) {
					return (Serializable) recursionNodes(objectClass, item);
				}
				break;
			}
		}
		return getEntityList(node);
	}

	/**
	 * 把节点下的每个实体元素解析为实体对象；无法对应到实体类的元素跳过
	 */
	public ArrayList<Object> getEntityList(Node node) {
		ArrayList<Object> list = new ArrayList<Object>();
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
			Node item = node.getChildNodes().item(i);
			if (item.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// Unknown names, and elements the resolver returns null for, are skipped, so the list
			// can be shorter than the element count.
			Class<?> entityClass = getEntityClass(item.getNodeName());
			if (entityClass != null) {
				Object entity = recursionNodes(entityClass, item);
				if (entity != null) {
					list.add(entity);
				}
			}
		}
		return list;
	}

	/**
	 * 节点名转实体类：replaceXHX的逆转换，即去掉下划线（Bbs_G_P_S_Location -> BbsGPSLocation）
	 */
	public static Class<?> getEntityClass(String nodeName) {
		return findClass(ENTITY_PACKAGE, nodeName);
	}

	private static Class<?> findClass(String packageName, String nodeName) {
		try {
			// true initialises the class when it is found; any failure, including
			// ClassNotFoundException, becomes null, which the callers test for.
			return Class.forName(packageName + "." + nodeName.replace("_", ""),
					true, XMLDeserializationHepler.class.getClassLoader());
		} catch (Exception e) {
			return null;
		}
	}
}
