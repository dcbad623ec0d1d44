/*
 * Shows picked media as a grid of thumbnails, each with a delete button, followed by one "add"
 * tile while fewer than nine items are held. getItemCount adds the extra slot, and getItemViewType
 * gives that last slot the add layout. Thumbnail clicks report their position and add-tile clicks
 * go to the listeners set by the host. Deletions change the list passed to setList in place, so
 * the host sees them through its own reference or getList.
 */
package com.drarelio.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarelio.base.R;
import com.drarelio.base.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter produces two view types: type one for a media thumbnail and type two for the
 * trailing add tile.
 */
public class ImgSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //标记
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;

    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;

        private final ImageView mImgDelete;

        public MyHolder(View itemView) {
            super(itemView);

            mImgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_delete);

        }

    }

    class MyTWOHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLinearLayoutAdd;

        public MyTWOHolder(View itemView) {
            super(itemView);

            mLinearLayoutAdd = (LinearLayout) itemView.findViewById(R.id.ll_layout_add);
        }

    }

    /**
     * This is the caller's list as given to setList, not a copy; deletes here remove entries from
     * it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private ArrayList<String> mImgList;

    private OpenPhotoClickListener mOpenPhotoClickListener;

    private OnLookPhotoClickListener mOnLookPhotoClickListener;


    private final Context mContext;

    public ImgSelectListAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * With three items the count is four, so positions 0 to 2 match no tile and get type one, and
     * position 3 equals getItemCount() - 1 and gets type two. With an empty list, position 0 is
     * the only slot and becomes the add tile. With nine items there is no extra slot, so position
     * 8 hits the first branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == list.size() - 1) {
            return ITEM_TYPE_ONE;
        } else if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        }


        return ITEM_TYPE_ONE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new MyHolder(View.inflate(mContext, R.layout.adapter_img_select_list, null));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(View.inflate(mContext, R.layout.adapter_img_select_list_hint, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder)
            bindItemTWOMyHolder((MyTWOHolder) holder);

    }

    private void bindItemTWOMyHolder(MyTWOHolder holder) {

        // The add tile is hidden once nine items are held, matching the cap used in getItemCount.
        if (list.size() >= 9) {
            holder.mLinearLayoutAdd.setVisibility(View.GONE);
        } else {
            holder.mLinearLayoutAdd.setVisibility(View.VISIBLE);

        }

        holder.mLinearLayoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOpenPhotoClickListener != null) {
                    mOpenPhotoClickListener.OnOpenPhotoClick();

                }
            }
        });


    }

    private void bindItemMyHolder(MyHolder holder, int position) {
        // An entry that is null or has an empty path is left unbound and has no click handlers.
        LocalMedia media = list.get(position);
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        String path;
        // A cut-only image uses the cut path. Any compressed image uses the compressed path.
        // Otherwise the original path is used.
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        Object options = path;
        // 图片
        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
            options = Uri.parse(path);
        } else {
            options = path;
        }
        GlideLoader.load(options, holder.mImgIcon);


        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The captured position is the one from this bind. The full refresh afterwards
                // rebinds every row, so the remaining rows get new positions and the add tile
                // comes back below nine items.
                list.remove(position);
                notifyDataSetChanged();

            }

        });


        holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnLookPhotoClickListener != null) {
                    mOnLookPhotoClickListener.OnClick(position);
                }
            }
        });


    }


    /**
     * Nine is the cap: below it, one extra slot holds the add tile.
     */
    @Override
    public int getItemCount() {

        if (list.size() >= 9) {
            return list.size();
        } else {
            return list.size() + 1;
        }
    }


    public void setOnPhotoClickListener(OpenPhotoClickListener openPhotoClickListener) {
        mOpenPhotoClickListener = openPhotoClickListener;
    }


    public void setOnLookPhotoClickListener(OnLookPhotoClickListener LookPhotoClickListener) {
        mOnLookPhotoClickListener = LookPhotoClickListener;
    }


    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public interface OpenPhotoClickListener {

        void OnOpenPhotoClick();
    }


    public interface OnLookPhotoClickListener {

        void OnClick(int position);
    }

}
