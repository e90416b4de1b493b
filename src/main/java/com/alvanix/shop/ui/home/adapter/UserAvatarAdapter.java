/*
 * Shows a row of avatars from a list of image strings that Glide loads, each in a circular image
 * view inside a FrameLayout. Every item but the last gets a right margin of -40 pixels, pulling
 * the next avatar 40 pixels closer so they overlap. A tap on an avatar reports its position to the
 * one OnAvatarItemClickListener, if one is set.
 */
package com.alvanix.shop.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvanix.shop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserAvatarAdapter extends RecyclerView.Adapter<UserAvatarAdapter.AvatarViewHolder> {

    private Context context;
    private OnAvatarItemClickListener avatarItemClickListener;
    private List<String> listBeans;

    public UserAvatarAdapter(Context context, List<String> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setAvatarItemClickListener(OnAvatarItemClickListener avatarItemClickListener) {
        this.avatarItemClickListener = avatarItemClickListener;
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_viewer_avatar, parent, false);
        return new AvatarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, final int position) {
        // Glide shows icon_default while loading, icon_group_null when the string is null, and
        // icon_error when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)
                .fallback(R.drawable.icon_group_null)
                .error(R.drawable.icon_error);
        Glide.with(context).load(listBeans.get(position)).apply(options).into(holder.civAvatar);
        // Both branches set the margin because recycled holders keep it: with three avatars,
        // positions 0 and 1 get right margin -40 and position 2 gets 0, so a holder moved from the
        // middle to the end loses its overlap.
        if (position==listBeans.size()-1){
            setMargins(holder.flAvatar,0,0,0,0);
        }else {
            setMargins(holder.flAvatar,0,0,-40,0);
        }
        holder.civAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (avatarItemClickListener != null) {
                    avatarItemClickListener.onAvatarItemClick(position);
                }
            }
        });
    }

    /**
     * Changes margins only when the view's layout params support them and otherwise does nothing;
     * values are in pixels, and requestLayout makes the new margins take effect.
     */
    private void setMargins (View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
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

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAvatarItemClickListener {
        void onAvatarItemClick(int pos);
    }
}
