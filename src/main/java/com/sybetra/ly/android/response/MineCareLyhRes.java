/*
 * Wraps a list of Lyh entries, each a MineCare subclass with profile strings and a boolean
 * attention flag.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.mine.MineCare;

import java.util.List;

public class MineCareLyhRes {
    public List<Lyh> list;

    public static class Lyh extends MineCare {
        public String id;
        public String title;
        public String accountIcon;
        public String introduction;
        public boolean attention;

        /**
         * Passes 2 to MineCare, where MineCareUserRes passes 1 and MineFansRes passes 3.
         */
        public Lyh() {
            super(2);

            // Makes attention start as true on any instance built here, until something reassigns
            // it.
            this.attention = true;
        }
    }
}
