/*
 * Plain data holder for the reply to an ad request. It carries top-level values (trade number, app
 * and ad ids, space type, strategy type, count and timeout, report URL, version) and a list of
 * ItemChannel entries. Each entry describes one third-party source with its ids, extra text, key
 * and secret, unit id and load flag. Every field has a getter and setter, and no method validates,
 * converts or derives a value, so whatever is set is read back as is.
 */
package com.ads.sdk.net.model;

import java.util.List;

public class AdsRequestResponse {

    /**
     * The list is printed through List.toString, which calls ItemChannel.toString for each entry;
     * a null list prints as null. The field order here differs from the declaration order.
     */
    @Override
    public String toString() {
        return "AdsRequestResponse{" +
                "trade_number='" + trade_number + '\'' +
                ", app_id='" + app_id + '\'' +
                ", ads_id='" + ads_id + '\'' +
                ", space_type=" + space_type +
                ", strategy_type=" + strategy_type +
                ", strategy_num=" + strategy_num +
                ", strategy_timeout=" + strategy_timeout +
                ", list=" + list +
                ", report_url='" + report_url + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * Strings start as null and numbers as 0 until a setter runs, so an unset reply reads back as
     * zero strategy values and null ids.
     */
    private String trade_number;
    private String app_id;
    private String ads_id;
    private int space_type;
    private int strategy_type;
    private int strategy_num;
    /**
     * This is the only long field, and it reads as 0 when never set.
     */
    private long strategy_timeout;
    private String report_url;
    /**
     * Unlike the other strings, version starts empty rather than null, so getVersion() does not
     * return null unless null is set explicitly.
     */
    private String version="";

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public long getStrategy_timeout() {
        return strategy_timeout;
    }

    public void setStrategy_timeout(long strategy_timeout) {
        this.strategy_timeout = strategy_timeout;
    }

    /**
     * The list stays null until setList runs. getList returns this same list object, so a caller
     * that edits it changes this response too.
     */
    private List<ItemChannel> list;

    public String getTrade_number() {
        return trade_number;
    }

    public void setTrade_number(String trade_number) {
        this.trade_number = trade_number;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public int getSpace_type() {
        return space_type;
    }

    public void setSpace_type(int space_type) {
        this.space_type = space_type;
    }

    public int getStrategy_type() {
        return strategy_type;
    }

    public void setStrategy_type(int strategy_type) {
        this.strategy_type = strategy_type;
    }

    public int getStrategy_num() {
        return strategy_num;
    }

    public void setStrategy_num(int strategy_num) {
        this.strategy_num = strategy_num;
    }

    public List<ItemChannel> getList() {
        return list;
    }

    public void setList(List<ItemChannel> list) {
        this.list = list;
    }

    /**
     * One candidate ad source in the reply. Its space_type is a separate field from the outer one,
     * and this class never compares the two.
     */
    public static class ItemChannel {

        private String identifier;
        private int space_type;
        private String third_app_id;
        private String third_ads_id;
        private String third_ext;
        private String third_app_key;
        private String third_app_secret;
        /**
         * unit_id and is_load are plain ints that default to 0; no method here interprets their
         * values.
         */
        private int unit_id;
        private int is_load;

        public String getThird_app_key() {
            return third_app_key;
        }

        public void setThird_app_key(String third_app_key) {
            this.third_app_key = third_app_key;
        }

        public String getThird_app_secret() {
            return third_app_secret;
        }

        public void setThird_app_secret(String third_app_secret) {
            this.third_app_secret = third_app_secret;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public int getSpace_type() {
            return space_type;
        }

        public void setSpace_type(int space_type) {
            this.space_type = space_type;
        }

        public String getThird_app_id() {
            return third_app_id;
        }

        public void setThird_app_id(String third_app_id) {
            this.third_app_id = third_app_id;
        }

        public String getThird_ads_id() {
            return third_ads_id;
        }

        public void setThird_ads_id(String third_ads_id) {
            this.third_ads_id = third_ads_id;
        }

        public String getThird_ext() {
            return third_ext;
        }

        public void setThird_ext(String third_ext) {
            this.third_ext = third_ext;
        }

        public int getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(int unit_id) {
            this.unit_id = unit_id;
        }

        public int getIs_load() {
            return is_load;
        }

        public void setIs_load(int is_load) {
            this.is_load = is_load;
        }

        /**
         * Prints all nine fields in declaration order, quoting the string values.
         */
        @Override
        public String toString() {
            return "ItemChannel{" +
                    "identifier='" + identifier + '\'' +
                    ", space_type=" + space_type +
                    ", third_app_id='" + third_app_id + '\'' +
                    ", third_ads_id='" + third_ads_id + '\'' +
                    ", third_ext='" + third_ext + '\'' +
                    ", third_app_key='" + third_app_key + '\'' +
                    ", third_app_secret='" + third_app_secret + '\'' +
                    ", unit_id=" + unit_id +
                    ", is_load=" + is_load +
                    '}';
        }
    }
}
