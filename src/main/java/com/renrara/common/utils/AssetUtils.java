package com.renrara.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {

    /**
     * Decodes an image from the assets. Encrypted assets cannot be read: this build has no
     * decoder for them.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath, boolean encrypted) throws IOException {
        if (encrypted) {
            throw new IOException("No decoder for encrypted asset " + filePath);
        }
        try (InputStream stream = context.getAssets().open(filePath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                throw new IOException("Not an image: " + filePath);
            }
            return bitmap;
        }
    }
}
