/*
 * Wraps the bus search's place list, each a CityListBean holding an id, a name, its pinyin
 * spelling and its pinyinPrefix index letter.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * Cities (or destinations) of the bus search.
 */
public class CityRes implements Serializable {
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * pinyinPrefix is the index letter.
     */
    public static class CityListBean implements Serializable {
        private String cityId;
        private String cityName;
        private String pinyin;
        /**
         * pinyin and pinyinPrefix have no setters, so a bean filled only through setCityId and
         * setCityName keeps null in both.
         */
        private String pinyinPrefix;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getPinyinPrefix() {
            return pinyinPrefix;
        }
    }
}
