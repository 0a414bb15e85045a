/*
 * Reads the operation log and resource tables of the StubServer as strings tests compare against,
 * and seeds news records. Both readers walk s.all(OPLOG) under the server's lock and keep only
 * operations whose op_catalog_no equals the flag, ignoring case. addNews writes straight into the
 * NEWS table with set ids and dates.
 */
package com.dorsara.stub;

import java.util.ArrayList;
import java.util.List;

/** What the backend replacement stored about news, for tests of other packages. */
public final class NewsRecords {

	private NewsRecords() {
	}

	/** "user_id:parent_id:info_catalog_no:content" of each stored operation with this flag (REPLY, SHARE, FAVORITE...). */
	public static List<String> ops(StubServer s, String flag) {
		List<String> out = new ArrayList<String>();
		synchronized (s) {
			for (StubServer.Rec o : s.all(StubServer.OPLOG))
				if (o.s("op_catalog_no").equalsIgnoreCase(flag))
					out.add(o.i("user_id") + ":" + o.i("parent_id") + ":" + o.s("info_catalog_no") + ":" + o.s("oplog_content") + o.s("share_to_site_no"));
		}
		return out;
	}

	/** "voice_file_name:voice_time_length" of the stored operations with this flag, and the count of resources each carried. */
	public static List<String> voices(StubServer s, String flag) {
		List<String> out = new ArrayList<String>();
		synchronized (s) {
			for (StubServer.Rec o : s.all(StubServer.OPLOG))
				if (o.s("op_catalog_no").equalsIgnoreCase(flag)) {
					int n = 0;
					// Counts resources in both RES and PUB_RES whose parent_uuid equals this
					// operation's uuid. A reply with one file in each table ends in ":2".
					for (StubServer.Rec r : s.all(StubServer.RES)) if (r.s("parent_uuid").equals(o.s("uuid"))) n++;
					for (StubServer.Rec r : s.all(StubServer.PUB_RES)) if (r.s("parent_uuid").equals(o.s("uuid"))) n++;
					out.add(o.s("voice_file_name") + ":" + o.i("voice_time_length") + ":" + n);
				}
		}
		return out;
	}

	/** Stores n news items of a catalog and second id (ids from 1000), as the backend's editors would. */
	public static void addNews(StubServer s, int n, String catalog, int second) {
		// Ids run from 1000 to 1000+n-1 and last_modify_date from day 01 upward. For n=3 that
		// gives ids 1000, 1001 and 1002 dated 06-01 to 06-03, so the last item is the newest. n of
		// 0 or below adds nothing.
		for (int i = 0; i < n; i++)
			s.add(new StubServer.Rec(StubServer.NEWS).set("id", 1000 + i).set("news_id", 1000 + i).set("catalog_no", catalog).set("news_type_id", second)
					.set("title", "资讯" + i).set("is_single", 1).set("create_date", "2013-06-01 09:00:00")
					.set("last_modify_date", String.format("2013-06-%02d 09:00:00", 1 + i)));
	}
}
