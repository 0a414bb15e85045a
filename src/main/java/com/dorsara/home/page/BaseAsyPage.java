package com.dorsara.home.page;

import android.annotation.TargetApi;

/**
 * 类描述：异步加载分页抽象类
 *
 */
@TargetApi(3)
public abstract class BaseAsyPage extends BasePage {
}
