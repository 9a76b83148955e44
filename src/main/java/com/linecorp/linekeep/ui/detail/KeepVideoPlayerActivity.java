/*
 * Plays one video full screen. createIntent puts the URL and an optional header map into extras.
 * onCreate hides the action bar, reads both extras back and passes them to a
 * VideoPlayerController. The player is paused in onPause and released in onDestroy or on the back
 * key. Configuration changes are forwarded so the player can relayout.
 */
package com.linecorp.linekeep.ui.detail;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.HashMap;

import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;

@GAScreenTracking(autoTracking = false)
public class KeepVideoPlayerActivity extends Activity
{
    private VideoPlayerController player;

    /**
     * Packs the URL and header map as extras; the map travels as a Serializable and may be null,
     * which onCreate reads back as null.
     */
    public static Intent createIntent(String videoUrl, HashMap authHeaders)
    {
        Intent intent = new Intent();
        intent.putExtra("VIDEO_URI_KEY", videoUrl);
        intent.putExtra("AUTH_HEADER_KEY", authHeaders);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        Intent intent = getIntent();
        String videoUri = intent.getStringExtra("VIDEO_URI_KEY");
        if (TextUtils.isEmpty(videoUri)) {
            finish();
        }
        // Casts the extra back to the HashMap stored by createIntent.
        HashMap authHeaders = (HashMap)intent.getSerializableExtra("AUTH_HEADER_KEY");
        new StringBuilder(" onCreate() authHeader : ").append(authHeaders);
        player = new VideoPlayerController(this);
        player.play(videoUri, authHeaders);
    }

    @Override
    protected void onPause()
    {
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        if (player != null)
        {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        switch (keyCode)
        {
        default:
            break;
        case KeyEvent.KEYCODE_BACK:
            {
                if (player != null) {
                    player.release();
                }
                finish();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.updateLayout();
        }
    }
}
