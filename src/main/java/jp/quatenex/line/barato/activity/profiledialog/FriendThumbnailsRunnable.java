/*
 * Posted to the panel by FriendsLoadRunnable, so it runs on the UI thread through View.post. It
 * rebuilds the friend thumbnail row: it clears the old icons, inflates one icon per buddy, and
 * writes the total friend count into the label. An empty or null list hides the panel instead.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.AppHelper;
import unnamed.Buddy;
import unnamed.CollectionUtils;
import unnamed.DisplayUtils;

final class FriendThumbnailsRunnable implements Runnable
{
    final FriendsLoadRunnable task;
    final List friends;
    final int count;

    FriendThumbnailsRunnable(FriendsLoadRunnable task, List friends, int count)
    {
        super();
        this.task = task;
        this.friends = friends;
        this.count = count;
    }

    @Override
    public final void run()
    {
        if (CollectionUtils.isNotEmpty(this.friends)) {
            int viewCount = this.task.layout.panel.getChildCount();
            // Removes every child except the last, which stays at the end; new icons go in ahead
            // of it. With 5 children, 4 removals at index 0 leave only the original fifth.
            for (int i = 0; i < viewCount - 1; i++) {
                this.task.layout.panel.removeViewAt(0);
            }

            int size = DisplayUtils.dpToPx(33.0F);
            int margin = DisplayUtils.dpToPx(7.0F);
            LayoutInflater inflater = (LayoutInflater) this.task.layout.panel.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Walks the list backwards and inserts each icon at index 0, so the on-screen order
            // matches the list order.
            for (int j = this.friends.size() - 1; j >= 0; j--) {
                View item = inflater.inflate(R.layout.home_friend_icon, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = margin;
                item.setLayoutParams(params);
                item.setId(R.id.btn_to_friend_list);
                item.setOnClickListener(this.task.layout.clickListener);
                ThumbImageView thumb = (ThumbImageView) item.findViewById(R.id.thumb_image_view);
                Buddy buddy = (Buddy) this.friends.get(j);
                // The current user's entry uses their own profile image rather than being loaded
                // by profile id.
                if (buddy.getProfileId().equals(AppHelper.getCurrentMid())) {
                    thumb.setMyProfileImage(ThumbType.FRIEND_LIST);
                } else {
                    thumb.setProfileImage(buddy.getProfileId(), buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.FRIEND_LIST);
                }
                this.task.layout.panel.addView(item, 0);
            }
            // The label shows count, the full number of matching ids, not just the up to four
            // icons shown.
            this.task.layout.label.setText(String.valueOf(this.count));
            this.task.layout.panel.setVisibility(View.VISIBLE);
        } else {
            this.task.layout.panel.setVisibility(View.INVISIBLE);
        }
    }
}
