/*
 * Lists the open pintuan orders of a product. Each row shows the user nickname, up to two avatars,
 * how many people are still needed, and a countdown to the order's end time. onBindViewHolder
 * works out the remaining time from the entry's end time and the current clock. It then starts a
 * CountDownTimer that rewrites tvTimer each second and records that timer in timerMap under the
 * position, so a later bind of the same position, or onDestroy, can cancel it. The owner must call
 * onDestroy when the list goes away, or the recorded timers keep ticking.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvanix.shop.R;
import com.alvanix.shop.ui.home.bean.GroupDetailBean;
import com.alvanix.shop.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.ProductViewHolder> {

    private Context context;
    private List<GroupDetailBean.DataBean.PintuanListBean> listBeans;

    /**
     * The timer last started for each position, keyed by the position as a string. It is used to
     * cancel a position's earlier timer on rebind, and all timers in onDestroy.
     */
    HashMap<String, CountDownTimer> timerMap = new HashMap<>();
    /**
     * Every position key bound so far, in first-bind order and without duplicates; onDestroy walks
     * it to reach the timers in timerMap.
     */
    ArrayList<String> timerKeyList = new ArrayList<>();

    /**
     * Last remaining milliseconds per pintuan order id. A rebound row recomputes its countdown
     * from the end time.
     */
    HashMap<String, Long> secondsMap = new HashMap<>();

    public ProductGroupAdapter(Context context, List<GroupDetailBean.DataBean.PintuanListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Optional; while it is null, taps on a row's tvOrderGroup do nothing.
     */
    private OnGroupEnterItemClickListener onGroupEnterItemClickListener;

    public void setOnGroupEnterItemClickListener(OnGroupEnterItemClickListener onGroupEnterItemClickListener) {
        this.onGroupEnterItemClickListener = onGroupEnterItemClickListener;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_group, viewGroup, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, final int position) {

        holder.tvName.setText(listBeans.get(position).getUser_nickname());
        // A need count of 0 shows the success text and hides the timer; any other count shows the
        // text for the people still needed.
        if (listBeans.get(position).getNeed_user_num() == 0) {
            holder.tvPeople.setText("拼团成功");
            holder.tvTimer.setVisibility(View.GONE);
        } else {
            String need = "还差" + listBeans.get(position).getNeed_user_num() + "人";
            SpannableString builder = new SpannableString(need + "成团");
            // The span runs from index 2 to the end of need, which covers the count and the
            // character after it. For a count of 3, need is 还差3人 with length 4, so characters 2
            // and 3 (3人) get the color text_F41C2D. For 12 the length is 5 and 12人 is colored.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_F41C2D)), 2,
                    need.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvPeople.setText(builder);
        }

        List<String> stringList = new ArrayList<>();
        stringList.clear();
        // At most the first two avatars are shown: a list of five gives its first two, and a list
        // of two or fewer is copied whole.
        if( listBeans.get(position).getUser_avatar().size() > 2) {
            for(int i = 0; i < 2; i ++) {
                stringList.add(listBeans.get(position).getUser_avatar().get(i));
            }
        } else {
            stringList.addAll(listBeans.get(position).getUser_avatar());
        }
        // A new avatar adapter and a horizontal layout manager are set on every bind, replacing
        // whatever a recycled holder showed before.
        ViewerAvatarAdapter avatarAdapter = new ViewerAvatarAdapter(context, stringList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.rvTitle.setLayoutManager(linearLayoutManager);
        holder.rvTitle.setAdapter(avatarAdapter);
        avatarAdapter.notifyDataSetChanged();

        // The listener reports the position captured at this bind, not the holder's current
        // adapter position.
        holder.tvOrderGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGroupEnterItemClickListener != null) {
                    onGroupEnterItemClickListener.onEnterClick(position);
                }
            }
        });

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The end time is turned into a date string and compared with the current time, formatted
        // the same way, to get the remaining time. That value is passed to CountDownTimer as
        // milliseconds.
        String endTime = DateUtils.stampToDateTime(listBeans.get(position).getPintuan_end_time());
        long seconds = 0;
        try {
            // If the difference cannot be computed, seconds stays 0. The timer started below then
            // finishes at once without a tick, and tvTimer keeps its previous text.
            seconds = DateUtils.residueTimeout(endTime, formatter.format(curDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Timers are tracked per adapter position, not per order id.
        String key = String.valueOf(position);
        if (!timerKeyList.contains(key)) {
            timerKeyList.add(key);
        }

        if (holder.countDownTimer != null) { //防止出现回收的itemView的倒计时仍在进行的情况 被取消倒计时
            holder.countDownTimer.cancel();
        }

        // Every bind starts the timer from the time computed from the end time.
        if (secondsMap.get(listBeans.get(position).getPintuan_order_id()) == null) {
            // Counts down from seconds in 1000 ms steps. Each tick formats the remaining
            // milliseconds through getTimeStr and stores them in secondsMap under the order id
            // found at position when the tick fires.
            holder.countDownTimer = new CountDownTimer(seconds, 1000) {
                @Override
                public void onTick(long interval) {
                    holder.tvTimer.setText("剩余" + getTimeStr(interval));
                    Log.e("aaa", "" + interval);
                    secondsMap.put(listBeans.get(position).getPintuan_order_id(), interval);

                }

                @Override
                public void onFinish() {

                }
            }.start();
        } else {
            holder.countDownTimer = new CountDownTimer(seconds, 1000) {
                @Override
                public void onTick(long interval) {
                    holder.tvTimer.setText("剩余" + getTimeStr(interval));

                    secondsMap.put(listBeans.get(position).getPintuan_order_id(), interval);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }

        // If this position was last bound to a different holder, that holder's timer is cancelled,
        // so only one recorded timer per position keeps writing. The map then points to the new
        // timer.
        CountDownTimer oldTimer = timerMap.get(key);
        if (oldTimer != null && oldTimer != holder.countDownTimer) {
            oldTimer.cancel();
        }
        timerMap.put(key, holder.countDownTimer);
    }

    /**
     * 时间转换成需要的格式
     *
     * @param timeI 剩余毫秒数
     * @return 最终需要的格式
     */
    private String getTimeStr(long timeI) {
        String dayStr = "";
        // Splits the milliseconds into whole days, hours, minutes and seconds by repeated division
        // and subtraction, then pads hours, minutes and seconds to two digits. For 90061000 ms: 1
        // day, leaving 3661000, which gives 1 hour, leaving 61000, which gives 1 minute and 1
        // second. The result is 1天 01:01:01. With 0 days the day part is left off, as in 01:01:01.
        long day = timeI / (24 * 60 * 60 * 1000);
        timeI = timeI - day * (24 * 60 * 60 * 1000);
        long hour = timeI / (60 * 60 * 1000);
        timeI = timeI - hour * (60 * 60 * 1000);
        long min = timeI / (60 * 1000);
        timeI = timeI - min * (60 * 1000);
        long s = timeI / 1000;

        String hourStr = String.valueOf(hour);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minStr = String.valueOf(min);
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }
        String sStr = String.valueOf(s);
        if (sStr.length() == 1) {
            sStr = "0" + sStr;
        }

        if (day == 0) {
            dayStr = hourStr + ":" + minStr + ":" + sStr;
        } else {
            dayStr = day + "天 " + hourStr + ":" + minStr + ":" + sStr;
        }
        return dayStr;
    }

    /**
     * Cancels every timer still recorded in timerMap; both collections keep their entries
     * afterwards.
     */
    public void onDestroy() {
        for (int j = 0; j < timerKeyList.size(); j++) {
            if (timerKeyList.get(j) != null && timerMap.get(timerKeyList.get(j)) != null) {
                CountDownTimer countDownTimer = timerMap.get(timerKeyList.get(j));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return listBeans == null ? 0 : listBeans.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvTitle)
        RecyclerView rvTitle;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvOrderGroup)
        TextView tvOrderGroup;
        @BindView(R.id.tvPeople)
        TextView tvPeople;
        @BindView(R.id.tvTimer)
        TextView tvTimer;

        /**
         * The timer currently writing to this holder's tvTimer; on each bind it is cancelled and
         * replaced.
         */
        CountDownTimer countDownTimer; // 倒计时

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on a row's tvOrderGroup, together with the position bound at that time.
     */
    public interface OnGroupEnterItemClickListener {
        void onEnterClick(int position);
    }
}
