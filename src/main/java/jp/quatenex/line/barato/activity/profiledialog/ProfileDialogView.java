/*
 * Inflates the profile dialog layout and exposes it as one view, forwarding text, thumbnail and
 * click setters to the inner ProfileDialogUserView and, for favorites, to ProfileDialogGroupView
 * as well. Four sizing methods change the frame's width and height and the user view's top margin
 * in place, pass a boolean to the user view's setOrientation that is true only for landscape, and
 * make the frame visible. setGroupPopupWithoutCover reuses the medium size and then hides the
 * cover and group views. hasEnoughScreenHeight tests the same 455 dp height that the long size
 * uses.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.DisplayUtils;

public class ProfileDialogView extends LinearLayout
{
    final View headerView;

    final View frame;

    final View cover;

    final DImageView coverImage;

    final LinearLayout footerArea;

    final ProfileDialogUserView userView;

    final ProfileDialogGroupView groupView;

    public ProfileDialogView(Context context)
    {
        // Instances created in code go through the attribute constructor with no attributes.
        this(context, null);
    }

    public ProfileDialogView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Inflating into this view must come first; every findViewById below looks up children of
        // the inflated layout.
        inflate(getContext(), 2130903315, this);

        this.frame = findViewById(2131625209);
        this.headerView = findViewById(2131625210);
        this.cover = findViewById(2131625211);
        // The cover image is looked up inside the cover view, so clicks on the image and on the
        // rest of the cover can have separate listeners.
        this.coverImage = ((DImageView)this.cover.findViewById(2131625212));

        this.footerArea = ((LinearLayout)findViewById(2131625219));
        this.userView = ((ProfileDialogUserView)findViewById(2131625217));
        this.groupView = ((ProfileDialogGroupView)findViewById(2131625218));
    }

    public void setThumbnailWithProfile(UserProfile profile)
    {
        this.userView.setThumbnailWithProfile(profile);
    }

    public void setThumbnailWithProfileImage(String contactId, String hash, String version, ThumbType type, boolean useKeyThumbnail)
    {
        this.userView.setThumbnailWithProfileImage(contactId, hash, version, type, useKeyThumbnail);
    }

    public void setTextWithServerName(String serverName)
    {
        this.userView.setTextWithServerName(serverName);
    }

    public void setTextWithStatusMessage(String statusMessage)
    {
        this.userView.setTextWithStatusMessage(statusMessage);
    }

    public void setTextWithRecommend(String recommend)
    {
        this.userView.setTextWithRecommmend(recommend);
    }

    public final void clearStatusMessage()
    {
        this.userView.setTextWithStatusMessage(null);
    }

    public void setTextWithNameView(String displayName)
    {
        this.userView.setTextWithNameView(displayName);
    }

    public void setTextWithNameView(String displayName, int textLengthNormalGravity)
    {
        this.userView.setTextWithNameView(displayName, textLengthNormalGravity);
    }

    public void setTextWithPhoneNumButton(String phoneNumberButtonText)
    {
        this.userView.setTextWithPhoneNumButton(phoneNumberButtonText);
    }

    /**
     * The url argument, not name, goes to the name view, while name and text go to the user view's
     * cover-less group popup. setMediumHeight runs before the cover and group views are hidden, so
     * the frame ends visible at 305 by 335 dp.
     */
    public void setGroupPopupWithoutCover(String name, String text, String url)
    {
        this.userView.setTextWithNameView(url);
        this.userView.setGroupPopupMode(true);

        this.userView.setGroupPopupWithoutCover(name, text);
        setMediumHeight();

        this.cover.setVisibility(View.GONE);
        this.groupView.setVisibility(View.GONE);
    }

    /**
     * Tallest layout: the frame is 305 by 455 dp and the user view sits 142.5 dp below the top;
     * 455 dp is the same height hasEnoughScreenHeight checks against.
     */
    public void setLongHeight()
    {
        ViewGroup.LayoutParams params = this.frame.getLayoutParams();
        params.width = DisplayUtils.dpToPx(305.0F);
        params.height = DisplayUtils.dpToPx(455.0F);

        // The cast requires the user view's parent to be a RelativeLayout, and the margins are
        // changed on its existing params object in place.
        RelativeLayout.LayoutParams userViewParams = (RelativeLayout.LayoutParams)this.userView.getLayoutParams();
        userViewParams.setMargins(0, DisplayUtils.dpToPx(142.5F), 0, 0);

        this.userView.setOrientation(false);
        this.frame.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setLongHeight but 335 dp tall with a 22.5 dp top margin.
     */
    public void setMediumHeight()
    {
        ViewGroup.LayoutParams params = this.frame.getLayoutParams();
        params.width = DisplayUtils.dpToPx(305.0F);
        params.height = DisplayUtils.dpToPx(335.0F);

        RelativeLayout.LayoutParams userViewParams = (RelativeLayout.LayoutParams)this.userView.getLayoutParams();
        userViewParams.setMargins(0, DisplayUtils.dpToPx(22.5F), 0, 0);

        this.userView.setOrientation(false);
        this.frame.setVisibility(View.VISIBLE);
    }

    /**
     * Same width and margin as setMediumHeight, only 245 dp tall.
     */
    public void setShortHeight()
    {
        ViewGroup.LayoutParams params = this.frame.getLayoutParams();
        params.width = DisplayUtils.dpToPx(305.0F);
        params.height = DisplayUtils.dpToPx(245.0F);

        RelativeLayout.LayoutParams userViewParams = (RelativeLayout.LayoutParams)this.userView.getLayoutParams();
        userViewParams.setMargins(0, DisplayUtils.dpToPx(22.5F), 0, 0);

        this.userView.setOrientation(false);
        this.frame.setVisibility(View.VISIBLE);
    }

    /**
     * The only size that widens the frame, to 440 by 315 dp; it uses a 12.5 dp margin and passes
     * true to setOrientation.
     */
    public void setLandscapeHeight()
    {
        ViewGroup.LayoutParams params = this.frame.getLayoutParams();
        params.width = DisplayUtils.dpToPx(440.0F);
        params.height = DisplayUtils.dpToPx(315.0F);

        RelativeLayout.LayoutParams userViewParams = (RelativeLayout.LayoutParams)this.userView.getLayoutParams();
        userViewParams.setMargins(0, DisplayUtils.dpToPx(12.5F), 0, 0);

        this.userView.setOrientation(true);
        this.frame.setVisibility(View.VISIBLE);
    }

    /**
     * With visible false both buttons are hidden whatever showBothButtons says; with visible true
     * the main button always shows and the sub button shows only when showBothButtons is true.
     */
    public final void setButtonsVisible(boolean visible, boolean showBothButtons)
    {
        ProfileDialogUserView userView = this.userView;
        if (visible)
        {
            userView.mainButton.setVisibility(View.VISIBLE);
            // 0 and 8 are the values of View.VISIBLE and View.GONE.
            userView.subButton.setVisibility(showBothButtons ? 0 : 8);
        }
        else
        {
            userView.mainButton.setVisibility(View.GONE);
            userView.subButton.setVisibility(View.GONE);
        }
    }

    public final void setFooterVisible(boolean visible)
    {
        // Same 0/8 encoding: VISIBLE when true, GONE when false.
        this.footerArea.setVisibility(visible ? 0 : 8);
    }

    public void setTextWithBuddyNumText(String text)
    {
        this.userView.setTextWithBuddyNumText(text);
    }

    /**
     * Compares the usable height, screen minus status bar, with 455 dp, strictly. Example: if 455
     * dp converts to 910 px, a 1280 px screen with a 50 px status bar leaves 1230 px and returns
     * true, while exactly 910 px returns false.
     */
    public static boolean hasEnoughScreenHeight()
    {
        int screenHeight = DisplayUtils.getScreenHeight();
        int statusBarHeight = DisplayUtils.getStatusBarHeight();
        return screenHeight - statusBarHeight > DisplayUtils.dpToPx(455.0F);
    }

    public void setOnClickListenerAtCoverImg(View.OnClickListener listener)
    {
        this.coverImage.setOnClickListener(listener);
    }

    public void setOnClickListenerAtCover(View.OnClickListener listener)
    {
        this.cover.setOnClickListener(listener);
    }

    public void setOnClickListenerAtThumbnail(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtThumbnail(listener);
    }

    public void setOnClickListenerAtStatusView(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtStatusView(listener);
    }

    public void setOnClickListenerAtPhoneNumButton(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtPhoneNumButton(listener);
    }

    public void setOnClickListenerAtEditNameButton(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtEditNameButton(listener);
    }

    /**
     * One listener serves both the user view's and the group view's favorite buttons.
     */
    public void setOnClickListenerAtFavoriteButton(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtFavoriteButton(listener);
        this.groupView.setOnClickListenerAtFavoriteButton(listener);
    }

    public void setOnClickListenerAtHomeButton(View.OnClickListener listener)
    {
        this.userView.setOnClickListenerAtHomeButton(listener);
    }

    public final void setHomeButtonVisible(boolean visible, boolean showBadge)
    {
        this.userView.setHomeButtonVisible(visible, showBadge);
    }
}
