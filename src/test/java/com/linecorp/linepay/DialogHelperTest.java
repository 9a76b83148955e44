package com.linecorp.linepay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void oneDialogAtATimeAndNoneOnceTheScreenIsDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper helper = DialogHelper.create(activity);

        Dialog first = helper.showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE, "Loading");
        Dialog second = helper.showDialog(DialogType.DIALOG_BLOCK_WATING, null);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        helper.detach(activity);
        assertFalse(second.isShowing());
        assertNull(helper.showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE, "Loading"));
    }
}
