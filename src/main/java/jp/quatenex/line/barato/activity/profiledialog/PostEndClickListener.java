/*
 * Opens PostEndActivity for the String tag stored on the clicked view, then dismisses the dialog.
 * Views without a String tag are ignored, and the dialog stays open.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Context;
import android.view.View;

import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AccountManager;
import unnamed.StringUtils;

final class PostEndClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    PostEndClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        Object tag = v.getTag();
        if (tag instanceof String) {
            // An empty or null userMid falls back to the mid from AccountManager.getInstance().
            String mid = StringUtils.isEmpty(this.dialog.userMid)
                    ? AccountManager.getInstance().getMid() : dialog.userMid;
            Context context = this.dialog.context;
            context.startActivity(PostEndActivity.createIntent(context, mid, (String) tag, GroupSourceType.LINE_PROFILE));
            this.dialog.dismiss();
        }
    }
}
