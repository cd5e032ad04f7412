package com.sybetra.ly.android.consts;

import com.sybetra.ly.android.R;

/**
 * LABEL_COLORS holds colour resource ids to resolve; LABEL_COLORS_S holds hex strings to parse.
 */
public class AppConfig {
    /**
     * Tag background colours, used in turn.
     */
    public static final int[] LABEL_COLORS = {R.color.label_color_1, R.color.label_color_2,
            R.color.label_color_3, R.color.label_color_4};
    /**
     * Column label colours, used in turn.
     */
    public static final String[] LABEL_COLORS_S = {"#E53935", "#1E88E5", "#FB8C00"};
}
