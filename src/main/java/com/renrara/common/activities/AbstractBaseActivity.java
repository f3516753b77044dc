/*
 * Shared activity base: onCreate hands content setup to the subclass's initializeContentView, and
 * redirectTo opens a link through an ACTION_VIEW intent, turning a missing handler into a toast.
 */
package com.renrara.common.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.renrara.common.R;

/**
 * What the screens share: the content is built in initializeContentView, links open in other apps.
 */
public abstract class AbstractBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeContentView(savedInstanceState);
    }

    protected abstract void initializeContentView(Bundle savedInstanceState);

    /**
     * Ad setup in the three subclasses checks this and skips or hides its ads when it returns
     * true.
     */
    protected abstract boolean isFirstTimeAppOpen();

    public void redirectTo(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.msg_no_app_for_link));
        }
    }

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }
}
