/*
 * Checks that the XML writer and reader undo each other for the two envelopes the app exchanges: a
 * reply carrying a list of entities, and a request that nests a value object carrying a member.
 * Each test builds the object graph and serializes it with XMLSerializationHepler.toXML. It then
 * asserts on tag names and nesting in the text, rebuilds the graph with
 * XMLDeserializationHepler.getObject, and compares the result field by field.
 */
package com.dorsara.platform.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.common.entity.BbsMemberSelf;
import com.dorsara.socket.object.SerializableObject;
import com.dorsara.socket.object.SerializableValueObject;
import java.sql.Timestamp;
import com.dorsara.socket.object.SerializableResultObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply the app reads back is the XML that XMLSerializationHepler writes, a list of entities included. */
@RunWith(RobolectricTestRunner.class)
public class XMLRoundTripTest {

	@Test
	public void replyWithEntityListRoundTrips() {
		ArrayList<BbsCommonArea> areas = new ArrayList<BbsCommonArea>();
		BbsCommonArea a = new BbsCommonArea();
		a.setId(7);
		a.setParentAreaId(3);
		// The angle brackets make the writer escape text content, and the final equality shows the
		// reader turns them back into text instead of parsing them as a tag.
		a.setAreaName("Liuzhou <city>");
		areas.add(a);
		SerializableResultObject reply = new SerializableResultObject();
		reply.setResultCode("1");
		reply.setResultMessage("ok");
		reply.setSerialObject(areas);
		String xml = XMLSerializationHepler.toXML(reply);
		// Element names are class and property names split at capitals into underscored words,
		// e.g. BbsCommonArea becomes Bbs_Common_Area and parentAreaId becomes parent_area_id.
		assertTrue(xml, xml.contains("<Bbs_Common_Area>"));
		assertTrue(xml, xml.contains("<parent_area_id>3</parent_area_id>"));

		SerializableResultObject back = (SerializableResultObject) new XMLDeserializationHepler()
				.getObject(SerializableResultObject.class, xml);
		assertEquals("1", back.getResultCode());
		assertEquals("ok", back.getResultMessage());
		List<?> list = (List<?>) back.getSerialObject();
		assertEquals(1, list.size());
		BbsCommonArea b = (BbsCommonArea) list.get(0);
		assertEquals(7, b.getId());
		assertEquals(3L, b.getParentAreaId());
		assertEquals("Liuzhou <city>", b.getAreaName());
	}

	/** A request as BaseControlService.execute wraps it: envelope, value object, the member it carries. */
	@Test
	public void requestRoundTrips() {
		BbsMemberSelf m = new BbsMemberSelf();
		// Mixes non-ASCII text with <, > and &, all three of which the writer must escape in
		// element content.
		m.setUsername("王<工>&1");
		m.setIsTemp(true);
		SerializableValueObject vo = new SerializableValueObject();
		vo.setPageIndex(2);
		vo.setKeyWord("装载机");
		vo.setLastUpdateDate(Timestamp.valueOf("2014-01-02 03:04:05"));
		vo.setSerialObject(m);
		SerializableObject req = new SerializableObject();
		req.setReuqestNameSpace(4);
		req.setReuqestMethod(1);
		req.setSerialObject(vo);
		String xml = XMLSerializationHepler.toXML(req);
		// The writer wraps everything in a root element, writes the envelope's own fields before
		// its nested serial object, and puts no whitespace between tags; the exact prefix pins
		// that order.
		assertTrue(xml, xml.startsWith("<root><Serializable_Object><reuqest_name_space>4</reuqest_name_space><reuqest_method>1</reuqest_method>"));
		assertTrue(xml, xml.contains("<serial_object><Serializable_Value_Object>") && xml.contains("<page_index>2</page_index>")
				&& xml.contains("<serial_object><Bbs_Member_Self>"));

		SerializableObject back = (SerializableObject) new XMLDeserializationHepler().getObject(SerializableObject.class, xml);
		assertEquals(4, back.getReuqestNameSpace());
		assertEquals(1, back.getReuqestMethod());
		SerializableValueObject v = (SerializableValueObject) back.getSerialObject();
		assertEquals("装载机", v.getKeyWord());
		// Compares against the value that was sent, so the timestamp has to survive its text form
		// down to the same instant.
		assertEquals(vo.getLastUpdateDate(), v.getLastUpdateDate());
		// A single nested entity comes back as a one-element list rather than as the bare object
		// that was set, so the member is taken from index 0.
		BbsMemberSelf b = (BbsMemberSelf) ((List<?>) v.getSerialObject()).get(0);
		assertEquals("王<工>&1", b.getUsername());
		assertTrue(b.getIsTemp());
	}
}
