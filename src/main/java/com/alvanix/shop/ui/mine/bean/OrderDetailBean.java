/*
 * Models one order response. The top level holds code, msg and a DataBean whose only field is the
 * OrderBean. OrderBean gathers the delivery AddressBean, money strings, several int status flags,
 * the buyer's UserBean, the ShopBean, the list of GoodsBean lines, and a PintuanInfoBean alongside
 * pintuan_status and pintuan_type. Of all the types here only GoodsBean implements Serializable,
 * so a single goods line can be written through Java serialization while the order as a whole
 * cannot. No field is set after mapping; absent ints read 0 and absent objects and lists read
 * null.
 */
package com.alvanix.shop.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A buyer's order: address, state, store, goods and, for a group buy, the group.
 */
public class OrderDetailBean {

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

        /**
         * The order sits one level under data, so callers go through getData().getOrder() and need
         * both to be non-null.
         */
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private AddressBean address;
            /**
             * balance, pay_money and total_price are all strings, so any difference between them
             * must be worked out after parsing.
             */
            private String balance;
            /**
             * Each *_status field is a plain int with no named values here; an absent key and a
             * sent 0 both read 0, so code that branches on them cannot tell the two apart.
             */
            private int cost_pay_status;
            private String creattime_text;
            private int freight_status;
            private List<GoodsBean> goods;
            private String order_no;
            private int order_status;
            private String pay_money;
            private int pay_status;
            private String pay_time_text;
            /**
             * pintuanInfo is an object separate from the int pintuan_status and pintuan_type; it
             * is null whenever its key is absent, even when those ints carry values.
             */
            private PintuanInfoBean pintuanInfo;
            private int pintuan_status;
            private int pintuan_type;
            private int receipt_status;
            private String remark;
            private ShopBean shop;
            /**
             * This order-level sign is separate from the sign each GoodsBean line carries.
             */
            private String sign;
            private String total_price;
            private UserBean user;

            public AddressBean getAddress() {
                return address;
            }

            public String getBalance() {
                return balance;
            }

            public int getCost_pay_status() {
                return cost_pay_status;
            }

            public String getCreattime_text() {
                return creattime_text;
            }

            public int getFreight_status() {
                return freight_status;
            }

            public List<GoodsBean> getGoods() {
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

            public String getPay_time_text() {
                return pay_time_text;
            }

            public PintuanInfoBean getPintuanInfo() {
                return pintuanInfo;
            }

            public int getPintuan_status() {
                return pintuan_status;
            }

            public int getPintuan_type() {
                return pintuan_type;
            }

            public int getReceipt_status() {
                return receipt_status;
            }

            public String getRemark() {
                return remark;
            }

            public ShopBean getShop() {
                return shop;
            }

            public String getSign() {
                return sign;
            }

            public String getTotal_price() {
                return total_price;
            }

            public UserBean getUser() {
                return user;
            }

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

            /**
             * Travels in an Intent to the refund pages, hence Serializable.
             */
            public static class GoodsBean implements Serializable {

                /**
                 * As a static nested class, a GoodsBean serializes without its enclosing
                 * OrderBean, and every field is a String or an int, so writing one never pulls in
                 * the other types here.
                 */
                private String goods_attr;
                private int goods_id;
                private String goods_name;
                private String goods_price;
                private int id;
                private String image;
                /**
                 * manystore_goods_id and goods_id are two separate ints; both read 0 when absent,
                 * so a 0 here may mean the key was missing.
                 */
                private int manystore_goods_id;
                private int order_id;
                /**
                 * refund_status is kept per line, so one order can hold lines in different refund
                 * states.
                 */
                private int refund_status;
                private String sign;
                /**
                 * total_price is taken as sent, not derived here: with goods_price "9.90" and
                 * total_num 2, the bean still returns whatever total_price text arrived.
                 */
                private int total_num;
                private String total_price;

                public String getGoods_attr() {
                    return goods_attr;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public int getManystore_goods_id() {
                    return manystore_goods_id;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public int getRefund_status() {
                    return refund_status;
                }

                public String getSign() {
                    return sign;
                }

                public int getTotal_num() {
                    return total_num;
                }

                public String getTotal_price() {
                    return total_price;
                }
            }

            public static class PintuanInfoBean {

                /**
                 * An int, 0 when absent; pintuan_user_list holds the members themselves, so its
                 * size can be compared with this number.
                 */
                private int need_user_num;
                private List<PintuanUserListBean> pintuan_user_list;
                private StartPintuanInfoBean start_pintuan_info;
                /**
                 * Here user_avatar is a list of strings, while each PintuanUserListBean has a
                 * single user_avatar string with the same name.
                 */
                private List<String> user_avatar;

                public int getNeed_user_num() {
                    return need_user_num;
                }

                public List<PintuanUserListBean> getPintuan_user_list() {
                    return pintuan_user_list;
                }

                public StartPintuanInfoBean getStart_pintuan_info() {
                    return start_pintuan_info;
                }

                public List<String> getUser_avatar() {
                    return user_avatar;
                }

                public static class PintuanUserListBean {

                    /**
                     * The time is kept as text as sent, not parsed into a date.
                     */
                    private String pintuan_time;
                    private String user_avatar;
                    private String user_nickname;

                    public String getPintuan_time() {
                        return pintuan_time;
                    }

                    public String getUser_avatar() {
                        return user_avatar;
                    }

                    public String getUser_nickname() {
                        return user_nickname;
                    }
                }

                public static class StartPintuanInfoBean {

                    /**
                     * StartPintuanInfoBean is a single object, not a list, so it holds exactly one
                     * avatar and one nickname.
                     */
                    private String pintuan_starttime;
                    private String tuanzhu_avatar;
                    private String tuanzhu_nickname;

                    public String getPintuan_starttime() {
                        return pintuan_starttime;
                    }

                    public String getTuanzhu_avatar() {
                        return tuanzhu_avatar;
                    }

                    public String getTuanzhu_nickname() {
                        return tuanzhu_nickname;
                    }
                }
            }

            public static class ShopBean {

                /**
                 * Unlike the ShopBean in OrderListBean, this one also carries an int id.
                 */
                private String credit_score_text;
                private int id;
                private String logo;
                private String name;

                public String getCredit_score_text() {
                    return credit_score_text;
                }

                public int getId() {
                    return id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }
            }

            public static class UserBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public String getNickname() {
                    return nickname;
                }
            }
        }
    }
}
