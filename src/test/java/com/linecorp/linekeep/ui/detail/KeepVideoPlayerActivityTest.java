package com.linecorp.linekeep.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KeepVideoPlayerActivityTest {

    @Test
    public void playsTheGivenAddressAndStopsOnBack() {
        Intent intent = KeepVideoPlayerActivity.createIntent("file:///sdcard/keep/clip.mp4", null)
                .setClass(RuntimeEnvironment.getApplication(), KeepVideoPlayerActivity.class);
        ActivityController<KeepVideoPlayerActivity> controller = Robolectric.buildActivity(KeepVideoPlayerActivity.class, intent).setup();
        KeepVideoPlayerActivity activity = controller.get();

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///sdcard/keep/clip.mp4", String.valueOf(ReflectionHelpers.<Object>getField(video, "mUri")));
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
        assertTrue(activity.isFinishing());
    }
}
