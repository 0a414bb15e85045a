/*
 * getNews sends no request and returns a new DataControlResult carrying CODE_FAILURE and the
 * control_failure string, which it reads from the context.
 */
package com.dorsara.activity.service;

import android.content.Context;

import com.dorsara.platform.constans.Constans;
import com.dorsara.socket.object.DataControlResult;
import com.fenlarix.liugong.main.R;

public class TestControlService extends BaseControlService {
    public DataControlResult getNews(Context ctx) {
        DataControlResult dataControlResult = null;
        try {
            // 默认消息返回对象
            dataControlResult = new DataControlResult(
                    Constans.CodeFactroy.CODE_FAILURE,
                    ctx.getString(R.string.control_failure));
        } catch (Exception e) {
            dataControlResult.setResultCode(Constans.CodeFactroy.CODE_SERVER_ERROR);
            dataControlResult.setResultMessage(ctx.getString(R.string.control_failure));
        }
        return dataControlResult;
    }

}
