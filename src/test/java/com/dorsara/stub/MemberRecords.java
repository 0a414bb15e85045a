/*
 * Gives tests plain views of what the StubServer stored, and a way to add a member to it. A found
 * record becomes a sorted map that assertions can read. A member is stored through the server's
 * own newMember path, so tests can start from an existing account.
 */
package com.dorsara.stub;

import java.util.Map;
import java.util.TreeMap;

/** What the backend replacement stored, for tests of other packages: the fields of the first record matching. */
public final class MemberRecords {

	private MemberRecords() {
	}

	/** The fields of the first record of this tag whose field equals the value, or null. */
	public static Map<String, String> find(StubServer s, String tag, String field, String value) {
		StubServer.Rec r = s.find(tag, field, value);
		if (r == null) {
			return null;
		}
		// The TreeMap keeps keys sorted. Each key is the first element of that field's array in
		// r.f, and each value is r.s of the field.
		Map<String, String> out = new TreeMap<String, String>();
		for (String k : r.f.keySet()) {
			out.put(r.f.get(k)[0], r.s(k));
		}
		return out;
	}

	/** Stores a member the way registration does (a plain account, not a device's). */
	public static int addMember(StubServer s, String username, String password) {
		StubServer.Rec m = new StubServer.Rec("Bbs_Member_Self").set("username", username).set("password", password);
		// false passes the plain-account case; the id the server gave the new record is returned.
		return s.newMember(m, false).i("id");
	}
}
