/*
 * Collects a receiver name, phone, three-level area and detail line. It then adds a new address
 * or, when type is 2, edits the one with the given id. The province tree is fetched on start and
 * drives a chain of three picker dialogs; a map pick returned with result code 1005 fills the area
 * and detail instead. Editing also loads the saved address into the form first. Saving checks the
 * fields in order, sends province, city and region with the rest, and closes the screen only when
 * the server replies with code 1.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.dialog.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增(type 1)或编辑(type 2，带地址 id)收货地址。地区从地区列表逐级选，或在地图上选点（MapviewActivity，结果码 1005）
 */
public class NewAddressActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvMap)
    TextView tvMap;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * 2 means edit; any other value, including the 0 that a missing extra gives, saves as a new
     * address.
     */
    private int type;
    private int id;
    /**
     * The committed area sent on save. All three are set together by the last picker step, the map
     * result or the loaded address.
     */
    private String province = "";
    private String city = "";
    private String region = "";
    /**
     * Picks from the first two dialogs are parked here and copied into province and city only when
     * a region is chosen. Backing out midway therefore leaves the committed area untouched.
     */
    private String pendingProvince = "";
    private String pendingCity = "";
    /**
     * 省市区三级列表：[{name, childlist:[{name, childlist:[{name}]}]}]
     */
    private JSONArray areaList;

    @Override
    public int intiLayout() {
        return R.layout.activity_new_address;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        // getExtras() must be non-null, so whoever starts this screen has to put at least one
        // extra on the intent.
        type = getIntent().getExtras().getInt("type");
        id = getIntent().getExtras().getInt("id");
        titleLeftTwoTv.setText(type == 2 ? "编辑收货地址" : "新增收货地址");
    }

    @Override
    public void initData() {
        getProvince();
        if (type == 2) {
            getAddressDetail();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.title_left_one_btn, R.id.tvArea, R.id.tvMap, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvArea:
                // With no tree yet, because the first request is still pending or has failed, the
                // tap only starts another request. The user must tap again once it has loaded.
                if (areaList != null) {
                    showAreaDialog(areaList, 0);
                } else {
                    getProvince();
                }
                break;
            case R.id.tvMap:
                // The reply is matched in onActivityResult by result code, not by this request
                // code.
                startActivityForResult(new Intent(this, MapviewActivity.class), 1005);
                break;
            case R.id.tvSave:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detail = etDetail.getText().toString().trim();
                // Checks run in form order and stop at the first empty field with its own toast.
                // Values are trimmed, so spaces alone count as empty.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastForShort(this, "请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "请输入手机号");
                    return;
                }
                // region stays empty until one of the three area paths runs, so it stands in for
                // the whole area here.
                if (TextUtils.isEmpty(region)) {
                    ToastUtil.toastForShort(this, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.toastForShort(this, "请输入详细地址");
                    return;
                }
                saveAddress(name, phone, detail, cbDefault.isChecked() ? 1 : 0);
                break;
        }
    }

    /**
     * 逐级选地区：level 0 省、1 市、2 区，选完区后显示在 tvArea
     */
    private void showAreaDialog(JSONArray list, int level) {
        // Names are collected in list order, so the position the dialog returns indexes the same
        // JSONArray.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            names.add(list.optJSONObject(i).optString("name"));
        }
        String[] titles = {"选择省份", "选择城市", "选择区县"};
        new EaseAlertDialog(this, titles[level], null, names, null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(int result, Bundle bundle) {
                // 返回键也回调 2，但不带选中位置
                if (result != 2 || bundle == null) return;
                org.json.JSONObject item = list.optJSONObject(bundle.getInt("position"));
                if (level == 0) {
                    pendingProvince = item.optString("name");
                    // Goes one level down into the chosen province's childlist; the next dialog
                    // opens from inside this callback.
                    showAreaDialog(item.optJSONArray("childlist"), 1);
                } else if (level == 1) {
                    pendingCity = item.optString("name");
                    showAreaDialog(item.optJSONArray("childlist"), 2);
                } else {
                    // Only the third pick commits, copying the parked names. Choosing A, then B,
                    // then C shows "ABC" in tvArea, joined with no separator.
                    province = pendingProvince;
                    city = pendingCity;
                    region = item.optString("name");
                    tvArea.setText(province + city + region);
                }
            }
        }, false, false, true, -1).show();
    }

    /**
     * 地图选点返回省、市、区和详细地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so any activity that finishes with 1005 and data fills the
        // area and also overwrites the detail field.
        if (resultCode == 1005 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            region = data.getStringExtra("area");
            tvArea.setText(province + city + region);
            etDetail.setText(data.getStringExtra("detail"));
        }
    }

    private void getProvince() {
        GetDataFromServer.getInstance(this).getService().getProvince().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    // The body is re-read as an org.json object to use the opt accessors, which
                    // return defaults instead of throwing on absent keys.
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code") == 1) {
                        // Stored only on code 1. On any other reply or a failure, areaList stays
                        // null and the next tvArea tap retries.
                        areaList = object.optJSONArray("data");
                    } else {
                        ToastUtil.toastForShort(NewAddressActivity.this, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(NewAddressActivity.this, "地区加载失败，请重试");
            }
        });
    }

    /**
     * 编辑时填入原地址：data.detail.{name, phone, province, city, region, detail, isdefault}
     */
    private void getAddressDetail() {
        GetDataFromServer.getInstance(this).getService().getAddressDetail(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    if (object.optInt("code") == 1) {
                        // Read from data.detail. The area fields are set directly, without the
                        // parked copies, since all three arrive together.
                        org.json.JSONObject detail = object.optJSONObject("data").optJSONObject("detail");
                        etName.setText(detail.optString("name"));
                        etPhone.setText(detail.optString("phone"));
                        province = detail.optString("province");
                        city = detail.optString("city");
                        region = detail.optString("region");
                        tvArea.setText(province + city + region);
                        etDetail.setText(detail.optString("detail"));
                        // optString also turns a numeric 1 into "1", so the check works whether
                        // isdefault arrives as a number or a string.
                        cbDefault.setChecked("1".equals(detail.optString("isdefault")));
                    } else {
                        ToastUtil.toastForShort(NewAddressActivity.this, object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed load leaves the form as it was, with no message.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * type 2 修改，否则新增；成功后关闭，AddressActivity 在 onResume 中重新加载列表
     */
    private void saveAddress(String name, String phone, String detail, int isdefault) {
        // type 2 sends the edit with id; any other type adds, using the same fields without id.
        Call<JSONObject> call = type == 2
                ? GetDataFromServer.getInstance(this).getService().getAddressEdit(id, name, phone, isdefault, province, city, region, detail)
                : GetDataFromServer.getInstance(this).getService().getAddAddress(name, phone, isdefault, province, city, region, detail);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body gives no toast and keeps the screen open, so the user may save
                // again.
                if (response.body() == null) return;
                try {
                    org.json.JSONObject object = new org.json.JSONObject(response.body().toString());
                    // The server's msg is shown for success and error alike; only code 1 closes
                    // the screen.
                    ToastUtil.toastForShort(NewAddressActivity.this, object.optString("msg"));
                    if (object.optInt("code") == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(NewAddressActivity.this, "网络异常，保存失败");
            }
        });
    }
}
