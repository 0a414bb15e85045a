/*
 * Acts as the signed-in member through the club services, with no screen involved. post builds a
 * post with an optional photo resource and returns the first entry of the service's result. reply
 * inserts a REPLY oplog against a post. photoFile writes a small image file into the cache
 * directory. Callers sign in first, because both actions are made as whoever is signed in.
 */
package com.dorsara.club;

import android.content.Context;
import com.dorsara.AppHarness;
import com.dorsara.common.entity.BbsMemberOpLogs;
import com.dorsara.common.entity.BbsMemberZatan;
import com.dorsara.common.entity.BbsPublicResource;
import com.dorsara.home.page.club.service.ClubControlService;
import com.dorsara.home.page.op.service.OPControlService;
import com.dorsara.socket.object.DataControlResult;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Posts and replies of the signed-in member for the club tests (the other members' doings are other jobs). */
public final class ClubTestSupport {

	static Context ctx() {
		return AppHarness.context();
	}

	/** The signed-in member posts in the club (with one photo when asked); returns the stored post. */
	static BbsMemberZatan post(String content, boolean photo) throws Exception {
		BbsMemberZatan z = new BbsMemberZatan();
		z.setContent(content);
		// An empty list is passed when no photo is wanted, so the service always receives a list.
		ArrayList<BbsPublicResource> res = new ArrayList<BbsPublicResource>();
		if (photo) {
			BbsPublicResource r = new BbsPublicResource();
			r.setResourceAddress(photoFile().getAbsolutePath());
			res.add(r);
		}
		DataControlResult r = new ClubControlService(ctx()).postZatan(ctx(), z, res);
		// The service's result object is a list whose first entry is taken as the stored post.
		return (BbsMemberZatan) ((List<?>) r.getResultObject()).get(0);
	}

	/** The signed-in member replies to a post. */
	static DataControlResult reply(BbsMemberZatan z, String text) {
		BbsMemberOpLogs o = new BbsMemberOpLogs();
		o.setInfoCatalogNo("MEMBER_ZATAN");
		o.setOpCatalogNo("REPLY");
		o.setParentId(z.getId());
		// The log's user is set to the post's author, not to the member replying.
		o.setLogsUserId(z.getCreateUserId());
		o.setOplogContent(text);
		return new OPControlService(ctx()).operatingInsert(o);
	}

	public static File photoFile() throws Exception {
		// nanoTime in the name gives each call its own file in the cache directory.
		File f = new File(ctx().getCacheDir(), "photo" + System.nanoTime() + ".png");
		FileOutputStream out = new FileOutputStream(f);
		// The fixed Base64 text is decoded and its bytes become the file's whole content.
		out.write(java.util.Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
		out.close();
		return f;
	}
}
