package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;

/**
 * The user part of the profile dialog: picture, name with its edit and favorite buttons, server
 * name, status message, recommendation label, phone number and home buttons. A text setter given
 * null or an empty text hides its view.
 */
public class ProfileDialogUserView extends LinearLayout
{
    final ThumbImageView thumbnail;
    final View nameContainer;
    final TextView nameTextView;
    final View editNameButton;
    final View favoriteButton;
    final TextView serverNameView;
    final TextView statusView;
    final TextView recommendView;
    final TextView buddyNumView;
    final TextView phoneNumButton;
    final View mainButton;
    final View subButton;
    final View homeButton;
    final View homeBadge;
    /** In group popup mode only the picture and the name are shown. */
    private boolean groupPopupMode;

    public ProfileDialogUserView(Context context)
    {
        this(context, null);
    }

    public ProfileDialogUserView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.profile_dialog_user_view, this);
        thumbnail = (ThumbImageView) findViewById(R.id.profile_user_thumbnail);
        nameContainer = findViewById(R.id.profile_user_name_container);
        nameTextView = (TextView) findViewById(R.id.profile_user_name);
        editNameButton = findViewById(R.id.profile_user_edit_name);
        favoriteButton = findViewById(R.id.profile_user_favorite);
        serverNameView = (TextView) findViewById(R.id.profile_user_server_name);
        statusView = (TextView) findViewById(R.id.profile_user_status);
        recommendView = (TextView) findViewById(R.id.profile_user_recommend);
        buddyNumView = (TextView) findViewById(R.id.profile_user_buddy_num);
        phoneNumButton = (TextView) findViewById(R.id.profile_user_phone_number);
        mainButton = findViewById(R.id.profile_user_main_button);
        subButton = findViewById(R.id.profile_user_sub_button);
        homeButton = findViewById(R.id.profile_user_home_button);
        homeBadge = findViewById(R.id.profile_user_home_badge);
    }

    public final void setVisible(boolean visible)
    {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Landscape puts the picture beside the texts, portrait above them. */
    public final void setOrientation(boolean landscape)
    {
        setOrientation(landscape ? HORIZONTAL : VERTICAL);
    }

    public final void setGroupPopupMode(boolean groupPopupMode)
    {
        this.groupPopupMode = groupPopupMode;
        if (groupPopupMode)
        {
            setText(serverNameView, null);
            setText(statusView, null);
            setText(recommendView, null);
            setText(phoneNumButton, null);
            editNameButton.setVisibility(GONE);
            favoriteButton.setVisibility(GONE);
            homeButton.setVisibility(GONE);
        }
    }

    /** The group's picture, for a group shown without its cover. */
    public final void setGroupPopupWithoutCover(String groupId, String pictureHash)
    {
        thumbnail.setGroupImage(groupId, pictureHash, ThumbType.PROFILE_POPUP);
    }

    public final void setThumbnailWithProfile(UserProfile profile)
    {
        thumbnail.setMyProfileImage(profile, ThumbType.PROFILE_POPUP);
    }

    /** cached: the picture may come from the cache, as for friends; else it is fetched again. */
    public final void setThumbnailWithProfileImage(String mid, String pictureId, String hash, ThumbType type, boolean cached)
    {
        if (cached)
        {
            thumbnail.setProfileImage(mid, pictureId, hash, type);
        }
        else
        {
            thumbnail.setProfileImageNoCache(mid, pictureId, hash, type);
        }
    }

    public final void setTextWithNameView(String name)
    {
        setTextWithNameView(name, Typeface.NORMAL);
    }

    /** style is a Typeface style such as Typeface.ITALIC. */
    public final void setTextWithNameView(String name, int style)
    {
        nameTextView.setText(name);
        nameTextView.setTypeface(null, style);
    }

    public final void setTextWithServerName(String serverName)
    {
        setText(serverNameView, groupPopupMode ? null : serverName);
    }

    public final void setTextWithStatusMessage(String statusMessage)
    {
        setText(statusView, groupPopupMode ? null : statusMessage);
    }

    public final void setTextWithRecommmend(String recommend)
    {
        setText(recommendView, groupPopupMode ? null : recommend);
    }

    public final void setTextWithBuddyNumText(String text)
    {
        setText(buddyNumView, text);
    }

    public final void setTextWithPhoneNumButton(String phoneNumber)
    {
        setText(phoneNumButton, groupPopupMode ? null : phoneNumber);
    }

    public final void setHomeButtonVisible(boolean visible, boolean showBadge)
    {
        homeButton.setVisibility(visible && !groupPopupMode ? VISIBLE : GONE);
        homeBadge.setVisibility(showBadge ? VISIBLE : GONE);
    }

    public final void setOnClickListenerAtThumbnail(View.OnClickListener listener)
    {
        thumbnail.setOnClickListener(listener);
    }

    public final void setOnClickListenerAtStatusView(View.OnClickListener listener)
    {
        statusView.setOnClickListener(listener);
    }

    public final void setOnClickListenerAtPhoneNumButton(View.OnClickListener listener)
    {
        phoneNumButton.setOnClickListener(listener);
    }

    public final void setOnClickListenerAtEditNameButton(View.OnClickListener listener)
    {
        editNameButton.setOnClickListener(listener);
    }

    public final void setOnClickListenerAtFavoriteButton(View.OnClickListener listener)
    {
        favoriteButton.setOnClickListener(listener);
    }

    public final void setOnClickListenerAtHomeButton(View.OnClickListener listener)
    {
        homeButton.setOnClickListener(listener);
    }

    private static void setText(TextView view, String text)
    {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
