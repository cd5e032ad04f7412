package com.sybetra.ly.android.util;

import com.mob.pushsdk.MobPush;
import com.sybetra.ly.android.AppContext;

/**
 * Binds the push alias (the user id) with MobPush.
 */
public class MobPushTagAliasOperatorHelper {

    /**
     * The only two action codes handleAlias acts on. Any other value does nothing.
     */
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private static final MobPushTagAliasOperatorHelper INSTANCE = new MobPushTagAliasOperatorHelper();

    public static MobPushTagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private MobPushTagAliasOperatorHelper() {
    }

    /** ACTION_SET binds alias, ACTION_DELETE removes the bound one; the push account follows. */
    public void handleAlias(int action, String alias) {
        if (action == ACTION_SET) {
            MobPush.setAlias(alias);
            // The stored push account follows the alias, so it reads "" after a delete.
            PrefsHelper.setPushAccount(AppContext.getInstance(), alias);
        } else if (action == ACTION_DELETE) {
            MobPush.deleteAlias();
            PrefsHelper.setPushAccount(AppContext.getInstance(), "");
        }
    }
}
