/*
 * Gives tests the chat messages the StubServer has received, as the values of one field across
 * every Bbs_Member_New_Message record. It also puts files on the server so they can be downloaded.
 */
package com.dorsara.stub;

import java.util.ArrayList;
import java.util.List;

/** What the backend replacement keeps of the chat messages sent to it (field values by name). */
public final class ChatStore {

	public static List<String> field(StubServer s, String name) {
		List<String> out = new ArrayList<String>();
		// Walks the records while holding the server's own lock, as NewsRecords does. The list
		// keeps the order in which s.all returns them.
		synchronized (s) {
			for (StubServer.Rec r : s.all("Bbs_Member_New_Message"))
				out.add(r.s(name));
		}
		return out;
	}

	/** A file the server holds for the media host (a recording sent by the service centre). */
	public static void serve(StubServer s, String path, byte[] data) {
		s.putFile(path, data);
	}
}
