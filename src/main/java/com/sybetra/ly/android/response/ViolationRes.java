/*
 * Holds the data of a traffic violation home screen: banner entries with their links and share
 * text, the bound licence, and two summary values, a count and a forfeit kept as text.
 */
package com.sybetra.ly.android.response;

import java.util.List;

/**
 * Traffic violation home: banners and the bound driving licence.
 */
public class ViolationRes {
    private List<CarouselDTOListBean> carouselDTOList;
    /**
     * Null until set; setPenaltyLicence is the only setter in the class, so a caller can swap the
     * licence or clear it with null after loading.
     */
    private PenaltyLicenceBean penaltyLicence;
    /**
     * number is an int and defaults to 0; forfeit stays text and is not parsed here.
     */
    private int number;
    private String forfeit;

    public List<CarouselDTOListBean> getCarouselDTOList() {
        return carouselDTOList;
    }

    public PenaltyLicenceBean getPenaltyLicence() {
        return penaltyLicence;
    }

    public void setPenaltyLicence(PenaltyLicenceBean penaltyLicence) {
        this.penaltyLicence = penaltyLicence;
    }

    public int getNumber() {
        return number;
    }

    public String getForfeit() {
        return forfeit;
    }

    public static class CarouselDTOListBean {
        private String title;
        private String picUrl;
        private String advUrl;
        private String shareTitle;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class PenaltyLicenceBean {
        private String id;
        private String userRealName;

        public String getId() {
            return id;
        }

        public String getUserRealName() {
            return userRealName;
        }
    }
}
