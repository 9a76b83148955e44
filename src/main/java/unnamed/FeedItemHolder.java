/*
 * Holds the views of one notification row, inflated once, and fills them from a Notification2 in
 * bind. bind sets the background by read state, the thumbnail from title and body, the name text,
 * the optional subtitle row, the time through bindTime, and a status icon chosen by priority.
 * profileId and subtitle are written under the holder's own lock and cleared together in recycle,
 * while the volatile fields make bind's latest values visible to other threads.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.myhome.android.model.Notification2;
import jp.quatenex.myhome.android.view.ListItem;

final class FeedItemHolder implements ListItem {
    private View rootView;
    private TextView nameView, subtitleView, timeView;
    private ImageView iconView;
    private ThumbImageView thumbView;
    private String profileId;
    private long timestamp;

    private View subtitleContainer;

    volatile long postId;
    /**
     * Set from hasIcon() in bind and read later in the same bind to choose between the priority
     * switch and the default icon.
     */
    volatile boolean useStatusIcon;
    volatile String subtitle;


    /**
     * Every findViewById lookup happens once here, so bind only writes to views it already holds.
     */
    FeedItemHolder(Context context) {
        rootView = LayoutInflater.from(context).inflate(2130903486, null);
        rootView.setWillNotCacheDrawing(true);
        thumbView = (ThumbImageView) rootView.findViewById(R.id.thumb);
        nameView = (TextView) rootView.findViewById(R.id.name);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle);
        subtitleContainer=rootView.findViewById(R.id.subtitle_container);
        timeView = (TextView) rootView.findViewById(R.id.time);
        iconView = (ImageView) rootView.findViewById(R.id.thumb_info);
    }

    /**
     * Clears the strings under the same lock bind uses, so a recycle never interleaves with a
     * profile id being set; the views keep their content until the next bind.
     */
    @Override
    public void recycle() {
        synchronized (this) {
            subtitle = null;
            profileId = null;
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    void bind(Notification2 notification) {
        postId = notification.id;
        useStatusIcon = notification.hasIcon();
        subtitle = notification.link;
        timestamp = notification.timestamp;
        // Read and unread rows get different background drawables; a read notification gets the
        // first.
        int backgroundResource = notification.read ?
                2130839379 : 2130839380;
        rootView.setBackgroundResource(backgroundResource);
        // With an empty title the thumbnail shows the no-image placeholder.
        if (StringUtils.isNotEmpty(notification.title)) {
            synchronized (this) {
                profileId = notification.title;
                // An image is requested when the notification is visible or has a non-empty body,
                // and the body is passed as the second argument; otherwise the same profile id
                // gets the placeholder.
                if(notification.visible || StringUtils.isNotEmpty(notification.body)) {
                    thumbView.setProfileImage(profileId, notification.body, ThumbType.FRIEND_LIST);
                }
                else {
                    thumbView.setProfileNoImage(profileId, ThumbType.FRIEND_LIST);
                }

            }
        } else {
            synchronized (this) {
                profileId = null;
                thumbView.setProfileNoImage(profileId, ThumbType.FRIEND_LIST);
            }
        }
        TextView name = nameView;
        // Without a spanned body the name falls back to a fixed string resource.
        if (notification.spannedBody != null) {
            name.setText(notification.spannedBody);
        } else {
            name.setText(2131165248);
        }

        // The subtitle and its container are shown or hidden together, and a null actor hides them
        // just as empty actor text does.
        if (notification.actor != null && StringUtils.isNotEmpty(notification.actor.text)) {
            subtitleView.setText(notification.actor.text);
            ViewFinder.setVisibility(subtitleView, View.VISIBLE);
            ViewFinder.setVisibility(subtitleContainer, View.VISIBLE);
        } else {
            ViewFinder.setVisibility(subtitleView, View.GONE);
            ViewFinder.setVisibility(subtitleContainer, View.GONE);
        }

        // bindTime must run after the subtitle step: with a zero timestamp it hides
        // subtitleContainer again, overriding the VISIBLE set just above.
        bindTime();

        ImageView icon = iconView;
        int iconResourceId;
        if (useStatusIcon) {
            // Each listed priority code has its own drawable; any other code, for example 1002,
            // falls to the default case.
            switch (notification.priority) {
                case 1001:
                    iconResourceId = 2130838880;
                    break;
                case 2001:
                    iconResourceId = 2130840202;
                    break;
                case 2002:
                    iconResourceId = 2130840203;
                    break;
                case 2003:
                    iconResourceId = 2130840204;
                    break;
                case 2004:
                    iconResourceId = 2130840205;
                    break;
                case 2005:
                    iconResourceId = 2130840206;
                    break;
                case 2006:
                    iconResourceId = 2130840207;
                    break;
                case 3001:
                    iconResourceId = 2130838884;
                    break;
                case 4001:
                    iconResourceId = 2130838879;
                    break;
                case 4002:
                    iconResourceId = 2130838883;
                    break;
                case 5001:
                    iconResourceId = 2130838881;
                    break;
                case 5002:
                    iconResourceId = 2130838885;
                    break;
                default:
                    iconResourceId = 2130838882;
                    break;
            }
        } else {
            iconResourceId = Notification2.getDefaultIconResource();
        }
        icon.setImageResource(iconResourceId);
    }

    /**
     * Uses the timestamp kept from the last bind, so the time text can be refreshed without
     * rebinding; zero counts as no time and hides both the time view and the subtitle container.
     */
    void bindTime() {
        if (timestamp == 0) {
            ViewFinder.setVisibility(subtitleContainer, View.GONE);
            ViewFinder.setVisibility(timeView, View.GONE);
        } else {
            // The time view is made visible again because an earlier bind with a zero timestamp
            // may have hidden this recycled row.
            timeView.setText(MyHomeViewUtils.formatCount(timestamp));
            ViewFinder.setVisibility(timeView, View.VISIBLE);
        }
    }
}
