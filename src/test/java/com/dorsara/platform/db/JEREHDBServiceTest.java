/*
 * Checks JEREHDBService's one-table-per-class round trip with BbsAbacus rows built by abacus. It
 * runs three saves, an upsert on a repeated id, a list by SQL, a count, a delete by column and a
 * load by id. The table name comes from replaceXHX on the simple class name, which maps BbsAbacus
 * to Bbs_Abacus, and the queries are written against that name.
 */
package com.dorsara.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One table per entity class: upsert by id, query by column, count and delete, as the services use them. */
@RunWith(RobolectricTestRunner.class)
public class JEREHDBServiceTest {

	/**
	 * Only id, name, user id and add date are set; the user id is what the WHERE clause below
	 * filters on.
	 */
	private BbsAbacus abacus(String id, String name, int user) {
		BbsAbacus a = new BbsAbacus();
		a.setId(id);
		a.setName(name);
		a.setUserId(user);
		a.setAddDate(JEREHCommonDateTools.getCurrentTimestampDate());
		return a;
	}

	@Test
	public void saveQueryCountDelete() {
		Context ctx = RuntimeEnvironment.getApplication();
		JEREHDBService.saveOrUpdate(ctx, abacus("a1", "first", 5));
		JEREHDBService.saveOrUpdate(ctx, abacus("a2", "second", 5));
		JEREHDBService.saveOrUpdate(ctx, abacus("a3", "other", 6));
		// same id again: an update, not a second row
		JEREHDBService.saveOrUpdate(ctx, abacus("a1", "renamed", 5));

		String table = JEREHCommonStrTools.replaceXHX(BbsAbacus.class.getSimpleName());
		assertEquals("Bbs_Abacus", table);
		// user_id 5 matches a1 and a2 only, and ORDER BY id puts a1 first, so its renamed value
		// shows the upsert replaced the row.
		List<?> mine = JEREHDBService.list(ctx, BbsAbacus.class, "SELECT * FROM " + table + " WHERE user_id=5 ORDER BY id");
		assertEquals(2, mine.size());
		assertEquals("renamed", ((BbsAbacus) mine.get(0)).getName());
		// 3 rows in all: the repeated a1 added none.
		assertEquals(3, JEREHDBService.count(ctx, "SELECT id FROM " + table));

		assertEquals(Constans.CodeFactroy.CODE_SUCCESS, JEREHDBService.delete(ctx, BbsAbacus.class, "id", "a2").getResultCode());
		// After the delete, a single load by SQL for a2 returns null, while a3 can still be loaded
		// by id.
		assertNull(JEREHDBService.singleLoadBySQL(ctx, BbsAbacus.class, "SELECT * FROM " + table + " WHERE id='a2'"));
		assertEquals("other", ((BbsAbacus) JEREHDBService.load(ctx, BbsAbacus.class, "a3")).getName());
	}
}
