/*
 * Tests MainActivity on its default frame: the permission request before the photo picker,
 * clearing photos and stickers, saving and sharing the frame image, leaving with back, and putting
 * a placed photo back after recreate. setUp keeps the controller so a test can recreate the
 * activity, and keeps the shared placeholderBitmapMap, which the activity fills and empties.
 * addCroppedPhoto acts as a finished crop for placeholder 0: it puts a 40x30 bitmap in the map and
 * delivers result code 101.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrara.application.AssetManager;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.lovephotoframes.R;
import com.renrara.multitouchimage.PhotoMultitouchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private Map<Integer, Bitmap> photos;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        photos = AssetManager.getInstance().placeholderBitmapMap;
    }

    /**
     * Returns the first PhotoPlaceholderLayout among the root's children, or null when there is
     * none.
     */
    private static ViewGroup placeholder(Activity activity) {
        ViewGroup root = activity.findViewById(R.id.imgContentRootView);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i) instanceof PhotoPlaceholderLayout)
                return (ViewGroup) root.getChildAt(i);
        return null;
    }

    /** What a finished crop hands back for the first placeholder. */
    private void addCroppedPhoto() {
        photos.put(0, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        AssetManager.getInstance().currentPlaceholderIndex = 0;
        activity.onActivityResult(101, Activity.RESULT_OK, null);
    }

    private void clickWithStorageGranted(int buttonId) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(buttonId).performClick();
    }

    @Test
    public void openPhotoRequestsPermissionThenPicksOnGrant() {
        placeholder(activity).performClick();
        // Tapping a placeholder without read permission asks for it with request code 110.
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The request is the only start: no picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A denied result only shows a toast and starts nothing.
        activity.onRequestPermissionsResult(110, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.msg_permission_denied), ShadowToast.getTextOfLatestToast());

        // The permission is granted in the shadow as well as reported in the result, so a check of
        // the actual permission agrees with it.
        shadowOf(activity.getApplication()).grantPermissions(READ);
        activity.onRequestPermissionsResult(110, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Request code 100 is the photo picker, started for a result.
        assertEquals(100, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void clearRemovesPhotosAndStickers() {
        ViewGroup root = activity.findViewById(R.id.imgContentRootView);
        int childCount = root.getChildCount();
        addCroppedPhoto();
        GridView stickers = activity.findViewById(R.id.stickerContent);
        stickers.performItemClick(null, 0, 0);
        // The cropped photo goes inside the placeholder, so only the sticker adds a child to the
        // root.
        assertEquals(childCount + 1, root.getChildCount());

        activity.findViewById(R.id.btnClear).performClick();
        assertEquals(childCount, root.getChildCount());
        assertEquals(0, placeholder(activity).getChildCount());
        // Clearing also empties the shared map, so no photo comes back after a later recreate.
        assertTrue(photos.isEmpty());
    }

    @Test
    public void saveWritesFrameViewImageOrTellsOfFailure() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name));
        clickWithStorageGranted(R.id.btnSave);
        // The saved file is looked up in a folder named after the app under the public Pictures
        // directory.
        File saved = folder.listFiles()[0];
        assertEquals(activity.getString(R.string.msg_image_saved, saved.getPath()), ShadowToast.getTextOfLatestToast());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        View frame = activity.findViewById(R.id.image_content_id);
        assertTrue(frame.getWidth() > 0);
        // The image is the frame view drawn at its own size, so the width and height match the
        // view.
        assertEquals(frame.getWidth(), image.getWidth());
        assertEquals(frame.getHeight(), image.getHeight());

        // A file where the folder should be makes the write fail.
        saved.delete();
        folder.delete();
        folder.createNewFile();
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.msg_save_image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsChooserWithTheSavedImage() {
        clickWithStorageGranted(R.id.btnShare);
        // Share saves the image first, then wraps an ACTION_SEND for it in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding the file behind the stream Uri proves that an image was written there.
        assertTrue(BitmapFactory.decodeFile(image.getPath()) != null);
    }

    @Test
    public void backConfirmLeaveFinishesWithPhotosDropped() {
        addCroppedPhoto();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted click handler, which finishes the activity and drops the photos.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(photos.isEmpty());
    }

    @Test
    public void recreatePutsEditedPhotoBack() {
        addCroppedPhoto();
        controller.recreate();
        // After recreate, the placeholder's first child is the photo view rebuilt from the map.
        assertTrue(placeholder(controller.get()).getChildAt(0) instanceof PhotoMultitouchView);
    }
}
