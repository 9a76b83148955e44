/*
 * Handles a tap on the add-friend control of the sticker detail screen. It first reports an
 * analytics event carrying the package id and the user's mid. It then opens a friend profile
 * dialog whose AddFriendDialogListener refreshes the activity's friend button once a friend is
 * added or requested.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.EventParam;
import unnamed.EventReporter;

final class AddFriendClickListener implements View.OnClickListener
{
    final ShopStickerDetailActivity activity;
    final String userMid;

    AddFriendClickListener(ShopStickerDetailActivity shopstickerdetailactivity, String s)
    {
        activity = shopstickerdetailactivity;
        userMid = s;

    }

    @Override
    public final void onClick(View view)
    {
        // activity.packageInfo must be non-null here, because getId is called on it without a
        // check.
        EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_CLICK_ADD_FRIEND_IN_STICKER_DETAIL)
                .putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(activity.packageInfo.getId()))
                .putParam(EventParam.STICKERSHOP_MID, userMid).send();

        ProfileDialog profileDialog = ProfileDialog.newFriendDialog(activity.context, userMid);
        profileDialog.setCallback(new AddFriendDialogListener(this));
        profileDialog.show();
    }

}
