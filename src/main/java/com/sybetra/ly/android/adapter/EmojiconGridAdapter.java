/*
 * Fills a grid of emojicons through ArrayAdapter, reusing convertView when one is given and
 * otherwise inflating a layout chosen by the adapter's emojicon type. Each cell gets an optional
 * name and an image taken from a delete sentinel, a drawable id or a path loaded with GlideUtil.
 */
package com.sybetra.ly.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.emjo.Emojicon;
import com.sybetra.ly.android.glide.GlideUtil;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<Emojicon> {

    private Emojicon.Type emojiconType;

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<Emojicon> objects, Emojicon.Type emojiconType) {
        super(context, textViewResourceId, objects);
        this.emojiconType = emojiconType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The layout is chosen only when inflating; emojiconType is fixed per adapter, so
            // reused views always match it.
            if (emojiconType == Emojicon.Type.BIG_EXPRESSION)
                view = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
            else
                view = View.inflate(getContext(), R.layout.ease_row_expression, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_expression);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        Emojicon emojicon = getItem(position);
        // textView is checked for null because the cell is only filled when the inflated layout
        // has a tv_name view and the emojicon has a name.
        if (textView != null && emojicon.getName() != null) {
            textView.setText(emojicon.getName());
        }

        // The emoji text "em_delete_delete_expression" marks the delete key, which always shows
        // the delete drawable whatever icon data it has.
        if ("em_delete_delete_expression".equals(emojicon.getEmojiText())) {
            imageView.setImageResource(R.drawable.ease_delete_expression);
        } else {
            // A non-zero drawable id wins over a path; the path is loaded only when the id is 0,
            // with holder_small_image as both placeholder and error image.
            if (emojicon.getIcon() != 0) {
                imageView.setImageResource(emojicon.getIcon());
            } else if (emojicon.getIconPath() != null) {
                GlideUtil.loadImage(getContext(), emojicon.getIconPath(), imageView, R.drawable.holder_small_image, R.drawable.holder_small_image);
            }
        }

        return view;
    }

}
