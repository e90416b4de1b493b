/*
 * Binds a list of AddPicReceive entries into tiles and reports taps through OnItemClickLitener.
 * The adapter only displays state and never changes picList; the caller changes loading and
 * captureUrl and must notify the adapter afterwards. Each bind picks one of two looks: the add
 * tile, or a photo whose loading value decides the status text and whether delete is shown.
 */
package com.alvanix.shop.ui.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.shop.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Photo tiles with their upload state. The add tile asks for a new photo; a photo shows
 * "上传中" while uploading and can be deleted once its upload is done or failed; a failed one is
 * uploaded again on a tap.
 */
public class AddPictureAdapter extends RecyclerView.Adapter<AddPictureAdapter.PicViewHolder> {
    private Activity activity;
    private List<AddPicReceive> picList;
    private OnItemClickLitener onItemClickLitener;

    /**
     * Keeps the caller's list object, so the caller's changes show after a notify call.
     */
    public AddPictureAdapter(Activity activity, List<AddPicReceive> picList) {
        this.activity = activity;
        this.picList = picList;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_add_picture, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        AddPicReceive pic = picList.get(position);
        if (!pic.isType()) {
            // Clears the image because holders are recycled; without it the add tile could still
            // show a photo from an earlier bind.
            holder.ivPic.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(pic.getCaptureUrl()).into(holder.ivPic);
            holder.tvAdd.setVisibility(View.GONE);
            // With loading 1 the status is hidden and delete shown; 0 shows "上传中" and hides
            // delete; 2 shows the retry text with delete shown.
            holder.tvState.setVisibility(pic.isLoading() == 1 ? View.GONE : View.VISIBLE);
            holder.tvState.setText(pic.isLoading() == 0 ? "上传中" : "上传失败，点击重试");
            holder.tvDelete.setVisibility(pic.isLoading() == 0 ? View.GONE : View.VISIBLE);
        }
        // A tap on a photo at loading 0 or 1 does nothing. getAdapterPosition gives the entry's
        // current index even if items moved since this bind, and RecyclerView.NO_POSITION if it
        // was just removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener == null) {
                    return;
                }
                if (!pic.isType()) {
                    onItemClickLitener.onItemAddImgClick();
                } else if (pic.isLoading() == 2) {
                    onItemClickLitener.onImgUpdataFaile(holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemDelectClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        return picList == null ? 0 : picList.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvAdd;
        TextView tvState;
        TextView tvDelete;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvAdd = itemView.findViewById(R.id.tvAdd);
            tvState = itemView.findViewById(R.id.tvState);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }

    /**
     * Positions passed here index picList; the receiver decides what to pick, remove or upload
     * again, since the adapter changes nothing itself.
     */
    public interface OnItemClickLitener {
        void onItemAddImgClick();

        void onItemDelectClick(int pos);

        void onImgUpdataFaile(int pos);
    }
}
