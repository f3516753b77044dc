/*
 * Tests shared helpers. PhotoPlaceholderParams turns pixel geometry into fractions of the frame.
 * PhotoUtils.loadImage downsamples a decoded image to stay within a pixel budget. The last test
 * checks that unreadable files, missing files and missing assets all surface as IOException. Test
 * images are written to the app cache directory and read back through file Uris.
 */
package com.renrara.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.common.utils.AssetUtils;
import com.renrara.common.utils.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void placeholderParamsGiveEdgesAndSizeAsFractionsOfTheFrame() {
        // The first two arguments act as a centre: 302 - 530/2 = 37 and 608 - 400/2 = 408. Each
        // edge and size is then divided by the 1024 frame side.
        PhotoPlaceholderParams params = new PhotoPlaceholderParams(302, 608, 530, 400, 0, 1024, 1024);
        assertEquals(37f / 1024, params.getX(), 1e-6);
        assertEquals(408f / 1024, params.getY(), 1e-6);
        assertEquals(530f / 1024, params.getWidth(), 1e-6);
        assertEquals(400f / 1024, params.getHeight(), 1e-6);
    }

    @Test
    public void loadImageTakesTheSmallestSampleWithinMaxPixels() throws IOException {
        File file = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 400 x 300 PNG, which the following assertions decode again.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // A budget of exactly 400 * 300 = 120000 pixels fits the full image, so it is decoded at
        // full width.
        assertEquals(400, PhotoUtils.loadImage(context, uri, 400 * 300).getWidth());
        // A budget of 29999 is one below 200 * 150 = 30000, so halving is not enough. The expected
        // 100 x 75 result is a quarter of each side.
        Bitmap sampled = PhotoUtils.loadImage(context, uri, 200 * 150 - 1);
        assertEquals(100, sampled.getWidth());
        assertEquals(75, sampled.getHeight());
    }

    @Test
    public void unreadableInputIsAnIOException() throws IOException {
        File text = new File(context.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        // The bytes are plain text, so decoding fails.
        assertThrows(IOException.class, () -> PhotoUtils.loadImage(context, Uri.fromFile(text), 1000));
        // The file does not exist, so opening the stream fails.
        assertThrows(IOException.class, () -> PhotoUtils.loadImage(context, Uri.fromFile(new File("/missing.png")), 1000));
        // No asset exists under this name.
        assertThrows(IOException.class, () -> AssetUtils.getBitmapFromAsset(context, "frames/missing.png", false));
        // With the last argument true, an IOException is expected even for this frame asset name.
        assertThrows(IOException.class, () -> AssetUtils.getBitmapFromAsset(context, "frames/frame01a.png", true));
    }
}
