/*
 * Requests a page of forum posts from the server through the inherited execute call, and wraps the
 * reply in a DataControlResult. The six-argument getTie packs user id, form id, keyword, page
 * index, page size, device id and the current location into a SerializableValueObject. It then
 * copies the reply's code, message and payload into the result. The five-argument overload passes
 * a null keyword. Any exception inside the request yields CODE_SERVER_ERROR with the
 * control_failure text.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.platform.constans.Constans;
import com.dorsara.platform.service.LocationService;
import com.dorsara.platform.system.SystemInfoUtils;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableResultObject;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

public class BbsControlService extends BaseControlService {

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
        // The two overloads take userId and formId in opposite positions. Each argument here is
        // passed by name, so it lands on the matching parameter.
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
        // Read outside the try, so an exception from getDeviceID reaches the caller instead of
        // becoming a failure result.
        String deviceNo = SystemInfoUtils.getDeviceID(ctx);
        try {
            SerializableValueObject serializableValueObject = new SerializableValueObject();
            serializableValueObject.setRedundancy1(userId);//用户id
            serializableValueObject.setRedundancy2(formId);//帖子类型
            serializableValueObject.setKeyWord(keyword);//搜索关键字
            serializableValueObject.setPageIndex(pageIndex);//第几页
            serializableValueObject.setPageSize(pageSize);//每页条数
            // A fixed value of 2 is sent with every request from this method.
            serializableValueObject.setRedundancy3(2);
            serializableValueObject.setRedundancyStr3(deviceNo);//前台设备编号
            serializableValueObject.setRedundancyDouble1(LocationService.getBaiduLongitude(ctx));//经度
            serializableValueObject.setRedundancyDouble2(LocationService.getBaiduLatitude(ctx));//纬度
            serializableValueObject.setRedundancyStr4(LocationService.getBaiduLocation(ctx));//定位
            // 默认消息返回对象
            dataControlResult = new DataControlResult(
                    Constans.CodeFactroy.CODE_FAILURE,
                    ctx.getString(R.string.control_failure));
            // The default result is built before this call, so the catch block can reuse it if
            // execute throws.
            SerializableResultObject serialResult = execute(
                    19,
                    2, serializableValueObject);

            // On a normal reply, the server's own code, message and payload replace the defaults
            // entirely.
            dataControlResult.setResultCode(serialResult.getResultCode());
            dataControlResult.setResultMessage(serialResult.getResultMessage());
            dataControlResult.setResultObject(serialResult.getSerialObject());
        } catch (Exception e) {
            // Null only when the exception came from building the request, before the default
            // result existed.
            if (dataControlResult == null) {
                dataControlResult = new DataControlResult(
                        Constans.CodeFactroy.CODE_FAILURE,
                        ctx.getString(R.string.control_failure));
            }
            dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
            dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return dataControlResult;
    }

}
