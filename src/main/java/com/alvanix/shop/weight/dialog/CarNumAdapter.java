/*
 * Feeds a ListView strings shown in the platform's one-line item layout, colouring the row whose
 * position equals site.
 */
package com.alvanix.shop.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The choices of EaseAlertDialog's list; the one at site is the current choice, in red.
 */
public class CarNumAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    /**
     * A site outside 0 to count-1, such as -1, leaves every row in the normal colour.
     */
    private final int site;

    public CarNumAdapter(Context context, List<String> list, int site) {
        this.context = context;
        this.list = list;
        this.site = site;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1's root is a TextView, which the cast below relies on; a recycled
            // view is reused as is.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position));
        // Both colours are set each time, since a recycled view may still carry the highlight from
        // another position.
        textView.setTextColor(position == site ? Color.parseColor("#F41C2D") : Color.parseColor("#333333"));
        return convertView;
    }
}
