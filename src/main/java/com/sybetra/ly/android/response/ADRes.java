/*
 * Holds a list of ADData items in carouselDTOList, with a getter, a setter, and a toString that
 * embeds the list's own string form.
 */
package com.sybetra.ly.android.response;

import com.sybetra.ly.android.model.ADData;

import java.io.Serializable;
import java.util.List;

public class ADRes implements Serializable {
    /**
     * Has no initializer, so it stays null until setCarouselDTOList runs.
     */
    private List<ADData> carouselDTOList;

    public List<ADData> getCarouselDTOList() {
        return carouselDTOList;
    }

    public void setCarouselDTOList(List<ADData> carouselDTOList) {
        this.carouselDTOList = carouselDTOList;
    }

    /**
     * Builds the text with List.toString, which in turn calls each ADData's toString.
     */
    @Override
    public String toString() {
        return "ADRes{" +
                "carouselDTOList=" + carouselDTOList +
                '}';
    }
}
