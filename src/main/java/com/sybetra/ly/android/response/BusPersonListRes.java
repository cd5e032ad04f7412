/*
 * Wraps the user's saved passengers as a list of the nested PassengerListBean. id, name, idCard,
 * phone and checked have setters, so a bean can be filled or edited in the app; student has none,
 * so no method here changes it.
 */
package com.sybetra.ly.android.response;

import java.io.Serializable;
import java.util.List;

/**
 * The passengers of the user.
 */
public class BusPersonListRes implements Serializable {
    private List<PassengerListBean> passengerList;

    public List<PassengerListBean> getPassengerList() {
        // Returns the list itself, not a copy, or null when never filled.
        return passengerList;
    }

    /**
     * checked marks a passenger chosen for the order.
     */
    public static class PassengerListBean implements Serializable {
        private String id;
        private String name;
        private String idCard;
        private String phone;
        private boolean student;
        /**
         * False until setChecked is called; each list element keeps its own flag, so clearing
         * every choice means resetting each element.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isStudent() {
            return student;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
