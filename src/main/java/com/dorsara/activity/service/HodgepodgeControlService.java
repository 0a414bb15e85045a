/*
 * Builds the same paged request object as the forum service: user id, form id, keyword, paging,
 * device id and location. However, it never sends it, so getTie only yields a ready-made failure
 * result. The five-argument overload passes a null keyword to the six-argument one, taking each id
 * by name despite their swapped positions.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

public class HodgepodgeControlService extends BaseControlService {

    /**
     * 论坛控制器
     *
     * @param ctx
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public DataControlResult getTie(Context ctx, int pageIndex, int pageSize, int formId, int userId) {
        DataControlResult dataControlResult = null;
        dataControlResult = getTie(ctx, pageIndex, pageSize, userId, formId, null);
        return dataControlResult;
    }

    /**
     * 论坛控制器
     *
     * @param ctx
     * @param pageIndex
     * @param pageSize
     * @return
     */
    public DataControlResult getTie(Context ctx, int pageIndex, int pageSize, int userId, int formId, String keyword) {
        DataControlResult dataControlResult = null;
        // Outside the try, so an exception from getDeviceID propagates to the caller instead of
        // producing a failure result.
        String deviceNo = SystemInfoUtils.getDeviceID(ctx);
        try {
            SerializableValueObject serializableValueObject = new SerializableValueObject();
            serializableValueObject.setRedundancy1(userId);//用户id
            serializableValueObject.setRedundancy2(formId);//帖子类型
            serializableValueObject.setKeyWord(keyword);//搜索关键字
            serializableValueObject.setPageIndex(pageIndex);//第几页
            serializableValueObject.setPageSize(pageSize);//每页条数
            serializableValueObject.setRedundancy3(2);
            serializableValueObject.setRedundancyStr3(deviceNo);//前台设备编号
            serializableValueObject.setRedundancyDouble1(LocationService.getBaiduLongitude(ctx));//经度
            serializableValueObject.setRedundancyDouble2(LocationService.getBaiduLatitude(ctx));//纬度
            serializableValueObject.setRedundancyStr4(LocationService.getBaiduLocation(ctx));//定位
            // 默认消息返回对象
            dataControlResult = new DataControlResult(
                    Constans.CodeFactroy.CODE_FAILURE,
                    ctx.getString(R.string.control_failure));
        } catch (Exception e) {
            // Any exception while packing the request replaces the result with one carrying
            // CODE_SERVER_ERROR.
            dataControlResult = new DataControlResult(
                    Constans.CodeFactroy.CODE_SERVER_ERROR,
                    ctx.getString(R.string.control_failure));
        }
        // The returned result carries the control_failure text, with CODE_SERVER_ERROR when the
        // call threw and CODE_FAILURE otherwise.
        return dataControlResult;
    }

}
