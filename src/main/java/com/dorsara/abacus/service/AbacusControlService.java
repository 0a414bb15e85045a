/*
 * Stores and queries BbsAbacus rows and their BbsAbacusDetails entries in the local database
 * through JEREHDBService, building SQL by hand with each table name derived from the entity's
 * simple class name. Entries belong to a BbsAbacus when their parent_uuid equals its uuid, so
 * deleting a BbsAbacus also removes its entries, and the paged list copies summed entry amounts
 * onto each BbsAbacus. Write methods report success or failure in a DataControlResult, while read
 * methods return entities or a JEREHPageUtils holding a total count and the item list.
 */
package com.dorsara.abacus.service;

import android.content.Context;
import android.util.Log;

import com.dorsara.activity.service.BaseControlService;
import com.dorsara.common.entity.BbsAbacus;
import com.dorsara.common.entity.BbsAbacusDetails;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

import java.util.ArrayList;

public class AbacusControlService extends BaseControlService {

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// A null value passes through and then concatenates as the text null; for example O'Hara
		// becomes O''Hara.
		return value == null ? null : value.replace("'", "''");
	}

	public DataControlResult saveAbacus(Context ctx, BbsAbacus abacus,
			boolean isCreated) {
		DataControlResult result = new DataControlResult();
		try {
			// When isCreated is false the record gets a fresh UUID id before saving; when true the
			// caller's id is kept.
			if (!isCreated) {
				abacus.setId(JEREHCommonStrTools.createUUID(true));
			}
			JEREHDBService.saveOrUpdate(ctx, abacus);
			result.setResultCode(Constans.CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * Each call overwrites the id with a new UUID and stamps the current time as create date, so a
	 * caller-set id is never kept.
	 */
	public DataControlResult saveAbacus(Context ctx,
	                                    BbsAbacusDetails abacusDetails) {
		DataControlResult result = new DataControlResult();
		try {
			abacusDetails.setId(JEREHCommonStrTools.createUUID(true));
			abacusDetails
					.setCreateDate(JEREHCommonDateTools.getCurrentTimestampDate());
			JEREHDBService.saveOrUpdate(ctx, abacusDetails);
			result.setResultCode(Constans.CodeFactroy.CODE_SUCCESS);
			result.setResultMessage("操作成功");
		} catch (Exception e) {
			result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			result.setResultMessage(ctx.getString(R.string.control_failure));
		}
		return result;
	}

	/**
	 * Entries are removed only when the BbsAbacus delete by uuid reports CODE_SUCCESS; the
	 * returned result reflects that first delete alone.
	 */
	public DataControlResult deleteAbacus(Context ctx, String parentUuid) {
		DataControlResult result = JEREHDBService.delete(ctx, BbsAbacus.class,
				"uuid", parentUuid);
		if (result.getResultCode().equalsIgnoreCase(Constans.CodeFactroy.CODE_SUCCESS)) {
			String sql = "DELETE FROM "
					+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
							.getSimpleName()) + " WHERE parent_uuid='"
					+ escapeSql(parentUuid) + "'";
			JEREHDBService.deleteAll(ctx, sql);
		}
		return result;
	}

	/**
	 * Matches on the uuid column, not on the id field that saveAbacus assigns; several matches are
	 * ordered by add_Date ascending.
	 */
	public BbsAbacus getSingleAbacus(Context ctx, String parentUuid) {
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacus.class
						.getSimpleName()) + " WHERE uuid='" + escapeSql(parentUuid)
				+ "' ORDER BY add_Date ASC ";
		BbsAbacus abacus = (BbsAbacus) JEREHDBService.singleLoadBySQL(ctx,
				BbsAbacus.class, sql);
		return abacus;
	}

	public JEREHPageUtils getAbacusList(Context ctx, int pageSize, int pageIndex) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		pageUtils.setPageIndex(pageIndex);
		pageUtils.setPageSize(pageSize);
		String sql = "SELECT id FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacus.class
						.getSimpleName());
		// The count comes from a separate unpaged query, so it covers every BbsAbacus row, not
		// just this page.
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		// pageIndex is 1-based: pageIndex 3 with pageSize 10 gives LIMIT 20,10, the 21st to 30th
		// rows in add_Date order.
		sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacus.class
						.getSimpleName()) + " ORDER BY add_Date ASC LIMIT "
				+ (pageIndex - 1) * pageSize + "," + pageSize;
		ArrayList<BbsAbacus> list = (ArrayList<BbsAbacus>) JEREHDBService.list(
				ctx, BbsAbacus.class, sql);
		// Each row on the page runs one extra summing query; when it yields null the row keeps its
		// existing cMoney and rMoney.
		for (int i = 0; i < list.size(); i++) {
			BbsAbacusDetails details = getAbacusSZ(ctx, list.get(i).getUuid());
			if (details != null) {
				Log.i("AbacusDebug", details.toString());
				list.get(i).setcMoney(details.getzTotalMoney());
				list.get(i).setrMoney(details.getTotalMoney());
			}
		}
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * Grouping by parent_uuid means a BbsAbacus with no entries produces no result row, which is
	 * why getAbacusList checks for null.
	 */
	public BbsAbacusDetails getAbacusSZ(Context ctx, String parentUuid) {
		String sql = "SELECT SUM(total_money) as total_money, SUM(z_total_money) as z_total_money FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
						.getSimpleName())
				+ " where parent_uuid='"
				+ escapeSql(parentUuid)
				+ "' group by parent_uuid";
		BbsAbacusDetails detail = (BbsAbacusDetails) JEREHDBService
				.singleLoadBySQL(ctx, BbsAbacusDetails.class, sql);
		return detail;
	}

	/**
	 * Without a group by, the aggregate still returns one row across all entries, with null sums
	 * if the table is empty.
	 */
	public BbsAbacusDetails getAllAbacusSZ(Context ctx) {
		String sql = "SELECT SUM(total_money) as total_money, SUM(z_total_money) as z_total_money FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
						.getSimpleName());
		BbsAbacusDetails detail = (BbsAbacusDetails) JEREHDBService
				.singleLoadBySQL(ctx, BbsAbacusDetails.class, sql);
		return detail;
	}

	/**
	 * Keeps one BbsAbacus's entries whose add_Date prefix equals data, groups them by a longer
	 * prefix and sums both amounts per group; ORDER BY is appended only after the count query has
	 * run.
	 */
	public JEREHPageUtils getDayAbacusDetailsListByMonth(Context ctx,
			String parentUuid, String data) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		String sql = "SELECT substr(add_Date,0,12) as add_Date, SUM(total_money) as total_money, SUM(z_total_money) as z_total_money,parent_uuid FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
						.getSimpleName())
				+ " where parent_uuid='"
				+ escapeSql(parentUuid)
				+ "' and substr(add_Date,0,9)='" + escapeSql(data) + "' group by substr(add_Date,0,11)";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql += " ORDER BY create_date ASC ";
		ArrayList<BbsAbacusDetails> list = (ArrayList<BbsAbacusDetails>) JEREHDBService
				.list(ctx, BbsAbacusDetails.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * Same grouping as the overload above, over all of the BbsAbacus's entries with no prefix
	 * filter.
	 */
	public JEREHPageUtils getDayAbacusDetailsList(Context ctx,
	                                              String parentUuid) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		String sql = "SELECT substr(add_Date,0,12) as add_Date, SUM(total_money) as total_money, SUM(z_total_money) as z_total_money,parent_uuid FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
				.getSimpleName())
				+ " where parent_uuid='"
				+ escapeSql(parentUuid)
				+ "' group by substr(add_Date,0,11)";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql += " ORDER BY create_date ASC ";
		ArrayList<BbsAbacusDetails> list = (ArrayList<BbsAbacusDetails>) JEREHDBService
				.list(ctx, BbsAbacusDetails.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}
	
	/**
	 * Groups by a shorter add_Date prefix than the daily queries, so each group spans a wider
	 * range of dates.
	 */
	public JEREHPageUtils getMonthAbacusDetailsList(Context ctx,
	                                              String parentUuid) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		String sql = "SELECT substr(add_Date,0,9) as add_Date, SUM(total_money) as total_money, SUM(z_total_money) as z_total_money ,parent_uuid FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
				.getSimpleName())
				+ " where parent_uuid='"
				+ escapeSql(parentUuid)
				+ "' group by substr(add_Date,0,8)";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql += " ORDER BY create_date ASC ";
		ArrayList<BbsAbacusDetails> list = (ArrayList<BbsAbacusDetails>) JEREHDBService
				.list(ctx, BbsAbacusDetails.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * Returns raw entries whose add_date equals data exactly, with no summing; the count uses the
	 * same filter.
	 */
	public JEREHPageUtils getDayAbacusDetailsList(Context ctx,
			String parentUuid, String data) {
		JEREHPageUtils pageUtils = new JEREHPageUtils();
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacusDetails.class
						.getSimpleName()) + " where parent_uuid='" + escapeSql(parentUuid)
				+ "' and add_date='" + escapeSql(data) + "' ";
		pageUtils.setTotalCount(JEREHDBService.count(ctx, sql));
		sql += " ORDER BY create_date ASC ";
		ArrayList<BbsAbacusDetails> list = (ArrayList<BbsAbacusDetails>) JEREHDBService
				.list(ctx, BbsAbacusDetails.class, sql);
		pageUtils.setItem(list);
		return pageUtils;
	}

	/**
	 * Unpaged, and without the cMoney and rMoney totals that getAbacusList fills in.
	 */
	public ArrayList<BbsAbacus> getAllAbacusList(Context ctx) {
		String sql = "SELECT * FROM "
				+ JEREHCommonStrTools.replaceXHX(BbsAbacus.class
						.getSimpleName()) + " ORDER BY add_Date ASC ";
		ArrayList<BbsAbacus> list = (ArrayList<BbsAbacus>) JEREHDBService.list(
				ctx, BbsAbacus.class, sql);
		return list;
	}

}
