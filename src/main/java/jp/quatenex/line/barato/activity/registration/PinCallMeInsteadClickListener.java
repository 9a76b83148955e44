/*
 * Handles the call-me-instead tap on the PIN screen by tracking the matching analytics event with
 * a null label and then showing the activity's error dialog with id 504.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class PinCallMeInsteadClickListener
    implements android.view.View.OnClickListener
{

    PinCallMeInsteadClickListener(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsTracker.getInstance().track(TrackingEvent.REGISTRATION_VERIFICATION_CALLMEINSTEAD, (String) null);
        activity.showErrorDialog(504);
    }

    final InputPinActivity activity;
}
