/*
 * Gson target for a server reply listing rewards: each Reward carries delivery details and a
 * status, and nests the Toy it refers to. Both nested classes are Serializable, so a Reward can be
 * written out as a whole. Fields without a SerializedName annotation are matched by their own
 * names, so keys like reward_id and tracking_number must match the JSON exactly.
 */
package com.nornero.claw.data;

import com.google.gson.annotations.SerializedName;
import com.welnotix.android.sdk.lib.request.BaseResult;

import java.io.Serializable;
import java.util.List;

public class RewardListResult extends BaseResult {

    private static final long serialVersionUID = -1L;

    /**
     * Stays null when the reply has no list key; getListReward does not replace it with an empty
     * list.
     */
    @SerializedName("list")
    private List<Reward> listReward;

    public List<Reward> getListReward() {
        return listReward;
    }

    public void setListReward(List<Reward> listReward) {
        this.listReward = listReward;
    }

    public static class Reward implements Serializable {

        @SerializedName("toy")
        private Toy toy;

        private int status;
        private String reward_id;

        private String address;
        private String phone;
        private String tracking_number;
        private String area;
        private String carrier;

        /**
         * Read from the name key; getmReciverName and getReciverName, and their setters, all work
         * on this same field.
         */
        @SerializedName("name")
        private String mReciverName;

        /**
         * Kept as the raw string from the reply; nothing here parses it.
         */
        private String create_time;

        public String getCarrier() {
            return carrier;
        }

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public String getmReciverName() {
            return mReciverName;
        }

        public void setmReciverName(String mReciverName) {
            this.mReciverName = mReciverName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getReciverName() {
            return mReciverName;
        }

        public void setReciverName(String mReciverName) {
            this.mReciverName = mReciverName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTracking_number() {
            return tracking_number;
        }

        public void setTracking_number(String tracking_number) {
            this.tracking_number = tracking_number;
        }

        public String getReward_id() {
            return reward_id;
        }

        public void setReward_id(String reward_id) {
            this.reward_id = reward_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Toy getToy() {
            return toy;
        }

        public void setToy(Toy toy) {
            this.toy = toy;
        }

        /**
         * Toy summary nested in a reward; getCover turns a relative cover path into an absolute
         * URL.
         */
        public static class Toy implements Serializable {
            private String toy_id;
            private String name;
            private String cover;

            public String getToy_id() {
                return toy_id;
            }

            public void setToy_id(String toy_id) {
                this.toy_id = toy_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                // Paths not starting with http (which also covers https) get a fixed server base
                // prepended, and the result is written back to cover, so later calls see a full
                // URL and do not prefix again; e.g. /toy/1.png becomes the base plus /toy/1.png. A
                // null cover is returned as null.
                if (cover != null && !cover.startsWith("http")) {
                    cover = "http://claw-api.example:7001" + cover;
                }
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }

}
