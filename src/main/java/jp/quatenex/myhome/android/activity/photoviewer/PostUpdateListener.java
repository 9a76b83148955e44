/*
 * When user info for the current photo arrives, stores it on the activity and re-evaluates paging.
 * It then refreshes the counter and post info and makes the overlay visible.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.view.View;

import jp.quatenex.myhome.android.model.UserInfo;

import unnamed.UserInfoCallback;

final class PostUpdateListener implements UserInfoCallback {
    final PhotoViewerLoader2 owner;

    PostUpdateListener(PhotoViewerLoader2 loader) {
        this.owner = loader;
    }

    @Override
    public final void onUserInfoLoaded(UserInfo ui) {
        this.owner.activity.currentPhoto = ui;
        this.owner.activity.updatePagingEnabled();
        this.owner.activity.viewController.updatePageInfo();
        this.owner.activity.viewController.updatePostInfo();
        this.owner.activity.viewController.overlayView.setVisibility(View.VISIBLE);
    }
}
