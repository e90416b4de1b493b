/*
 * Shows one refund: refundId comes from the intent and the user's name, mobile and avatar come
 * from SharedPreferences. The detail is fetched through Retrofit, re-parsed with Gson into
 * ReturnDetailBean, and setDetailData copies it into the bound views. The fetch runs in initData
 * and again on every onResume. onClick dispatches the back button, the customer-service button
 * (WebChatActivity) and the return row (RefundDetailActivity with the same refundId). A second
 * path builds a Unicorn chat session from the cached user fields and the goods of the last loaded
 * detail.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.bean.ReturnDetailBean;
import com.alvanix.shop.utils.CommonCache;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.RoundImageView;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的退货/退款详情页面
 */
public class ReturnDetailActivity extends BaseActivity {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.ivStore)
    CircleImageView ivStore;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreClass)
    TextView tvStoreClass;
    @BindView(R.id.ivGoods)
    RoundImageView ivGoods;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvSkuName)
    TextView tvSkuName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.clReturn)
    ConstraintLayout clReturn;

    /**
     * Null until a detail response has been applied; getProductDetail reads it for the product
     * card.
     */
    private ReturnDetailBean.DataBean.OrdergoodsBean goodsBean;

    private int refundId;

    private String userId;
    private String userName;
    private String avatar;
    private String mobile;
    private String storeName = "";

    private int shopId;

    @Override
    public int intiLayout() {
        return R.layout.activity_return_detail;
    }

    @Override
    public void initView() {
        // Callers must put an int extra named "refundId"; the request and the RefundDetailActivity
        // link both reuse this value.
        refundId = getIntent().getExtras().getInt("refundId");

        // Each value is cast to String with "" as the default, so the preferences must hold these
        // keys as strings.
        userId= (String) SharedPreferencesUtil.get(this, "userId", "");
        userName= (String) SharedPreferencesUtil.get(this, "userName", "");
        avatar= (String) SharedPreferencesUtil.get(this, "avatar", "");
        mobile= (String) SharedPreferencesUtil.get(this, "mobile", "");

    }

    @Override
    public void initData() {

        getReturnDetail();
    }

    /**
     * 获取详情数据
     */
    private void getReturnDetail() {
        GetDataFromServer.getInstance(this).getService()
                .getRefundDetail(refundId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses; that case
                        // returns silently with no toast and leaves the views unchanged.
                        if (response.body()==null){
                            return;
                        }
                        // The fastjson object is turned back into text and parsed with Gson; code
                        // 1 means success, and any other code shows the server's msg.
                        ReturnDetailBean returnDetailBean=new Gson().fromJson(response.body().toString(),ReturnDetailBean.class);
                        if (returnDetailBean.getCode() == 1) {
                            setDetailData(returnDetailBean.getData());
                        } else {
                            ToastUtil.toastForShort(ReturnDetailActivity.this, returnDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(ReturnDetailActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 设置详情数据
     */
    private void setDetailData(ReturnDetailBean.DataBean data) {
        goodsBean=data.getOrdergoods();

        int status= data.getCheck_status();
        int type =data.getType();
        int receiptStatus=data.getReceipt_status();
        int freightStatus=data.getFreight_status();
        // Status mapping, where && binds tighter than ||: check 10 shows 审核中 and check 30 shows
        // 审核拒绝. With check 20, type 20 and receipt not 20 it shows 退货中, while type 10, or type 20
        // with freight 20 and receipt 20, shows 已退款. For example, check 20, type 20, receipt 20
        // and freight 10 matches no branch, so tvType keeps its previous text.
        if (status==10){
            tvType.setText("审核中");
        }else if (status==20&&type==20&&receiptStatus!=20){
            tvType.setText("退货中");
        }
        else if (status==20&&(type==10||type==20&&freightStatus==20&&receiptStatus==20)){
            tvType.setText("已退款");
        }else if (status==30){
            tvType.setText("审核拒绝");
        }

        tvDate.setText(data.getOrder().getPay_time_text());

        // Glide.with throws for a destroyed activity, so each image load is skipped when
        // CommonUtils.isDestroy returns true.
        if (!CommonUtils.isDestroy(this)){
            Glide.with(ReturnDetailActivity.this).load(data.getManystoreshop().getLogo()).into(ivStore);
        }

        // storeName and shopId are kept in fields alongside the store views filled below.
        storeName=data.getManystoreshop().getName();
        shopId=data.getManystoreshop().getId();
        tvStoreName.setText(data.getManystoreshop().getName());
        tvStoreClass.setText(data.getManystoreshop().getCredit_score_text());

        if (!CommonUtils.isDestroy(this)){
            Glide.with(ReturnDetailActivity.this).load(data.getOrdergoods().getImage()).into(ivGoods);
        }
        tvName.setText(data.getOrdergoods().getGoods_name());
        // INVISIBLE rather than GONE keeps the spec line's space, so the layout does not shift
        // when a product has no attributes.
        if (TextUtils.isEmpty(data.getOrdergoods().getGoods_attr())){
            tvSkuName.setVisibility(View.INVISIBLE);
        }else {
            tvSkuName.setVisibility(View.VISIBLE);
        }
        tvSkuName.setText(data.getOrdergoods().getGoods_attr());
        // Values are concatenated exactly as the server sends them; only the ¥ and X prefixes are
        // added.
        tvGoodsPrice.setText("¥"+data.getOrdergoods().getGoods_price());
        tvNum.setText("X"+data.getOrdergoods().getTotal_num());

        tvMoney.setText("¥"+data.getRefund_price());
        tvOrderNum.setText(data.getOrder().getOrder_no());
        tvTime.setText(data.getCreatetime_text());

        tvReason.setText(data.getRefund_reason());
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tvBack, R.id.tvService, R.id.clReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvService:
                Intent intent=new Intent(ReturnDetailActivity.this, WebChatActivity.class);
                startActivity(intent);
                break;
            case R.id.clReturn:
                // The same refundId passed in by the caller is forwarded to the refund detail
                // screen.
                startActivity(new Intent(ReturnDetailActivity.this, RefundDetailActivity.class).putExtra("refundId", refundId));
                break;
        }
    }


    /**
     * 跳转到客服聊天
     */
    private void getServiceChat() {
        // Builds a consult source carrying a product card and sets the shared UI avatar. It then
        // registers the user with Unicorn and opens the service session only from the success
        // callback.
        final ConsultSource source = new ConsultSource(null, "商城客服", null);
        // 商品信息
        source.productDetail = getProductDetail();

        CommonCache.ysfOptions.uiCustomization=uiCustomization();

        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        userInfo.data = userInfoData(userName, mobile, avatar).toJSONString();

        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                // 用户信息设置成功后打开客服会话
                Unicorn.openServiceActivity(ReturnDetailActivity.this, "商城客服", source);
            }

            @Override
            public void onFailed(int code) {
                getServiceChat();
            }

            @Override
            public void onException(Throwable exception) {

            }
        });

    }

    /**
     * Builds three visible entries with no display order (index -1): real_name, mobile_phone and
     * avatar.
     */
    public JSONArray userInfoData(String userName, String phone,String avatar) {
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", userName, false , -1));
        array.add(userInfoDataItem("mobile_phone", phone, false, -1));
        array.add(userInfoDataItem("avatar", avatar, false, -1));
        return array;
    }

    /**
     * 初始化个人信息
     */
    private JSONObject userInfoDataItem(String label, Object value, boolean hidden, int index) {
        // The optional keys are written only when they carry meaning; for example, hidden false
        // and index -1 produce just {"key", "value"}.
        JSONObject item = new JSONObject();
        item.put("key", label);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }
        // index 为负数时不设置展示顺序
        if (index >= 0) {
            item.put("index", index);
        }

        return item;
    }

    /**
     * 调整客服界面风格
     */
    private UICustomization uiCustomization() {
        // Created lazily and stored back in the shared CommonCache.ysfOptions, so later calls
        // reuse the same object; rightAvatar is overwritten on each call.
        UICustomization ui = CommonCache.ysfOptions.uiCustomization;
        if (ui == null) {
            ui = new UICustomization();
            CommonCache.ysfOptions.uiCustomization = ui;
        }
        ui.rightAvatar=avatar;
        return ui;
    }
    /**
     * 设置商品信息
     */
    private ProductDetail getProductDetail() {
        // Reads goodsBean, so a detail response must have been applied first; the goods name
        // serves as both title and description.
        ProductDetail.Builder builder = new ProductDetail.Builder();
        // 商品标题
        builder.setTitle(goodsBean.getGoods_name());
        // 商品描述
        builder.setDesc(goodsBean.getGoods_name());
        // 商品图片地址
        builder.setPicture(goodsBean.getImage());
        builder.setNote("");
        builder.setShow(1);
        builder.setExt("发送");
        builder.setSendByUser(true);
        builder.setCardType(0);
        // The numeric goods id is turned into a String by concatenation.
        builder.setGoodsId(goodsBean.getGoods_id()+"");
        return builder.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches whenever the screen returns to the foreground, for example after coming back
        // from RefundDetailActivity, so a changed status is shown.
        getReturnDetail();
    }
}
