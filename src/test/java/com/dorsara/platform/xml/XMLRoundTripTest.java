package com.dorsara.platform.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsara.common.entity.BbsCommonArea;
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
		a.setAreaName("Liuzhou <city>");
		areas.add(a);
		SerializableResultObject reply = new SerializableResultObject();
		reply.setResultCode("1");
		reply.setResultMessage("ok");
		reply.setSerialObject(areas);
		String xml = XMLSerializationHepler.toXML(reply);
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
}
