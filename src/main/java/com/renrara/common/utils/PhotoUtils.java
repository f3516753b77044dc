/*
 * Bitmap helpers: loadImage decodes a content Uri in two passes, bounds first and then pixels at a
 * sample size chosen from them; scaleImage resizes to a target longer edge.
 */
package com.renrara.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renrara.common.R;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

    public static int getImagePreviewSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.image_preview_size);
    }

    /**
     * Returns a copy whose longer edge is size pixels, with the ratio kept.
     */
    public static Bitmap scaleImage(Bitmap bitmap, int size) {
        float scale = (float) size / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Example: 400 by 200 at size 100 gives scale 0.25 and 100 by 50; Math.max keeps a 1000 by
        // 1 image from rounding to zero height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes the image with the smallest power-of-two sample size that keeps width x height
     * within maxPixels.
     */
    public static Bitmap loadImage(Context context, Uri uri, int maxPixels) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);

        options.inSampleSize = 1;
        // Example: 4000 by 3000 with maxPixels 1,000,000 gives 12M at 1, then 3M at 2, then
        // 750,000 at 4, which fits; the long cast keeps the product from overflowing int.
        while ((long) (options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize) > maxPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(context, uri, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + uri);
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Each pass opens a fresh stream because decoding consumes it; a null stream becomes an
        // IOException.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                throw new IOException("Cannot open image " + uri);
            }
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }
}
