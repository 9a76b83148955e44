package com.linecorp.linepay.activity.transfer;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.BitmapCallback;

/** Shows the name and the profile picture of the friend the money goes to. */
final class LoadBalanceTask implements Runnable {
    final TransferEditMoneyActivity activity;
    final ImageView profileImage;
    final TextView memberTitle;

    LoadBalanceTask(TransferEditMoneyActivity activity, ImageView profileImage, TextView memberTitle) {
        this.activity = activity;
        this.profileImage = profileImage;
        this.memberTitle = memberTitle;
    }

    @Override
    public final void run() {
        final String name = ApplicationHolder.getApplication().getComponent().getDisplayNameForUser(activity.memberId, false);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;
                memberTitle.setText(name);
                ApplicationHolder.getApplication().getComponent().loadProfileImage(activity.memberId, new BitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        profileImage.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
