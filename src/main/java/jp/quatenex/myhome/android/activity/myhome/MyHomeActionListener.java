/*
 * Handles taps in the home header. The info tap opens TimeLinePrivacyActivity, and the cover tap
 * shows a profile dialog for the home's mid, then reloads the header once it is dismissed. A plain
 * view click opens the state helper's chooser.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.timeline.TimeLinePrivacyActivity;
import jp.quatenex.myhome.android.activity.myhome.view.HomeCoverInfoListener;

import unnamed.AppHelper;
import unnamed.ProfileDialogs;

final class MyHomeActionListener implements View.OnClickListener, HomeCoverInfoListener
{
    final MyHomeActivity activity;

    MyHomeActionListener(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onInfoClick()
    {
        Context context = activity;
        AppHelper.getInstance();
        activity.startActivity(new Intent(context, TimeLinePrivacyActivity.class));
    }

    @Override
    public final void onCoverClick()
    {
        AppHelper.getInstance();
        ProfileDialog profileDialog = ProfileDialogs.show(activity, activity.state.mid);
        // ProfileDialogs.show can return null; in that case no dismiss listener is attached, so no
        // header reload follows.
        if (profileDialog != null)
        {
            profileDialog.setOnDismissListener(new ProfileDialogDismissListener(this));
        }
    }

    @Override
    public final void onClick(View target)
    {
        // Opens the chooser only when the signed-in mid equals this home's mid and the chooser is
        // not already showing, so a repeat tap does not open it twice.
        if (AppHelper.getCurrentMid().equals(activity.state.mid) && !activity.stateHelper.isShowing())
        {
            activity.stateHelper.showChooser();
        }
    }
}
