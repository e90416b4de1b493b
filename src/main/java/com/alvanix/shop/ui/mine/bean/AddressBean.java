/*
 * Holds the address-list response: code and msg sit beside data, whose list carries one ListBean
 * per saved address. Every field is private and read through getters only, with no setters, so
 * objects are filled by whatever constructs or parses them, not by this code. address_id is an int
 * and reads 0 if unset, while the string fields read null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.util.List;

/**
 * The user's delivery addresses. isdefault is "1" for the default one.
 */
public class AddressBean {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int address_id;
            private String city;
            private String detail;
            /**
             * Kept as a string, so compare it with "1" as text, not as a number.
             */
            private String isdefault;
            private String name;
            private String phone;
            private String province;
            private String region;

            public int getAddress_id() {
                return address_id;
            }

            public String getCity() {
                return city;
            }

            public String getDetail() {
                return detail;
            }

            public String getIsdefault() {
                return isdefault;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getRegion() {
                return region;
            }
        }
    }
}
