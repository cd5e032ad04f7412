/*
 * Drives a grid of picked media. The items come from setList, and while fewer than selectMax are
 * present an extra add cell follows them. Tapping the add cell calls the listener given to the
 * constructor. Tapping an item's delete icon removes it from the list and animates the removal,
 * and tapping the item itself reports its position through OnItemClickListener. Each thumbnail
 * comes from the cropped, compressed or original path, and audio gets a fixed placeholder.
 */
package com.sybetra.ly.android.adapter.wq;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sybetra.ly.android.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types from getItemViewType: TYPE_CAMERA marks the add cell and TYPE_PICTURE a media
     * item. Both inflate the same layout.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    /**
     * After setList this is the caller's own list object, so deletions here also shrink the
     * caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on shown items; once the list reaches this count, the add cell disappears.
     */
    private int selectMax = 9;
    protected OnItemClickListener mItemClickListener;
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 设置可选择的位置数
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the reference without notifying, so callers must refresh the adapter after setting a
     * new list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    /**
     * With selectMax 9, three items give a count of 4 with the add cell last, and nine items give
     * a count of 9 with no add cell.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choose_media, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 判断是否为添加图片item
     */
    private boolean isShowAddItem(int position) {
        // The add cell sits at index list.size(), one past the last item. When the list is full
        // the count stops before that index, so no position maps to it.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The add cell hides the delete icon with INVISIBLE, which keeps its space in the layout.
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.media_add_ic);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.iv_del.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_del.setVisibility(View.VISIBLE);
            viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after earlier removals shift the items.
                    int index = viewHolder.getAdapterPosition();
                    // 这里有时会返回-1造成数据下标越界
                    if (index != -1) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the cells from index onward so the shifted items and the add
                        // cell pick up their new positions.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);

            int mimeType = media.getMimeType();
            String path = "";
            // Chooses the file to display. A crop that was not compressed shows the cut path, any
            // compressed media shows the compress path, and everything else uses the original
            // path.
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

            // The logging below reports the compressed size in kilobytes and the media paths.
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            if (mimeType == PictureMimeType.ofAudio()) {
                ContextCompat.getDrawable(context, R.drawable.picture_audio);
            } else {
                ContextCompat.getDrawable(context, R.drawable.video_icon);
            }
            // Audio gets a fixed placeholder. Other media load through Glide, center-cropped, with
            // both source and result cached on disk.
            if (mimeType == PictureMimeType.ofAudio()) {
                viewHolder.mImg.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.media_add_ic)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.mImg);
            }

            // itemView 的点击事件
            if (mItemClickListener != null) {
                // The item listener is attached only if it was set before binding; a listener set
                // later reaches an item only after that item is rebound.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });

            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg, iv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.fiv);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

}
