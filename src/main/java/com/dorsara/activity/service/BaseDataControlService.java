/*
 * Reads code-table rows (and top-level area rows) from the local database and keeps each list in
 * the shared Constans.OBJECT_MAP, keyed by type code, so repeat calls reuse it instead of querying
 * again. Each getter first asks checkIfNotEmpty whether a key has nothing cached. Only then does
 * it query through JEREHDBService.list and store the result with Constans.putObjMap. It then
 * returns whatever OBJECT_MAP holds under that key. clearMap hands the cache to Constans.clearObj,
 * and the getters refill any key that checkIfNotEmpty later finds empty. A type code that no
 * branch matches returns null and leaves the cache untouched.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.common.entity.BbsCommBaseCodeDetail;
import com.dorsara.common.entity.BbsCommonArea;
import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.db.JEREHDBService;

import java.util.List;

/**
 * @describe:基础数据
 */
public class BaseDataControlService {
    /**
     * Serves fourteen fixed type codes, matched case-insensitively. A null typeNo throws
     * NullPointerException at the first equalsIgnoreCase. The cache key is always the upper-case
     * literal, but the SQL uses typeNo exactly as passed. For example, "cd10001" runs WHERE
     * type_no='cd10001' and stores the rows under "CD10001".
     */
    public static List<BbsCommBaseCodeDetail> getBaseDataList(Context ctx,
                                                              String typeNo) {
        List<BbsCommBaseCodeDetail> articalStates = null;

        // The prefix ends in WHERE, so each branch must append the type_no condition and its ORDER
        // BY to form a complete query.
        String baseSQL = "SELECT * FROM Bbs_Comm_Base_Code_Detail WHERE ";
        if (typeNo.equalsIgnoreCase("CD10001")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD10001")) {
                // Runs only on a cache miss. The list is stored before it is read back, so a
                // second call for the same code skips the database.
                Constans.putObjMap("CD10001",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            // Reads from the shared map rather than from the query result, so the caller gets the
            // cached instance, and any changes it makes to that list are seen by later callers.
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD10001");
        } else if (typeNo.equalsIgnoreCase("CD10002")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD10002")) {
                Constans.putObjMap("CD10002",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD10002");
        } else if (typeNo.equalsIgnoreCase("CD30005")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD30005")) {
                Constans.putObjMap("CD30005",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD30005");
        } else if (typeNo.equalsIgnoreCase("CD00004")) {
            // 婚姻:CD00004
            if (checkIfNotEmpty("CD00004")) {
                Constans.putObjMap("CD00004",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD00004");
        } else if (typeNo.equalsIgnoreCase("CD90001")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD90001")) {
                // Sorted by code_Name rather than show_Order, unlike every other branch.
                Constans.putObjMap("CD90001",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY code_Name ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD90001");
        } else if (typeNo.equalsIgnoreCase("CD20003")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD20003")) {
                Constans.putObjMap("CD20003",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD20003");
        } else if (typeNo.equalsIgnoreCase("CD60001")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD60001")) {
                Constans.putObjMap("CD60001",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD60001");
        } else if (typeNo.equalsIgnoreCase("CD00003")) {
            // 职业:CD00003
            if (checkIfNotEmpty("CD00003")) {
                Constans.putObjMap("CD00003",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD00003");
        } else if (typeNo.equalsIgnoreCase("CD20004")) {
            // 兵役:CD20004
            if (checkIfNotEmpty("CD20004")) {
                Constans.putObjMap("CD20004",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD20004");
        } else if (typeNo.equalsIgnoreCase("CD20006")) {
            // 民族:CD20006
            if (checkIfNotEmpty("CD20006")) {
                Constans.putObjMap("CD20006",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD20006");
        } else if (typeNo.equalsIgnoreCase("CD20005")) {
            // 血型:CD20005
            if (checkIfNotEmpty("CD20005")) {
                Constans.putObjMap("CD20005",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD20005");
        } else if (typeNo.equalsIgnoreCase("CD00006")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD00006")) {
                Constans.putObjMap("CD00006",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD00006");
        } else if (typeNo.equalsIgnoreCase("CD50015")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD50015")) {
                Constans.putObjMap("CD50015",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD50015");
        } else if (typeNo.equalsIgnoreCase("CD40022")) {
            // 作业单元:CD40022
            if (checkIfNotEmpty("CD40022")) {
                Constans.putObjMap("CD40022",
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD40022");
        }
        // Still null here when typeNo matched none of the fourteen codes.
        return articalStates;
    }

    /**
     * 下级数据
     *
     * @param ctx
     * @param typeNo
     * @param parentID
     * @return
     */
    public static List<BbsCommBaseCodeDetail> getBaseDataList(Context ctx,
                                                              String typeNo, int parentID) {
        // Only CD40023 and CD40024 are handled; any other type returns null. parentID is added to
        // the query as code_parent_id, and each parent's list is kept under its own key.
        List<BbsCommBaseCodeDetail> articalStates = null;

        String baseSQL = "SELECT * FROM Bbs_Comm_Base_Code_Detail WHERE ";
        if (typeNo.equalsIgnoreCase("CD40023")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD40023" + parentID)) {
                // The key joins the type and the parent id. For parentID 15, the query is WHERE
                // type_no='CD40023' and code_parent_id=15 ORDER BY show_Order ASC, and the rows
                // are cached under "CD4002315". Different parents therefore never share a list.
                Constans.putObjMap("CD40023" + parentID,
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' and code_parent_id=" + parentID
                                        + " ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD40023" + parentID);
        } else if (typeNo.equalsIgnoreCase("CD40024")) {
            // 判断是否为空
            if (checkIfNotEmpty("CD40024" + parentID)) {
                Constans.putObjMap("CD40024" + parentID,
                        JEREHDBService.list(ctx,
                                BbsCommBaseCodeDetail.class,
                                baseSQL + "type_no='" + typeNo
                                        + "' and code_parent_id=" + parentID
                                        + " ORDER BY show_Order ASC"));
            }
            articalStates = (List<BbsCommBaseCodeDetail>) Constans.OBJECT_MAP
                    .get("CD40024" + parentID);
        }
        // Null when typeNo is neither CD40023 nor CD40024.
        return articalStates;
    }

    /**
     * 基础数据,省地区数据
     *
     * @param ctx
     * @param typeNo
     * @return
     */
    public static List<BbsCommonArea> getProviceList(Context ctx,
                                                     String typeNo) {
        List<BbsCommonArea> articalStates = null;
        // level_id=1 limits rows to the top level. There is no ORDER BY, so the order is whatever
        // the database returns.
        String baseSQL = "SELECT * FROM Bbs_Common_Area WHERE level_id=1 ";
        // typeNo only chooses this branch and the cache key; it is not part of the SQL.
        if (typeNo.equalsIgnoreCase("CDA0001")) {
            if (checkIfNotEmpty("CDA0001")) {
                Constans.putObjMap(
                        "CDA0001",
                        JEREHDBService.list(ctx, BbsCommonArea.class, baseSQL));
            }
            articalStates = (List<BbsCommonArea>) Constans.OBJECT_MAP
                    .get("CDA0001");
        }
        return articalStates;
    }

    /**
     * 清楚单例
     */
    public static void clearMap() {
        // Every getter checks the cache through checkIfNotEmpty before querying, so an entry
        // emptied here is queried again on its next request.
        Constans.clearObj();
    }

    /**
     * 判断数据是否为空
     *
     * @param typeNo
     * @return
     */
    public static boolean checkIfNotEmpty(String typeNo) {
        // Returns true when there is nothing cached for the key, so the caller should query.
        // Returns false when a value is present.
        boolean flg = false;
        // The null map is tested first so that get is never called on a null reference.
        if (Constans.OBJECT_MAP == null) {
            flg = true;
        } else if (Constans.OBJECT_MAP != null) {
            // A key that is mapped to null counts the same as an absent key.
            if (Constans.OBJECT_MAP.get(typeNo) == null) {
                flg = true;
            }
        }
        return flg;
    }
}
