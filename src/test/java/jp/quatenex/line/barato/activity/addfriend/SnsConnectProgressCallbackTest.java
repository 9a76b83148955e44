package jp.quatenex.line.barato.activity.addfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CanceledSynchronizationException;
import unnamed.SnsPlatform;

/** The SNS friend sync as the add-friend screen follows it: the progress dialog, then the result. */
@RunWith(RobolectricTestRunner.class)
public class SnsConnectProgressCallbackTest {

    private ProgressDialog dialog;
    private SnsPlatform loadedPlatform;
    private int loadedCount = -1;
    private Throwable reportedError;
    private SnsConnectProgressCallback callback;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ProgressDialog(activity);
        dialog.show();
        callback = new SnsConnectProgressCallback(dialog, new SnsFriendsListener() {
            @Override
            public void onFriendsLoaded(SnsPlatform snsPlatform, int invitedCount) {
                loadedPlatform = snsPlatform;
                loadedCount = invitedCount;
            }

            @Override
            public void onError(Throwable error) {
                reportedError = error;
            }
        }, SnsPlatform.FACEBOOK);
    }

    @Test
    public void completedSyncClosesTheDialogAndReportsTheCount() {
        callback.setResultCount(3);
        callback.onComplete();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(SnsPlatform.FACEBOOK, loadedPlatform);
        assertEquals(3, loadedCount);
    }

    @Test
    public void failedSyncReportsTheErrorUnlessItWasCancelled() {
        callback.onError(new CanceledSynchronizationException());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(reportedError);

        Exception failure = new Exception("sync failed");
        callback.onError(failure);
        assertEquals(failure, reportedError);
    }
}
