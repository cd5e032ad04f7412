// Stand-in for the MobPush SDK: no push service here; it records what it was asked (notify icon, bound alias).
package com.mob.pushsdk;

public class MobPush {
    private static int notifyIcon;
    private static String alias;

    public static void setNotifyIcon(int resId) {
        notifyIcon = resId;
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias() {
        alias = null;
    }

    public static int getNotifyIcon() {
        return notifyIcon;
    }

    public static String getAlias() {
        return alias;
    }
}
