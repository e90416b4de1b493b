/*
 * Declares the client-side contract for the shop backend's HTTP API, and Retrofit builds a working
 * implementation of it at runtime. Each method maps one relative path, resolved against the
 * Retrofit base URL, to a request. The requests cover accounts and login, goods and categories,
 * the cart, addresses, orders and payment, after-sales refunds, merchant store management, bank
 * cards and withdrawals, gift packs, share codes and chat setup. Every response body comes back
 * untyped as a fastjson JSONObject, so callers read its fields by key. Nothing here holds state;
 * each method only builds a Call for the caller to run.
 */
package com.alvanix.shop.https;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GetDataFromServerInterface {

    //发送验证码
    @FormUrlEncoded
    @POST("api/sms/send")
    Call<JSONObject> getSmsCode(
            @Field("mobile") String mobile,
            @Field("event") String event
    );

    //获取api/common/getAreaList
    @GET("api/common/getAreaList")
    Call<JSONObject> getProvince(
    );


    //注册
    @FormUrlEncoded
    @POST("api/user/register")
    Call<JSONObject> getRegister(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code
    );

    //登录
    @FormUrlEncoded
    @POST("api/user/login")
    Call<JSONObject> getLogin(
            @Field("account") String account,
            @Field("password") String password
    );

    //重置密码api/user/resetpwd
    @FormUrlEncoded
    @POST("api/user/resetpwd")
    Call<JSONObject> getResetWord(
            @Field("mobile") String mobile,
            @Field("newpassword") String newpassword,
            @Field("captcha") String captcha
    );

    //刷新token
    @GET("api/token/refresh")
    Call<JSONObject> getTokenRefresh(
    );

    //校验token
    @GET("api/token/check")
    Call<JSONObject> getTokenCheck(
    );

    //获取api/notice/getNotice
    @GET("api/notice/getNotice")
    Call<JSONObject> getNoticeDetail(
            @Query("notice_id") int notice_id
    );

    //获取api/notice/index
    @GET("api/notice/index")
    Call<JSONObject> getNotice(
            @Query("page") int page
    );


    //获取api/index/getPrivacyPolicy
    @GET("api/index/getPrivacyPolicy")
    Call<JSONObject> getPolicy(
    );


    //获取用户信息
    @GET("api/user/index")
    Call<JSONObject> getUser(
    );



    //修改用户信息
    @FormUrlEncoded
    @POST("api/user/profile")
    Call<JSONObject> getProfile(
            @Field("avatar") String avatar, //头像
            @Field("nickname") String nickname
    );


    //上传图片
    @Multipart
    @POST("api/common/upload")
    Call<JSONObject> getUpload(
            @Part MultipartBody.Part file
    );

    //修改绑定手机号api/user/changemobile
    @FormUrlEncoded
    @POST("api/user/changemobile")
    Call<JSONObject> getModifyMobile(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha
    );

    //设置交易密码api/user/settradepwd
    @FormUrlEncoded
    @POST("api/user/settradepwd")
    Call<JSONObject> getWithPwd(
            @Field("tradepassword") String tradepassword,
            @Field("captcha") String captcha
    );

    //退出登录 api/user/logout
    @POST("api/user/logout")
    Call<JSONObject> getLogout(
    );

    //获取用户协议api/index/getUserProtocol
    @GET("api/index/getUserProtocol")
    Call<JSONObject> getAgree(
    );

    //用户反馈
    @GET("api/feedback/add")
    Call<JSONObject> getFeedback(
            @QueryMap HashMap<String,Object> deptoken
    );

    //获取我的反馈 api/feedback/myFeedbackList
    @GET("api/feedback/myFeedbackList")
    Call<JSONObject> getMyFeedback(
            @Query("page") int page
    );


    //账号注销api/user/destroy
    @GET("api/user/destroy")
    Call<JSONObject> getWriteOff(
    );


    //获取首页数据接口 api/litestoregoods/index
    @GET("api/litestoregoods/index")
    Call<JSONObject> getHomeData(
    );

    //获取分类列表 api/litestoregoods/categoryList
    @GET("api/litestoregoods/categoryList")
    Call<JSONObject> getCategory(
    );


    //api/litestoregoods/childCategoryList
    @GET("api/litestoregoods/childCategoryList")
    Call<JSONObject> getChildClass(
    );

    //商品列表 api/litestoregoods/goodsList
    @GET("api/litestoregoods/goodsList")
    Call<JSONObject> getLibGoods(
            @QueryMap HashMap<String,Object> deptoken
    );

    //商品详情 商品规格，商品评价，族级物业，介绍 api/litestoregoods/goodsDetail
    @GET("api/litestoregoods/goodsDetail")
    Call<JSONObject> getLibDetail(
            @Query("goods_id") int goods_id
    );




    //商品加入购物车
    @FormUrlEncoded
    @POST("api/litestorecart/add")
    Call<JSONObject> getAddCart(
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("goods_id") int goods_id,
            @Field("goods_num") String goods_num,
            @Field("goods_sku_id") String goods_sku_id
    );


    //api/litestoregoods/getDiscountBanner
    @GET("api/litestoregoods/getDiscountBanner")
    Call<JSONObject> getBanner(
            @Query("sign") String sign
    );


    //api/litestoregoods/getKeyWords
    @GET("api/litestoregoods/getKeyWords")
    Call<JSONObject> getHotKey(
    );



    //购物车列表
    @GET("api/litestorecart/getlists")
    Call<JSONObject> getShopCart(
    );

    //购物车数量加
    @FormUrlEncoded
    @POST("api/litestorecart/inc")
    Call<JSONObject> getCartAdd(
            @Field("cart_id") String cart_id
    );


    //购物车数量减
    @FormUrlEncoded
    @POST("api/litestorecart/sub")
    Call<JSONObject> getCartSub(
            @Field("cart_id") String cart_id
    );


    //购物车更新
    @FormUrlEncoded
    @POST("api/litestorecart/updatecart")
    Call<JSONObject> getCartUpdate(
            @Field("cart_id") String cart_id,
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("goods_id") int goods_id,
            @Field("goods_num") String goods_num,
            @Field("goods_sku_id") String goods_sku_id
    );


    //删除购物车  api/litestorecart/delete
    @FormUrlEncoded
    @POST("api/litestorecart/delete")
    Call<JSONObject> getCartDelete(
            @Field("cart_ids") String cart_ids
    );

    //api/litestorecart/confirmOrder
    @GET("api/litestorecart/confirmOrder")
    Call<JSONObject> getCartOrder(
            @Query("cart_ids") String cart_ids
    );


    //api/litestoreadress/lists
    @GET("api/litestoreadress/lists")
    Call<JSONObject> getAddress(
    );



    //添加收货地址api/litestoreadress/add
    @FormUrlEncoded
    @POST("api/litestoreadress/add")
    Call<JSONObject> getAddAddress(
           @Field("name") String name,
           @Field("phone") String phone,
           @Field("isdefault") int isdefault,
           @Field("province") String province,
           @Field("city") String city,
           @Field("region") String region,
           @Field("detail") String detail
    );


    //删除收货地址 api/litestoreadress/del
    @FormUrlEncoded
    @POST("api/litestoreadress/del")
    Call<JSONObject> getAddressDelete(
            @Field("id") int id
    );

    //修改设为默认地址 api/litestoreadress/setdefault
    @FormUrlEncoded
    @POST("api/litestoreadress/setdefault")
    Call<JSONObject> getAddressDefault(
            @Field("id") int id
    );

    //修改地址，相同
    @FormUrlEncoded
    @POST("api/litestoreadress/edit")
    Call<JSONObject> getAddressEdit(
            @Field("id") int id,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("isdefault") int isdefault,
            @Field("province") String province,
            @Field("city") String city,
            @Field("region") String region,
            @Field("detail") String detail
    );



    //地址详情 api/litestoreadress/detail
    @FormUrlEncoded
    @POST("api/litestoreadress/detail")
    Call<JSONObject> getAddressDetail(
            @Field("id") int id
    );



    //购物车确认订单，立即购买调用
    @GET("api/litestoreorder/buyNow")
    Call<JSONObject> getBuyOrder(
            @QueryMap HashMap<String,Object> deptoken
    );


    //购物车订单提交
    @FormUrlEncoded
    @POST("api/litestoreorder/cart_pay")
    Call<JSONObject> getCartPay(
            @Field("cart_ids") String cart_ids,
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );


    //立即购买订单提交 api/litestoreorder/buyNow_pay
    @FormUrlEncoded
    @POST("api/litestoreorder/buyNow_pay")
    Call<JSONObject> getBuyPay(
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("goods_id") int goods_id,
            @Field("goods_num") String goods_num,
            @Field("goods_sku_id") String goods_sku_id,
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );



    //api/litestoreorder/buyNow_pay
    @FormUrlEncoded
    @POST("api/litestoreorder/buyNow_pay")
    Call<JSONObject> getBuyGroup(
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("goods_id") int goods_id,
            @Field("goods_num") String goods_num,
            @Field("goods_sku_id") String goods_sku_id,
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype,
            @Field("pintuan_type") int pintuan_type,//1创建 2参与
            @Field("pintuan_order_id") String pintuan_order_id
    );


    //订单详情pay api/litestoreorder/orderpaydetail
    @GET("api/litestoreorder/orderpaydetail")
    Call<JSONObject> getOrderPay(
            @Query("id") int id
    );


    //订单详情提交pay api/litestoreorder/order_pay
    @FormUrlEncoded
    @POST("api/litestoreorder/order_pay")
    Call<JSONObject> getDetailPay(
            @Field("id") int id,
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );




    //获取订单列表 api/litestoreorder/order_list
    @GET("api/litestoreorder/order_list")
    Call<JSONObject> getOrderList(
            @Query("page") int page,
            @Query("type") int type
    );


    //取消订单 api/litestoreorder/cancel
    @FormUrlEncoded
    @POST("api/litestoreorder/cancel")
    Call<JSONObject> getOrderCancel(
            @Field("id") int id
    );

    //订单完成 api/litestoreorder/finish
    @FormUrlEncoded
    @POST("api/litestoreorder/finish")
    Call<JSONObject> getFinish(
            @Field("id") int id
    );

    //订单物流
    @GET("api/litestoreorder/detail")
    Call<JSONObject> getOrderDetail(
            @Query("id") int id
    );

    //申请售后 售后原因 商品选择 售后类型
    @FormUrlEncoded
    @POST("api/litestoreorder/apply_return")
    Call<JSONObject> getOrderRefund(
            @Field("order_id") int order_id,
            @Field("order_goods_ids") int order_goods_ids, //商品ID,3,4
            @Field("type") int type, //1退货申请2退款退货3退款维修
            @Field("refund_reason") String refund_reason
    );



    //获取售后列表 api/litestoreorder/getRefundList
    @GET("api/litestoreorder/getRefundList")
    Call<JSONObject> getRefundList(
            @Query("page") int page,
            @Query("type") int type //1退货申请 2退款维修
    );


    //售后详情 api/litestoreorder/refund_detail
    @GET("api/litestoreorder/refund_detail")
    Call<JSONObject> getRefundDetail(
            @Query("refundid") int refundid
    );


    //售后撤销 api/litestoreorder/cacle_refund
    @GET("api/litestoreorder/cacle_refund")
    Call<JSONObject> getRefundCancle(
            @Query("refundid") int refundid
    );




    //平台客服列表 api/kefustore/getChatKefuList
    @FormUrlEncoded
    @POST("api/kefustore/getChatKefuList")
    Call<JSONObject> getUserService(
          @Field("page") int page
    );


    //店铺客服列表 api/kefustore/getChatUserList
    @FormUrlEncoded
    @POST("api/kefustore/getChatUserList")
    Call<JSONObject> getStoreService(
            @Field("page") int page
    );


    //快递单号保存
    @FormUrlEncoded
    @POST("api/litestoreorder/save_refund_express")
    Call<JSONObject> getRefundExpress(
            @Field("refundid") int refundid,
            @Field("express_company") String express_company,//快递公司
            @Field("express_no") String express_no,
            @Field("remark") String remark, //备注
            @Field("images") String images//images,多张,images
    );


    //api/index/getGoodsShareurl
    @FormUrlEncoded
    @POST("api/index/getGoodsShareurl")
    Call<JSONObject> getShareUrl(
            @Field("manystore_goods_id") int manystore_goods_id
    );


    //api/feedback/storeFeedbackList
    @GET("api/feedback/storeFeedbackList")
    Call<JSONObject> getStoreFeedback(
            @Query("page") int page,
            @Query("shop_id") int shop_id
    );


    //店铺售后同意 拒绝申请 api/mystore/checkRefund
    @FormUrlEncoded
    @POST("api/mystore/checkRefund")
    Call<JSONObject> getStoreCheck(
            @Field("shop_id") int shop_id,
            @Field("refundid") int refundid,
            @Field("check_status") int check_status, //1同意申请 2拒绝申请
            @Field("seller_reply") String seller_reply
    );

    //确认收到退货 api/mystore/confirmReceiptRefund
    @FormUrlEncoded
    @POST("api/mystore/confirmReceiptRefund")
    Call<JSONObject> getReceipt(
            @Field("shop_id") int shop_id,
            @Field("refundid") int refundid
    );

    //售后订单详情 api/mystore/refund_detail
    @GET("api/mystore/refund_detail")
    Call<JSONObject> getStoreRefundDetail(
            @Query("refundid") int refundid
    );


    //店铺微信支付 api/mystore/shopPayOrder
    @FormUrlEncoded
    @POST("api/mystore/shopPayOrder")
    Call<JSONObject> getStoreSend(
            @Field("shop_id") int shop_id,
            @Field("id") int id,
            @Field("paytype") int paytype
            );

    //售后那个列表 api/mystore/getRefundList
    @GET("api/mystore/getRefundList")
    Call<JSONObject> getStoreRefund(
            @Query("page") int page,
            @Query("shop_id") int shop_id,
            @Query("type") int type
    );

    //订单详情 api/mystore/detail
    @GET("api/mystore/detail")
    Call<JSONObject> getStoreOrderDetail(
            @Query("id") int id
    );

    //商户端订单列表 api/mystore/order_list
    //page	int	否	页码
    //type	int	否	1待支付，2待发货，3待确认，4待收货，5已完成,6已取消
    //shop_id	int	否	店铺id
    @GET("api/mystore/order_list")
    Call<JSONObject> getStoreOrderList(
            @Query("page") int page,
            @Query("shop_id") int shop_id,
            @Query("type") int type
            );

    ///addShopRemark    api/mystore/addShopRemark
    @FormUrlEncoded
    @POST("api/mystore/addShopRemark")
    Call<JSONObject> getStoreRemark(
            @Field("id") int id,
            @Field("shop_remark") String shop_remark
            );


    //添加售后备注  api/mystore/addRefundShopRemark
    @FormUrlEncoded
    @POST("api/mystore/addRefundShopRemark")
    Call<JSONObject> getRefundRemark(
            @Field("refundid") int refundid,
            @Field("shop_remark") String shop_remark
    );


    //api/mystore/getShopInfo
    @GET("api/mystore/getShopInfo")
    Call<JSONObject> getComputer(
    );


    //获取推广的邀请码 api/shop_apply/getInvitecodeByPid
    @GET("api/shop_apply/getInvitecodeByPid")
    Call<JSONObject> getInviteCode(
    );




    //获取推广下级商家 api/mystore/getChildernStoreList
    @GET("api/mystore/getChildernStoreList")
    Call<JSONObject> getInviteList(
            @Query("shop_id") int shop_id,
            @Query("type") int type,  //0旗下商铺，1下级商铺
            @Query("page") int page
    );


    //下级商家明细api/mystore/getChildernStoreOrderTongji
    @GET("api/mystore/getChildernStoreOrderTongji")
    Call<JSONObject> getInviteDetail(
            @Query("shop_id") int shop_id,
            @Query("yao_shop_id") int yao_shop_id
    );


    //申请记录api/shop_apply/myApplyList
    @GET("api/shop_apply/myApplyList")
    Call<JSONObject> getApplyRecord(
            @Query("page") int page
    );





    //钱包账户api/mystore/getStoreWallet
    @GET("api/mystore/getStoreWallet")
    Call<JSONObject> getWallet(
            @Query("shop_id") int shop_id,
            @Query("page") int page,
            @Query("type") int type
    );

    //更新店铺资料 api/mystore/saveShopInfo
    @GET("api/mystore/saveShopInfo")
    Call<JSONObject> getShopInfo(
            @Query("shop_id") int shop_id,
            @Query("tel") String tel,
            @Query("logo") String logo,
            @Query("image") String image,
            @Query("content") String content
    );

    //api/user/bindmobile
    @FormUrlEncoded
    @POST("api/user/bindmobile")
    Call<JSONObject> getBindMobile(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("platform") String platform, //weixin,qq,sina,precise alipay mobile
            @Field("openid") String openid,
            @Field("unionid") String unionid
    );

    //api/user/appthird
    @FormUrlEncoded
    @POST("api/user/appthird")
    Call<JSONObject> getOtherLogin(
            @Field("platform") String platform, //weixin,qq,sina,precise alipay mobile
            @Field("openid") String openid,
            @Field("unionid") String unionid
    );



    //收藏 api/litestoregoods/addCollection
    @FormUrlEncoded
    @POST("api/litestoregoods/addCollection")
    Call<JSONObject> getCollect(
            @Field("manystore_goods_id") int manystore_goods_id
    );

    //取消商品收藏api/litestoregoods/cacleCollection
    @FormUrlEncoded
    //manystore_goods_ids	string	否	商品id以,分开 1,2
    @POST("api/litestoregoods/cacleCollection")
    Call<JSONObject> getCollectDelete(
            @Field("manystore_goods_ids") String  manystore_goods_ids
    );



    //获取我的收藏 api/litestoregoods/getCollectionList
    @GET("api/litestoregoods/getCollectionList")
    Call<JSONObject> getCollectList(
            @Query("page") int page
    );

    //取消店铺收藏api/manystore/cacleCollection
    @FormUrlEncoded
    @POST("api/manystore/cacleCollection")
    Call<JSONObject> getFocusCancel(
            @Field("shop_ids") String shop_ids
    );


    //收藏店铺 api/manystore/addCollection
    @FormUrlEncoded
    @POST("api/manystore/addCollection")
    Call<JSONObject> getStoreCollect(
            @Field("shop_id") int shop_id
    );


    //获取收藏店铺列表 api/manystore/getCollectionList
    @GET("api/manystore/getCollectionList")
    Call<JSONObject> getFocusStore(
            @Query("page") int page
    );

    //获取店铺首页 api/manystore/index
    @GET("api/manystore/index")
    Call<JSONObject> getStoreHome(
            @Query("shop_id") int shop_id
    );


    //获取店铺商品列表 api/litestoregoods/manystoreGoodsList
    @GET("api/litestoregoods/manystoreGoodsList")
    Call<JSONObject> getStoreGood(
            @QueryMap HashMap<String,Object> deptoken
    );


    //查找附近店铺 api/manystore/findStoreList
    @GET("api/manystore/findStoreList")
    Call<JSONObject> getStoreList(
            @QueryMap HashMap<String,Object> deptoken
    );


    //删除商品 api/litestoregoods/delete
    @FormUrlEncoded
    @POST("api/litestoregoods/delete")
    Call<JSONObject> getGoodsDelete(
            @Field("manystore_goods_id") int manystore_goods_id
    );

    //商品置顶 api/litestoregoods/setTuijian
   /* manystore_goods_id	int	否	商家商品id
    is_tuijian	string	否	0取消置顶 1置顶*/
    @FormUrlEncoded
    @POST("api/litestoregoods/setTuijian")
    Call<JSONObject> getRecommend(
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("is_tuijian") String is_tuijian
    );


    //商品上下架 api/litestoregoods/updown
  /* manystore_goods_id	int	否	商品id
     goods_status	int	否	0下架 1上架
*/
    @FormUrlEncoded
    @POST("api/litestoregoods/updown")
    Call<JSONObject> getUpDown(
            @Field("manystore_goods_id") int manystore_goods_id,
            @Field("goods_status") int goods_status
    );


    //添加商品k库 api/litestoregoods/addGoods
 /*   goods_id	int	否	商家商品id
*/
    @GET("api/litestoregoods/addGoods")
    Call<JSONObject> getAddGoods(
            @Query("goods_id") int goods_id
    );


    //平台商品 api/litestoregoods/manage_goods_list
    /*page	int	否	页数
     cat_id	int	否	分类
     type	int	否	排序1正序 2倒叙
     intervalPrice	string	否	价格区间1到2
     offical	int	否	1官方
*/
    @GET("api/litestoregoods/manage_goods_list")
    Call<JSONObject> getManageGoods(
            @QueryMap HashMap<String,Object> deptoken
    );



    //申请 api/shop_apply/shopApply
  /*shoptype	string	否	1个人店铺2企业店铺
yaoshopid	int	否	邀请商铺id
yaoinvitationcode	string	否	邀请码
yaoapplytype	string	否	案件类型1购物者2礼包君
shopname	string	否	名称
shoplogo	string	否	logo
shopcontact	string	否	联系方式
shopdetail	string	否	详情
businesstime	string	否	营业时间
adress	string	否	地址
doorphoto	string	否	门店照片
profile	string	否	简介
indentyphoto	string	否	证明照
indentyphotofan	string	否	证件照反面
organ	string	否	组织代码
businesslicense	string	否	营业执照号
licenseimages	string	否	营业执照图片
corporatname	string	否	法人名称
imgtwo	string	否	手持身份证
shopagree	string	否	协议
member_id	int	否	如果member有店铺必传
*/
    @GET("api/shop_apply/shopApply")
    Call<JSONObject> getShopApply(
            @QueryMap HashMap<String,Object> deptoken
    );


    //获取入驻协议api/index/getShopRuzhuProtocol
    @GET("api/index/getShopRuzhuProtocol")
    Call<JSONObject> getEnter(
    );
//api/shop_withdraw/addApplay
    @FormUrlEncoded
    @POST("api/shop_withdraw/addApplay")
    Call<JSONObject> getWithdraw(
            @Field("withdraw_money") String withdraw_money,
            @Field("bank_id") String bank_id,
            @Field("remark") String remark,
            @Field("tradepassword") String tradepassword
    );


    //添加银行卡api/shop_card/addbank
    @FormUrlEncoded
    @POST("api/shop_card/addbank")
    Call<JSONObject> getBankAdd(
            @Field("name") String name,
            @Field("bankname") String bankname,
            @Field("account") String account,
            @Field("zhihangname") String zhihangname,
            @Field("yuliumobile") String yuliumobile,
            @Field("memo") String memo,
            @Field("tradepassword") String tradepassword,
            @Field("confirm_tradepassword") String confirm_tradepassword
    );


    //获取银行卡列表 api/shop_card/bankList
    @POST("api/shop_card/bankList")
    Call<JSONObject> getBankList(
    );

    //获取银行卡名称列表api/shop_card/banknameOption
    @POST("api/shop_card/banknameOption")
    Call<JSONObject> getBankName(
    );


    //api/shop_card/deletebank
    @FormUrlEncoded
    @POST("api/shop_card/deletebank")
    Call<JSONObject> getBankUnbind(
            @Field("id") int id
    );


//api/index/getGoodsShareurl
    @FormUrlEncoded
    @POST("api/index/getGoodsShareurl")
    Call<JSONObject> getCommand(
            @Field("order_id") String order_id
    );


    //删除浏览记录 api/litestoregoods/deleteBrowseHistory
    @FormUrlEncoded
    @POST("api/litestoregoods/deleteBrowseHistory")
    Call<JSONObject> getBrowseDelete(
            @Field("browse_history_ids") String browse_history_ids
    );


    //浏览记录列表 api/litestoregoods/getBrowsehistoryList
    @GET("api/litestoregoods/getBrowsehistoryList")
    Call<JSONObject> getBrowseList(
            @Query("page") int page
    );


    //分类图片 api/litestoregoods/getCategoryInfo
    @GET("api/litestoregoods/getCategoryInfo")
    Call<JSONObject> getCategoryImg(
    );


    //api/index/getShopPower
    @GET("api/index/getShopPower")
    Call<JSONObject> getEquity(
    );


    //提现说明 api/index/getShopWithdrawDescription
    @GET("api/index/getShopWithdrawDescription")
    Call<JSONObject> getExplain(
    );


    //礼包首页 api/litestoregoodsgift/index
    @GET("api/litestoregoodsgift/index")
    Call<JSONObject> getGift(
    );


    //礼包立即购买 api/litestoregoodsgift/buyNow
    @GET("api/litestoregoodsgift/buyNow")
    Call<JSONObject> getGiftBuy(
    );


    //礼包商品详情 api/litestoregoodsgift/goodsDetail
    @GET("api/litestoregoodsgift/goodsDetail")
    Call<JSONObject> getGiftDetail(
            @Query("goods_id") int goods_id
    );


    //api/litestoregoodsgift/getHotBanner
    @GET("api/litestoregoodsgift/getHotBanner")
    Call<JSONObject> getGiftImage(
    );


    //礼包订单详情pay api/litestoregoodsgift/orderpaydetail
    @GET("api/litestoregoodsgift/orderpaydetail")
    Call<JSONObject> getGiftOrderDetail(
            @Query("id") int id
    );


    //礼包订单详情提交pay api/litestoregoodsgift/order_pay
    @FormUrlEncoded
    @POST("api/litestoregoodsgift/order_pay")
    Call<JSONObject> getGiftOrderPay(
            @Field("id") int id,
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );


    //礼包立即购买订单提交 api/litestoregoodsgift/buyNow_pay
    @FormUrlEncoded
    @POST("api/litestoregoodsgift/buyNow_pay")
    Call<JSONObject> getGiftPay(
            @Field("adress_id") int adress_id,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );


    //店铺订单统计 api/mystore/getStoreOrderTongji
    @GET("api/mystore/getStoreOrderTongji")
    Call<JSONObject> getOrderManage(
            @Query("shop_id") int shop_id
    );


    //店铺海报 api/mystore/getHaibao
    @GET("api/mystore/getHaibao")
    Call<JSONObject> getPoster(
            @Query("shop_id") int shop_id
    );


    //充值 api/shop_recharge/buyNow_pay
    @FormUrlEncoded
    @POST("api/shop_recharge/buyNow_pay")
    Call<JSONObject> getRecharge(
            @Field("recharge_money") String recharge_money,
            @Field("remark") String remark,
            @Field("paytype") int paytype
    );


    //解析口令 api/index/giexiKouling
    @FormUrlEncoded
    @POST("api/index/giexiKouling")
    Call<JSONObject> getShareInfo(
            @Field("kouling") String kouling
    );


    //聊天初始化 addons/fastchat/index/initialize
    @GET("addons/fastchat/index/initialize")
    Call<JSONObject> getSocketData(
            @Query("modulename") String modulename,
            @Query("user_login_token") String user_login_token
    );


    //店铺信用分记录 api/mystore/getCreditScoreLog
    @GET("api/mystore/getCreditScoreLog")
    Call<JSONObject> getStoreCredit(
            @Query("page") int page,
            @Query("shop_id") int shop_id
    );


    //店铺商品详情 api/litestoregoods/manystoreGoodsDetail
    @GET("api/litestoregoods/manystoreGoodsDetail")
    Call<JSONObject> getStoreGoodDetail(
            @Query("manystore_goods_id") int manystore_goods_id
    );

}
