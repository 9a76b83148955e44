/*
 * Opens the profile feed with GroupSourceType.LINE_PROFILE on every click, without checking any
 * dialog state.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.myhome.android.model.GroupSourceType;

final class MyHomeClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    MyHomeClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        this.dialog.openFeed(GroupSourceType.LINE_PROFILE);
    }
}
