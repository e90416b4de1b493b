/*
 * Holds the JSON answer for one gift pack order under data.order: its number, creation time text,
 * money and status fields, the delivery address and the list of goods. The goods entries are what
 * GiftOrderDetailAdapter binds into rows. Like the other beans it has private fields and getters
 * only, so values arrive through reflection by field name. Every key spelling, such as
 * creattime_text, must therefore match the JSON exactly.
 */
package com.alvanix.shop.ui.home.gift.bean;

import java.util.List;

/**
 * A gift pack order: its address, state, gift and goods.
 */
public class GiftOrderDetailBean {

    private int code;
    private DataBeans data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBeans getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBeans {

        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private AddressBean address;
            private String creattime_text;
            /**
             * The status fields are ints, so a key missing from the answer reads as 0; only raw
             * codes are kept here, with no meaning attached in this class.
             */
            private int freight_status;
            private String gift_image;
            private String gift_name;
            private String gift_price;
            /**
             * Null when the order has no goods key; GiftOrderDetailAdapter treats that as zero
             * rows.
             */
            private List<GoodsBeans> goods;
            private String order_no;
            private int order_status;
            /**
             * Money values are strings, kept exactly as the answer formats them.
             */
            private String pay_money;
            private int pay_status;
            private int pintuan_status;
            private int receipt_status;
            private String remark;

            public AddressBean getAddress() {
                return address;
            }

            public String getCreattime_text() {
                return creattime_text;
            }

            public int getFreight_status() {
                return freight_status;
            }

            public String getGift_image() {
                return gift_image;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_price() {
                return gift_price;
            }

            public List<GoodsBeans> getGoods() {
                return goods;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getOrder_status() {
                return order_status;
            }

            public String getPay_money() {
                return pay_money;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getPintuan_status() {
                return pintuan_status;
            }

            public int getReceipt_status() {
                return receipt_status;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * The address parts are separate strings; any joined display line has to be built by
             * the caller.
             */
            public static class AddressBean {

                private int address_id;
                private String city;
                private String detail;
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

            public static class GoodsBeans {
                private String goods_name;
                /**
                 * Shown by GiftOrderDetailAdapter after a yuan sign, e.g. "19.90" gives "¥19.90".
                 */
                private String goods_price;
                private String image;
                /**
                 * Shown by GiftOrderDetailAdapter as "X" plus the number, e.g. 2 gives "X2".
                 */
                private int total_num;

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getImage() {
                    return image;
                }

                public int getTotal_num() {
                    return total_num;
                }
            }
        }
    }
}
