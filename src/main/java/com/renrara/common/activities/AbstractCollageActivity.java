/*
 * Collage screen base built around one flow: a subclass records the wanted action in recentAction
 * and calls checkIfPermissionGranted. A true result lets the caller run the action at once;
 * otherwise onRequestPermissionsResult resumes it after a grant. Saving renders the wrapper view,
 * cut to the content view's bounds, into a PNG under the public Pictures folder. It then either
 * shares the file through a chooser or shows the interstitial, which initAdmobInterstitialAd loads
 * except on the first opening.
 */
package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renrara.common.R;
import com.renrara.common.enums.ImageActionEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Collage screen base: storage permissions, picking a photo, saving and sharing the collage.
 */
public abstract class AbstractCollageActivity extends AbstractBaseActivity {

    /**
     * The action that asked for a permission; it runs again once the permission is granted.
     */
    protected ImageActionEnum recentAction;
    /**
     * Null when loading was skipped on the first opening; takeSaveOrShareAction checks for that
     * before showing.
     */
    private InterstitialAd interstitialAd;

    protected void initAdmobInterstitialAd(String unitId) {
        if (isFirstTimeAppOpen())
            return;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(new AdRequest());
    }

    /**
     * Returns true only when the permission is already granted; otherwise it may toast the
     * rationale, starts the system request and returns false, leaving the answer to
     * onRequestPermissionsResult.
     */
    protected boolean checkIfPermissionGranted(String permission, int requestCode, String rationale) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
            showToast(rationale, Toast.LENGTH_LONG);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read since one permission is asked for at a time; an empty
        // array, as for an interrupted request, counts as denied, and CLEAR_IMAGE or a null
        // recentAction runs nothing.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            showToast(getString(R.string.msg_permission_denied));
        else if (recentAction == ImageActionEnum.OPEN_IMAGE)
            takeOpenPhotoAction();
        else if (recentAction == ImageActionEnum.SAVE_IMAGE || recentAction == ImageActionEnum.SHARE_IMAGE)
            takeSaveOrShareAction();
    }

    protected void takeOpenPhotoAction() {
        // The picked image comes back to onActivityResult with request code 100.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
    }

    protected void takeSaveOrShareAction() {
        File file;
        try {
            // Only the part inside the content view's bounds is kept.
            View wrapperView = getImageWrapperView();
            View contentView = wrapperView.findViewById(getContentImageViewId());
            Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // getLeft and getTop are the content view's offsets in its parent; with the view at
            // (20, 30) in the wrapper, wrapper point (20, 30) lands at the bitmap's origin.
            canvas.translate(-contentView.getLeft(), -contentView.getTop());
            wrapperView.draw(canvas);

            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
            // The result is not checked; if the folder is missing, the stream below throws and the
            // error toast shows.
            folder.mkdirs();
            // Milliseconds since the epoch make the name, so saves at least a millisecond apart
            // get distinct files.
            file = new File(folder, System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            showToast(getString(R.string.msg_save_image_error));
            return;
        }
        // Lets the media store index the new file so gallery apps list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        showToast(getString(R.string.msg_image_saved, file.getPath()), Toast.LENGTH_LONG);

        if (recentAction == ImageActionEnum.SHARE_IMAGE) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    protected void showDialogBackConfirm(DialogInterface.OnClickListener positiveButtonListener,
            DialogInterface.OnClickListener neutralButtonListener) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.msg_back_confirm)
                .setPositiveButton(R.string.leave, positiveButtonListener)
                .setNeutralButton(R.string.rate_app, neutralButtonListener)
                .setNegativeButton(R.string.stay, null)
                .show();
    }

    /**
     * Drawn into the saved image; getContentImageViewId names the child inside it whose bounds set
     * the saved area.
     */
    protected abstract View getImageWrapperView();

    protected abstract int getContentImageViewId();
}
