/*
 * Adapter that reads the list it was given by position; each cell is an ImageView laid out at the
 * sticker's own pixel size times scale.
 */
package com.renrara.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid cells of the sticker panel, one image a sticker, each shown at the screen's scale of the
 * canvas (designWidth wide) that the artwork is drawn for.
 */
public class StickerAdapter extends BaseAdapter {

    private final Context context;
    private final List<Bitmap> stickers;
    private final float scale;

    public StickerAdapter(Context context, List<Bitmap> stickers, int designWidth) {
        this.context = context;
        this.stickers = stickers;
        // Example: a 1080-pixel-wide screen and designWidth 720 give 1.5, so a 100 by 60 sticker
        // shows at 150 by 90.
        this.scale = (float) context.getResources().getDisplayMetrics().widthPixels / designWidth;
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        Bitmap sticker = stickers.get(position);
        // Set on every call since a recycled cell may have held a sticker of another size; the
        // casts truncate fractions.
        imageView.setLayoutParams(new AbsListView.LayoutParams((int) (sticker.getWidth() * scale),
                (int) (sticker.getHeight() * scale)));
        imageView.setImageBitmap(sticker);
        return imageView;
    }
}
