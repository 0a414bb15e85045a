/*
 * Stores and reads entity objects in SQLite. Every public method takes the shared lock, opens a
 * helper and connection, runs one query or update through JEREHDBHepler and DBUtils, and closes
 * everything in finally. Errors are logged and turned into empty, null, zero or false results
 * instead of being thrown. Saves update by a key column first and insert only when no row was
 * updated.
 */
package com.dorsara.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.tools.JEREHCommonStrTools;
import com.dorsara.socket.object.DataControlResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库操作：每个实体类对应一张表（表名replaceXHX(类名)，列名replaceLowerCase(字段名)），
 * 行与对象之间的转换由DBUtils完成。
 * 每次操作打开一个连接，用完即关；各方法对本类加锁，不同线程的操作依次执行。
 */
public class JEREHDBService {

	/**
	 * One lock for all methods. saveOrUpdateList holds it for its whole transaction.
	 */
	private static final Object LOCK = new Object();

	/**
	 * 按SQL查询，返回实体列表（ArrayList）
	 */
	public static List<?> list(Context ctx, Class<?> cls, String sql) {
		// Stays an empty list if the query or the row mapping throws.
		List<Object> list = new ArrayList<Object>();
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			Cursor cursor = null;
			try {
				cursor = helper.commonQuery(conn, sql);
				list = new DBUtils().SQLSetter(helper, conn, cursor, cls, true);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, cursor);
			}
		}
		return list;
	}

	/**
	 * 查询整张表
	 */
	public static List<?> list(Context ctx, Class<?> cls) {
		return list(ctx, cls, "SELECT * FROM " + getTableName(cls));
	}

	/**
	 * 按SQL查询，返回第一条，没有时返回null
	 */
	public static Object singleLoadBySQL(Context ctx, Class<?> cls, String sql) {
		List<?> list = list(ctx, cls, sql);
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * 按主键id读取，没有时返回null
	 */
	public static Object load(Context ctx, Class<?> cls, Object id) {
		Object obj = null;
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			Cursor cursor = null;
			try {
				// The id is bound as a query parameter, so it is always compared as text.
				cursor = conn.rawQuery("SELECT * FROM " + getTableName(cls)
						+ " WHERE id=?",
						new String[] { JEREHCommonStrTools.getFormatStr(id) });
				List<Object> list = new DBUtils().SQLSetter(helper, conn,
						cursor, cls, true);
				if (!list.isEmpty()) {
					obj = list.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, cursor);
			}
		}
		return obj;
	}

	/**
	 * 按SQL（如SELECT id FROM ...）统计行数
	 */
	public static int count(Context ctx, String sql) {
		int count = 0;
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			Cursor cursor = null;
			try {
				cursor = helper.commonQuery(conn, sql);
				// Counts the rows of any query by reading the whole result, so a narrow SELECT
				// such as "SELECT id" keeps the cost down.
				count = cursor.getCount();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, cursor);
			}
		}
		return count;
	}

	/**
	 * 按主键（DBUtils.getPrimaryKey，默认id）保存：存在则更新，否则插入
	 */
	public static boolean saveOrUpdate(Context ctx, Object obj) {
		return saveOrUpdate(ctx, obj, DBUtils.getPrimaryKey(obj));
	}

	/**
	 * 按uuid保存：存在则更新，否则插入
	 */
	public static void saveOrUpdateByUUId(Context ctx, Object obj) {
		saveOrUpdate(ctx, obj, "uuid");
	}

	/**
	 * 在一个事务中按主键保存列表中的每一项
	 */
	public static void saveOrUpdateList(Context ctx, List<?> list) {
		if (list == null || list.isEmpty()) {
			return;
		}
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			try {
				conn.beginTransaction();
				try {
					for (int i = 0; i < list.size(); i++) {
						Object obj = list.get(i);
						// Uses the connection overload, so every item shares one connection and
						// one transaction. If the third of five items throws,
						// setTransactionSuccessful is skipped and endTransaction rolls back all
						// five.
						saveOrUpdate(conn, obj, DBUtils.getPrimaryKey(obj));
					}
					conn.setTransactionSuccessful();
				} finally {
					conn.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, null);
			}
		}
	}

	/**
	 * 删除表中的全部数据
	 */
	public static boolean deleteAll(Context ctx, Class<?> cls) {
		return executeSQL(ctx, "DELETE FROM " + getTableName(cls), true);
	}

	/**
	 * 执行删除语句
	 */
	public static boolean deleteAll(Context ctx, String sql) {
		return executeSQL(ctx, sql, true);
	}

	/**
	 * 按字段值删除，返回操作结果
	 */
	public static DataControlResult delete(Context ctx, Class<?> cls,
			String column, Object value) {
		DataControlResult result = new DataControlResult(
				Constans.CodeFactroy.CODE_FAILURE, "删除失败");
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			try {
				conn.delete(getTableName(cls), column + "=?",
						new String[] { JEREHCommonStrTools.getFormatStr(value) });
				// Reports success whenever the statement runs, even when no row matched.
				result.setResultCode(Constans.CodeFactroy.CODE_SUCCESS);
				result.setResultMessage("删除成功");
			} catch (Exception e) {
				e.printStackTrace();
				// On an exception the code becomes "-1", while the message stays "删除失败".
				result.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
			} finally {
				close(helper, null);
			}
		}
		return result;
	}

	/**
	 * 执行SQL语句
	 */
	public static void executeSQL(Context ctx, String sql) {
		executeSQL(ctx, sql, true);
	}

	private static boolean executeSQL(Context ctx, String sql, boolean flag) {
		boolean bFlag = false;
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			try {
				// Returns whatever commonExecSQL reports, and false if it throws.
				bFlag = helper.commonExecSQL(conn, sql);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, null);
			}
		}
		return bFlag;
	}

	private static boolean saveOrUpdate(Context ctx, Object obj, String key) {
		boolean bFlag = false;
		synchronized (LOCK) {
			JEREHDBHepler helper = new JEREHDBHepler(ctx);
			SQLiteDatabase conn = helper.getConnection();
			try {
				bFlag = saveOrUpdate(conn, obj, key);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(helper, null);
			}
		}
		return bFlag;
	}

	/**
	 * 先按key字段更新，没有更新到行时插入
	 */
	private static boolean saveOrUpdate(SQLiteDatabase conn, Object obj,
			String key) {
		String table = getTableName(obj.getClass());
		ContentValues cv = new DBUtils().SQLGetter(conn, obj, true);
		String keyValue = DBUtils.getFieldValue(obj, key);
		// The column name comes from replaceLowerCase(key), in the same way the table columns are
		// named. Every row whose key matches is updated.
		int rows = conn.update(table, cv,
				JEREHCommonStrTools.replaceLowerCase(key) + "=?",
				new String[] { keyValue });
		if (rows > 0) {
			return true;
		}
		// For example, an object with id 7 that is not yet stored updates 0 rows and is inserted.
		// insertOrThrow throws on a constraint error, and the caller turns that into false.
		return conn.insertOrThrow(table, null, cv) != -1;
	}

	private static String getTableName(Class<?> cls) {
		// Only the simple name is used, so classes with the same name in different packages share
		// one table.
		return JEREHCommonStrTools.replaceXHX(cls.getSimpleName());
	}

	private static void close(JEREHDBHepler helper, Cursor cursor) {
		// Close failures are ignored so that they cannot replace the result already computed.
		try {
			if (cursor != null) {
				cursor.close();
			}
			helper.close();
		} catch (Exception e) {
		}
	}
}
