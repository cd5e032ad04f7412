package com.sybetra.ly.android.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {

    /**
     * Whether both urls name the same host (host names ignore case); false when either has none.
     */
    public static boolean isSameHost(String url, String otherUrl) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && otherUrl != null && host.equalsIgnoreCase(Uri.parse(otherUrl).getHost());
    }

    /**
     * Check if the number is a cell phone number
     *
     * @param mobileNums
     * @return
     */
    public static boolean isMobileNO(String mobileNums) {
        try {
            // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more.
            // The '|' inside the brackets is also accepted literally. A null input throws and is
            // reported as false.
            Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
            Matcher m = p.matcher(mobileNums);
            return m.matches();
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean isTrue(String value) {
        if (TextUtils.isEmpty(value))
            return false;
        else {
            // Only the exact string "1" counts as true; "true" or " 1" do not.
            return "1".equals(value);
        }
    }

    /**
     * 判断金额是否为0
     *
     * @param value
     * @return
     */
    public static boolean isZero(String value) {
        // Empty or null counts as zero, while unparseable text returns false. Both "0" and "-0.0"
        // parse to values equal to 0.0f.
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            float num = Float.valueOf(value);
            return 0.0f == num;
        } catch (Exception e) {
            return false;
        }
    }
}
