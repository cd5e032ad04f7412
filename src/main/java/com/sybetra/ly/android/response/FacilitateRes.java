/*
 * Holds the services page as a two-level list: each ListBean is a named group whose services list
 * holds ServicesBean entries with a name, icon, link and an int hasQrCode flag. All fields are
 * read-only, and none of the classes implements Serializable.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Service groups of the services page.
 */
public class FacilitateRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        /**
         * Returned as is, so null when a group was filled without services.
         */
        private List<ServicesBean> services;

        public String getName() {
            return name;
        }

        public List<ServicesBean> getServices() {
            return services;
        }

        /**
         * hasQrCode 1 opens the scanner.
         */
        public static class ServicesBean {
            private String name;
            private String icon;
            private String link;
            private int hasQrCode;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public int getHasQrCode() {
                return hasQrCode;
            }
        }
    }
}
