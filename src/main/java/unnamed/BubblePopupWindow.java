/*
 * Shows a popup that runs a countdown, either anchored inside a ProfileDialog or at the top of the
 * activity's content area, just below the status bar. With a dialog, the popup waits until the
 * dialog is showing and closes when the dialog is dismissed. Without a dialog, it registers with a
 * ListenableActivity so that an activity event closes it. When the countdown finishes, the dialog
 * is dismissed, or else the activity is finished, and then the popup is closed. Closing the popup
 * runs onDismiss, which unregisters the activity listener and stops the countdown.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.imageviewer.CountdownListener;
import jp.quatenex.line.barato.activity.imageviewer.CountdownTimer;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.common.ActivityListener;
import jp.quatenex.line.barato.common.ListenableActivity;

public final class BubblePopupWindow
        implements android.widget.PopupWindow.OnDismissListener,
        CountdownListener {
    /**
     * Must be called first, because it creates the popup and sets the fields that the helper
     * listeners and the callbacks below read; returns this so calls can be chained.
     */
    public final BubblePopupWindow show(Activity activity, ProfileDialog target, long startTime, long endTime) {
        anchorActivity = activity;
        dialog = target;
        popup = new PopupWindow(activity);
        popup.setWidth(-2);
        popup.setHeight(-2);
        View contentView = activity.getLayoutInflater().inflate(2130903525, null);
        popup.setContentView(contentView);
        popup.setBackgroundDrawable(null);
        popup.setOnDismissListener(this);
        if (target != null) {
            if (target.isShowing()) {
                showAnchored(target, startTime, endTime, contentView);
            } else {
                target.setOnShowListener(new PopupShowListener(this, target, startTime, endTime, contentView));
            }
            target.setOnDismissListener(new PopupDismissListener(this));
        } else {
            View decorView = activity.getWindow().getDecorView();
            ViewGroup contentLayout = (ViewGroup)decorView.findViewById(android.R.id.content);
            // Placed against the content view and pushed down by the status bar height, so the
            // popup sits just under the status bar.
            popup.showAtLocation(contentLayout, 51, 0, DisplayUtils.getStatusBarHeight());
            startCountdown(startTime, endTime, contentView);
            if (activity instanceof ListenableActivity) {
                ListenableActivity listenable = (ListenableActivity)activity;
                // Registers the one DismissCallback instance, so that onDismiss can remove that
                // same object again.
                listenable.addListener(dismissCallback);
            }
        }
        return this;
    }

    final void showAnchored(ProfileDialog profiledialog, long startTime, long endTime, View contentView) {
        View anchorView = profiledialog.findViewById(2131625209);
        View bubble = contentView.findViewById(2131625940);
        bubble.setBackgroundDrawable(null);
        bubble.setPadding(DisplayUtils.dpToPx(6f), 0, 0, DisplayUtils.dpToPx(6.67f));
        ((RelativeLayout.LayoutParams)bubble.getLayoutParams()).topMargin = 0;
        ((RelativeLayout.LayoutParams)bubble.getLayoutParams()).leftMargin = 0;
        // Positioned from the anchor view found in the dialog and raised by 30dp above it.
        popup.showAtLocation(anchorView, 51, 0, -DisplayUtils.dpToPx(30f));
        startCountdown(startTime, endTime, contentView);
    }

    private void startCountdown(long startTime, long endTime, View contentView) {
        TextView text = (TextView)contentView.findViewById(2131625941);
        View bubbleLayout = contentView.findViewById(2131625940);
        bubbleLayout.setVisibility(View.VISIBLE);
        // This object is passed in as the CountdownListener, so the timer has a way back to
        // onCountdownFinished.
        countdown = new CountdownTimer(text, this);
        countdown.start(startTime, endTime);
    }

    @Override
    public final void onDismiss() {
        if (anchorActivity instanceof ListenableActivity) {
            ListenableActivity listenable = (ListenableActivity)anchorActivity;
            listenable.removeListener(dismissCallback);
        }
        countdown.stop();
    }

    /**
     * Package-private so that DismissCallback and PopupDismissListener can close the popup.
     */
    PopupWindow popup;
    Activity anchorActivity;
    ProfileDialog dialog;
    CountdownTimer countdown;
    /**
     * Created once per instance, so the add in show and the remove in onDismiss see the same
     * listener object.
     */
    private ActivityListener dismissCallback = new DismissCallback(this);

    @Override
    public final void onCountdownFinished() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (anchorActivity != null) {
            anchorActivity.finish();
        }
        // The popup's dismiss listener is this object, so this call ends in onDismiss, which stops
        // the countdown.
        popup.dismiss();
    }
}
