/*
 * catalogList creates a request object with Redundancy1 set to 2, but sends no request and assigns
 * no result, so it returns null.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.platform.constans.Constans;
import com.dorsara.socket.object.DataControlResult;
import com.dorsara.socket.object.SerializableValueObject;
import com.fenlarix.liugong.main.R;

public class CatalogControlService extends BaseControlService {

    /**
     * 目录控制器
     *
     * @param ctx
     * @return
     */
    public DataControlResult catalogList(Context ctx) {
        DataControlResult dataControlResult = null;
        try {
            SerializableValueObject serializableValueObject = new SerializableValueObject();
            serializableValueObject.setRedundancy1(2);
        } catch (Exception e) {
            dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
            dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
        }
        return dataControlResult;
    }

}
