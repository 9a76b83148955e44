/*
 * Starts a profile image load into an ImageView on the main thread for
 * ShortcutHelper.loadIconSync, which waits on the shared latch in the meantime.
 * ShortcutImageListener counts the latch down when the load ends.
 */
package jp.quatenex.line.barato.activity.shortcut;

import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;

import unnamed.ChatMembershipCache;
import unnamed.DisplayUtils;
import unnamed.MembershipInfo;
import unnamed.ProfileImageLoader2;
import unnamed.ProfileImageRequest;

final class ShortcutIconLoadRunnable implements Runnable {
    final String targetId;

    final ImageView view;

    final CountDownLatch countdown;

    ShortcutIconLoadRunnable(String targetId, ImageView view, CountDownLatch countdown) {
        this.targetId = targetId;
        this.view = view;
        this.countdown = countdown;
    }

    @Override
    public final void run() {
        // Membership info for the target comes from the cache, or from a fetch when it is not
        // cached, and is passed into the image request.
        MembershipInfo membershipInfo = ChatMembershipCache.getInstance().getOrFetch(targetId);
        ProfileImageRequest profileImageRequest = new ProfileImageRequest(targetId, membershipInfo, true);

        // The corner radius of 3 dp is converted to pixels and set before prepare is called.
        profileImageRequest.setCorners(Integer.valueOf(DisplayUtils.dpToPx(3.0F)), true);
        profileImageRequest.prepare();

        ProfileImageLoader2.displayProfileImage(view, profileImageRequest, new ShortcutImageListener(this));
    }
}
