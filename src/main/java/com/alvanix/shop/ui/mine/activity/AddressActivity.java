/*
 * Lists delivery addresses fetched from the server in a RecyclerView and lets the user add, edit,
 * delete or set a default address, or, when opened with type 2, pick one. getAddress loads the
 * list through the GetDataFromServer service, parses it with Gson and replaces the contents of
 * listBeans. That is the list handed to AddressAdapter and indexed by every item callback. Delete
 * and set-default each call their endpoint and, when the reply's code is 1, call getAddress again
 * so the list shows the change. Adding and editing open NewAddressActivity, and onResume reloads
 * the list on each return.
 */
package com.alvanix.shop.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.ui.mine.adapter.AddressAdapter;
import com.alvanix.shop.ui.mine.bean.AddressBean;
import com.alvanix.shop.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llAdd)
    LinearLayout llAdd;
    /**
     * Mode taken from the launching Intent: 2 makes tapping an address return it to the caller,
     * and any other value makes that tap do nothing here.
     */
    private int type;
    private AddressAdapter addressAdapter;
    /**
     * Changed in place and never reassigned, because this same object was given to AddressAdapter
     * and the position callbacks index into it.
     */
    private List<AddressBean.DataBean.ListBean> listBeans = new ArrayList<>();
    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("收货地址");
        // The launching Intent must carry extras; a missing "type" key reads as 0, which is not
        // selection mode.
        type = getIntent().getExtras().getInt("type");
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this,listBeans);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnAddressItemClickListener(new AddressAdapter.OnAddressItemClickListener() {
            @Override
            public void onAddressClick(int position) {
                String province = listBeans.get(position).getProvince();
                String city = listBeans.get(position).getCity();
                String region = listBeans.get(position).getRegion();
                String address = listBeans.get(position).getDetail();
                // Returns result code 1001 with three extras, then finishes so control goes back
                // to the caller. address joins province, city, region and detail with no
                // separator; info is the name, four spaces, then the phone; id is the address id.
                if (type == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("address", province + city + region + address);
                    intent.putExtra("info", listBeans.get(position).getName() + "    " + listBeans.get(position).getPhone());
                    intent.putExtra("id", listBeans.get(position).getAddress_id());
                    setResult(1001, intent);
                    finish();
                }
            }

            @Override
            public void onDeleteClick(int position) {
                getAddressDelete(listBeans.get(position).getAddress_id());
            }

            @Override
            public void onEditClick(int position) {
                // type 2 tells NewAddressActivity to edit the address with this id; onClick uses
                // type 1 for a new address.
                startActivity(new Intent(AddressActivity.this,NewAddressActivity.class).putExtra("id",listBeans.get(position).getAddress_id()).putExtra("type",2));
            }

            @Override
            public void onDefaultClick(int position) {
                getAddressDefault(listBeans.get(position).getAddress_id());
            }
        });
    }

    private void getAddressDefault(int id) {
        GetDataFromServer.getInstance(AddressActivity.this).getService().getAddressDefault(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, which Retrofit gives for a non-2xx reply, returns silently with no
                // toast.
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body is re-serialised and parsed with org.json only to read code and
                    // msg; optInt gives 0 when code is missing, so such a reply counts as a
                    // failure and only its msg is shown.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.toastForShort(AddressActivity.this, jsonObject.optString("msg"));
                        // Reloads the whole list so the new default shows, rather than editing
                        // listBeans locally.
                        getAddress();
                    } else {
                        ToastUtil.toastForShort(AddressActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void getAddressDelete(int id) {
        GetDataFromServer.getInstance(AddressActivity.this).getService().getAddressDelete(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response.body().toString());
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.toastForShort(AddressActivity.this, jsonObject.optString("msg"));
                        // The deleted entry disappears through a full refetch rather than a local
                        // removal, so positions keep matching the server's order.
                        getAddress();
                    } else {
                        ToastUtil.toastForShort(AddressActivity.this, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {
        getAddress();
    }

    @Override
    public void initListener() {

    }

    private void getAddress(){
        GetDataFromServer.getInstance(AddressActivity.this).getService().getAddress().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if(response.body() == null)
                    return;
                String s = response.body().toString();
                // Gson maps the whole body onto AddressBean; only code 1 counts as success, and
                // any other code shows the server's msg and leaves the current list unchanged.
                AddressBean addressBean = new Gson().fromJson(s, AddressBean.class);
                if(addressBean.getCode() == 1){
                    List<AddressBean.DataBean.ListBean> list = addressBean.getData().getList();
                    setAddressData(list);
                } else {
                    ToastUtil.toastForShort(AddressActivity.this,addressBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * list must be non-null, since addAll throws NullPointerException otherwise; an empty list
     * clears every row from the screen.
     */
    private void setAddressData(List<AddressBean.DataBean.ListBean> list) {
        if(listBeans != null)
            listBeans.clear();
        listBeans.addAll(list);
        // Uses a full refresh because, after a delete or a change of default, any position may
        // have shifted.
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_address;
    }

    @OnClick({R.id.title_left_one_btn,R.id.llAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.llAdd:
                startActivity(new Intent(AddressActivity.this,NewAddressActivity.class).putExtra("type",1));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including after NewAddressActivity closes, so added
        // or edited addresses appear.
        getAddress();
    }
}
