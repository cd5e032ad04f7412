/*
 * Ties the push alias to the signed-in user id through MobPushTagAliasOperatorHelper. bind sets
 * the alias only when the user id is non-empty and differs from the stored push account. It
 * unbinds when there is no user id. unBind always removes the alias.
 */
package com.sybetra.ly.android.util.self;

import android.text.TextUtils;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.util.MobPushTagAliasOperatorHelper;
import com.sybetra.ly.android.util.PrefsHelper;

/**
 * 推送工具类
 */
public class MobPushUtils {
    /**
     * 绑定唯一标识符
     */
    public static void bind() {
        String userId = AppContext.getInstance().getUserId_2();
        // If the user id matches the stored push account, for example both "42", neither branch
        // runs and no call is made.
        if (!TextUtils.isEmpty(userId) && !PrefsHelper.getPushAccount(AppContext.getInstance()).equals(userId)) {
            setJPushAlias(userId, true);
        } else if (TextUtils.isEmpty(userId)) {
            setJPushAlias(null, false);
        }
    }

    /**
     * 解绑
     */
    public static void unBind() {
        setJPushAlias(null, false);
    }

    public static void setJPushAlias(String alias, boolean isSet) {
        // When isSet is false the alias argument is ignored and null is passed with operation 3;
        // otherwise the alias is passed with operation 2.
        if (!isSet) {
            //执行解绑
            MobPushTagAliasOperatorHelper.getInstance().handleAlias(3, null);
        } else {
            //执行绑定
            MobPushTagAliasOperatorHelper.getInstance().handleAlias(2, alias);
        }
    }

}
