/*
 * Shows a list of image URLs as circular avatars. Each row is inflated from a layout, and the
 * holder looks up its views when it is built. Binding loads the row's URL with Glide and sets the
 * frame's right margin so that neighbouring avatars overlap, except after the last one.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ViewerAvatarAdapter extends RecyclerView.Adapter<ViewerAvatarAdapter.AvatarViewHolder> {
    private Context context;
    /**
     * Image URLs, one per row. If this is null the adapter reports zero items, so no row is ever
     * bound.
     */
    private List<String> listBeans;
    private OnAvatarItemClickListener avatarItemClickListener;

    public void setAvatarItemClickListener(OnAvatarItemClickListener avatarItemClickListener) {
        this.avatarItemClickListener = avatarItemClickListener;
    }

    public ViewerAvatarAdapter(Context context, List<String> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_viewer_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default) //占位图，在加载出术时先出现
                .fallback(R.drawable.icon_group_null) //当url地址为空时
                .error(R.drawable.icon_error); //加载错时使用的图片

        Glide.with(context).load(listBeans.get(position)).apply(options).into(holder.civAvatar);
        // Every row but the last gets a right margin of -40 pixels, which pulls the next avatar
        // over it. For example, with three URLs, positions 0 and 1 get -40 and position 2 gets 0.
        // Both branches set the margins because a recycled holder may still carry the other case's
        // value.
        if (position == listBeans.size() - 1) {
            setMargins(holder.flAvatar, 0, 0, 0, 0);
        } else {
            setMargins(holder.flAvatar, 0, 0, -40, 0);
        }
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Margins change only when the layout params support them; otherwise the call does
        // nothing.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flAvatar)
        FrameLayout flAvatar;
        @BindView(R.id.civAvatar)
        CircleImageView civAvatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAvatarItemClickListener {
        public void onAvatarItemClick(int position);
    }
}
