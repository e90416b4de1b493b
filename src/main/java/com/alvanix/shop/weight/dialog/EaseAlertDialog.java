/*
 * Builds one alert dialog from a single layout that can show a title, a message, cancel and ok
 * buttons, an input box and a selectable list, each switched on by flags. The constructors store
 * settings and the touch-outside choice. onCreate inflates the layout, binds the views and applies
 * those settings, so they must be set before the dialog is first shown. User actions reach
 * AlertDialogUser.onResult with a code: 0 for cancel, 1 for ok, and 2 for a list pick or the back
 * key. Each call also passes a Bundle, which some paths replace with a new one.
 */
package com.alvanix.shop.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.utils.PhoneInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class EaseAlertDialog extends Dialog {

    private Context mContext;
    private AlertDialogUser user;
    private boolean showCancel = false;
    private boolean showOk = false;
    private boolean showList = false;
    private boolean showEdit = false;
    private String msg;
    private String title;
    /**
     * Passed unchanged to CarNumAdapter together with listData.
     */
    private int site = 0;
    private String cancelMsg;
    private String okMsg;
    private String hintMsg;
    private List<String> listData = new ArrayList<>();
    private DialogInterface.OnKeyListener keylistener = null;
    /**
     * Handed back in every callback; a list pick or an ok with the input box shown replaces it
     * with a fresh Bundle, so later callbacks see that one instead of the caller's.
     */
    private Bundle bundle;
    /**
     * Set only by the list constructor; while false, onCreate narrows the dialog container to 70%
     * of the display width.
     */
    private boolean isShowCarNum = false;
    private int type = 0;//1为左对齐

    /**
     * Read only when showEdit is set: "0" makes the input integer-only, any other non-empty value
     * must parse as an int and caps the digits after the point, and null or empty leaves the
     * layout's input type.
     */
    private String dotNum;//保留几位小数   0代表纯数字
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.alert_message)
    TextView alertMessage;
    @BindView(R.id.carnum_listview)
    ListView carnumListview;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.father_ll)
    LinearLayout fatherLl;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Uses the R.string.ts resource as the title; no callback and no button flags are set, so
     * neither button is made visible by onCreate.
     */
    public EaseAlertDialog(Context context, int msgId) {
        super(context);
        mContext = context;
        title = mContext.getResources().getString(R.string.ts);
        this.msg = context.getResources().getString(msgId);
        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, int titleId, int msgId) {
        super(context);
        mContext = context;
        this.title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, int titleId, int msgId,
                           Bundle bundle, AlertDialogUser user,
                           boolean showCancel, boolean showOk) {
        super(context);
        mContext = context;
        title = context.getResources().getString(titleId);
        this.msg = context.getResources().getString(msgId);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.showOk = showOk;
        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, String msg) {
        super(context);
        mContext = context;
        title = mContext.getResources().getString(R.string.ts);
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(Context context, String title, String msg) {
        super(context);
        mContext = context;
        this.title = title;
        this.msg = msg;
        setCanceledOnTouchOutside(true);
    }

    /**
     * type 1 left-aligns the message; cancelTouchOut decides whether a touch outside closes the
     * dialog.
     */
    public EaseAlertDialog(Context context, String title, String msg,
                           String cancelMsg, String okMsg, Bundle bundle,
                           AlertDialogUser user, boolean showCancel,
                           boolean showOk, boolean cancelTouchOut, int type) {
        super(context);
        mContext = context;
        this.title = title;
        this.msg = msg;
        this.cancelMsg = cancelMsg;
        this.okMsg = okMsg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.showOk = showOk;
        setCanceledOnTouchOutside(cancelTouchOut);
        this.type = type;
    }

    public EaseAlertDialog(Context context, String title, String msg,
                           String cancelMsg, String okMsg, Bundle bundle,
                           AlertDialogUser user, boolean showCancel,
                           boolean showOk, boolean showEdit, boolean cancelTouchOut, DialogInterface.OnKeyListener listener) {
        super(context);
        mContext = context;
        this.title = title;
        this.msg = msg;
        this.cancelMsg = cancelMsg;
        this.okMsg = okMsg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.showOk = showOk;
        this.showEdit = showEdit;
        setCanceledOnTouchOutside(cancelTouchOut);
        keylistener = listener;
    }

    /**
     * Input variant: deciNum becomes dotNum, hintMsg becomes the input hint, and the key listener
     * is attached at the end of onCreate.
     */
    public EaseAlertDialog(Context context, String title, String msg,
                           String cancelMsg, String okMsg, String hintMsg,
                           Bundle bundle, AlertDialogUser user,
                           boolean showCancel, boolean showOk, boolean showEdit, String deciNum, boolean cancelTouchOut, DialogInterface.OnKeyListener listener) {
        super(context);
        mContext = context;
        this.title = title;
        this.msg = msg;
        this.cancelMsg = cancelMsg;
        this.okMsg = okMsg;
        this.hintMsg = hintMsg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.showOk = showOk;
        this.showEdit = showEdit;
        this.dotNum = deciNum;
        setCanceledOnTouchOutside(cancelTouchOut);
        keylistener = listener;
    }

    /**
     * List variant: listData is kept by reference, and isShowCarNum keeps the container at the
     * layout's own width.
     */
    public EaseAlertDialog(Context context, String title, String msg,
                           List<String> listData, Bundle bundle,
                           AlertDialogUser user, boolean showCancel,
                           boolean showOk, boolean showList, int site) {
        super(context);
        this.mContext = context;
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        this.showOk = showOk;
        this.showList = showList;
        this.listData = listData;
        this.site = site;
        setCanceledOnTouchOutside(true);
        isShowCarNum = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.carnum_select_dialog);
        // The views exist only after setContentView, so binding must follow it; every @BindView
        // field is null before this point.
        ButterKnife.bind(this);

        if (!isShowCarNum) {
            // Example: with a reported display width of 1080 pixels the container gets (int) (1080
            // * 0.7) = 756 pixels.
            fatherLl.getLayoutParams().width = (int) (PhoneInfoUtil.getInstance().getDisplayWidth(mContext) * 0.7);
        }

        // 绑定事件监听
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_ok) {
                    onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    onCancel(v);
                }
            }
        };
        btnCancel.setOnClickListener(clickListener);
        btnOk.setOnClickListener(clickListener);

        // With a null or empty title the title view keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
            setTitle(title);
        }

        if (type == 1) {
            alertMessage.setGravity(Gravity.LEFT);
        }

        // 显示取消按钮
        if (showCancel) {
            // The divider is shown only together with the cancel button.
            btnCancel.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }

        // 显示确认按钮
        if (showOk) {
            btnOk.setVisibility(View.VISIBLE);
        }

        // Labels are replaced only when given; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(cancelMsg)) {
            btnCancel.setText(cancelMsg);
        }
        if (!TextUtils.isEmpty(okMsg)) {
            btnOk.setText(okMsg);
        }
        if (!TextUtils.isEmpty(msg)) {
            alertMessage.setText(msg);
            alertMessage.setVisibility(View.VISIBLE);
        } else {
            alertMessage.setVisibility(View.GONE);
        }

        if (showEdit) {
            if (!TextUtils.isEmpty(dotNum)) {
                if (dotNum.equals("0")) {
                    //纯数字
                    edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    //带小数的
                    edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                    // Keeps a decimal entry well formed while typing; every setText or delete
                    // below re-enters this same callback, so each branch must reach a state that
                    // changes nothing on the next pass.
                    edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                // A lone "." or ".0" becomes "0." with the cursor at the end; the
                                // "0." check below lets the re-entered call pass untouched.
                                if (s.toString().equals(".") || s.toString().equals(".0")) {
                                    edit.setText("0.");
                                    edit.setSelection(edit.getText().toString().length());
                                    return;
                                }
                                if (!s.toString().equals("0.")) {
                                    if (edit.getText().toString().contains(".")) {
                                        int index = edit.getText().toString().indexOf(".");
                                        // Example with dotNum "2" and text "3.456": the index is
                                        // 1, and 5 - 1 - 1 = 3 > 2, so the range [4, 5) is
                                        // removed, giving "3.45"; the re-entered call sees 2
                                        // digits and stops.
                                        if (edit.getText().toString().length() - index - 1 > Integer.valueOf(dotNum)) {
                                            edit.getText().delete(index + Integer.valueOf(dotNum) + 1, index + Integer.valueOf(dotNum) + 2);
                                        }
                                    }
                                }
                            } else {
                                // An emptied field is reset to "0"; the re-entered call finds no
                                // dot and changes nothing.
                                edit.setText("0");
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                }
            }
            if (!TextUtils.isEmpty(hintMsg)) {
                edit.setHint(hintMsg);
            }
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }

        if (showList) {
            carnumListview.setVisibility(View.VISIBLE);
            CarNumAdapter adapter = new CarNumAdapter(mContext, listData, site);
            carnumListview.setAdapter(adapter);
            carnumListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Closes before reporting; the picked index travels under "position" with code
                    // 2 in a new Bundle that also replaces the stored one.
                    dismiss();
                    if (user != null) {
                        bundle = new Bundle();
                        bundle.putInt("position", position);
                        user.onResult(2, bundle);
                    }
                }
            });
        } else {
            carnumListview.setVisibility(View.GONE);
        }
        // A Dialog's key listener sees key events before onKeyDown, so a listener that consumes
        // the back key stops the code-2 report below.
        if (null != keylistener) {
            setOnKeyListener(keylistener);
        }
    }

    /**
     * Returns true for every key, so all key-down events stop here; back reports code 2 with the
     * stored bundle, and this method does not call dismiss.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (user != null) {
                    user.onResult(2, bundle);
                }
                break;
        }
        return true;
    }

    /**
     * Dismisses, then reports code 1; with the input box shown, the trimmed text goes under
     * "input" in a new Bundle, otherwise the stored bundle is passed as is.
     */
    public void onOk(View v) {
        dismiss();
        if (user != null) {
            if (showEdit) {
                bundle = new Bundle();
                bundle.putString("input", edit.getText().toString().trim());
            }
            user.onResult(1, bundle);
        }
    }

    /**
     * Reports code 0 with the stored bundle, which is null for the constructors that take no
     * Bundle.
     */
    public void onCancel(View v) {
        dismiss();
        if (user != null) {
            user.onResult(0, bundle);
        }
    }

    /**
     * type is the result code: 0 cancel, 1 ok, 2 list pick or back key; bundle may be null.
     */
    public interface AlertDialogUser {
        void onResult(int type, Bundle bundle);
    }
}
