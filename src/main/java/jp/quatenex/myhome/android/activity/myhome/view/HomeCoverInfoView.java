/*
 * Builds the home header from the home_cover_info layout: cover image, name with verified icon,
 * account badge, follower count and post count. bind fills it from a MediaInfo. Owner data picks
 * the badge and shows or hides the follower row. On the viewer's own home, the name, icon and post
 * count become tappable. The size field sets the post count. Taps are routed to the listener set
 * through setOnHomeCoverInfoViewListener. The cover's click listener is attached in the
 * constructor and onClick calls the listener without a null check, so the listener must be set
 * before the cover can be tapped.
 */
package jp.quatenex.myhome.android.activity.myhome.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.ApprovalStatus;
import jp.quatenex.myhome.android.model2.MediaInfo;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AppHelper;
import unnamed.DisplayUtils;
import unnamed.MyHomeImageLoader;
import unnamed.Validators;
import unnamed.ViewFinder;

public class HomeCoverInfoView extends LinearLayout implements View.OnClickListener
{
    /**
     * Converted once from dp to pixels when the class loads: 15 dp left and right and 11 dp
     * bottom, with a top padding of 0.
     */
    private static final int PADDING_LEFT = DisplayUtils.dpToPx(15.0F);
    private static final int PADDING_RIGHT = DisplayUtils.dpToPx(15.0F);
    private static final int PADDING_BOTTOM = DisplayUtils.dpToPx(11.0F);

    private MyHomeImageLoader coverModel;
    private HomeCoverInfoListener listener;
    private DImageView coverImage;
    private TextView nameText;
    private TextView postCountText;
    private ImageView officialIcon;
    private ImageView verifiedIcon;
    private ImageView followerIcon;
    private TextView followerText;
    private View followerDivider;

    public HomeCoverInfoView(Context context, MyHomeImageLoader homeCoverModel, String coverUrl)
    {
        super(context);
        this.coverModel = homeCoverModel;
        setGravity(Gravity.LEFT);
        setOrientation(VERTICAL);
        setPadding(PADDING_LEFT, 0, PADDING_RIGHT, PADDING_BOTTOM);
        // inflate attaches the layout under this LinearLayout, so the lookups below find this
        // view's own children.
        inflate(context, R.layout.home_cover_info, this);

        // cover
        this.coverImage = ((DImageView) ViewFinder.findView(this, R.id.home_info_cover));
        this.coverImage.setOnClickListener(this);
        this.coverImage.setDrawingCacheEnabled(false);

        // name
        this.verifiedIcon = ((ImageView) ViewFinder.findView(this, R.id.home_info_verified));

        this.officialIcon = ((ImageView) ViewFinder.findView(this, R.id.home_info_official));
        this.nameText = ((TextView) ViewFinder.findView(this, R.id.home_info_cover_text));

        // followers
        this.followerIcon = ((ImageView) ViewFinder.findView(this, R.id.home_info_friends));
        this.followerText = ((TextView) ViewFinder.findView(this, R.id.home_info_friends_text));
        this.followerDivider = ViewFinder.findView(this, R.id.home_info_followers_divider);

        // posts
        this.postCountText = ((TextView) ViewFinder.findView(this, R.id.home_info_post_count));

        // The cover first loads from the constructor's coverUrl; bind later loads it again from
        // target.name.
        MyHomeImageLoader.loadThumbnail(coverImage, coverUrl);
    }

    public void setOnHomeCoverInfoViewListener(HomeCoverInfoListener listener)
    {
        this.listener = listener;
    }

    public final void bind(MediaInfo target)
    {
        if (Validators.isValidValue(target.owner))
        {
            ImageView imageView;
            int resourceId;

            // Both branches set the same icon. OFFICIAL accounts get the official badge. Other
            // accounts get the vip badge when approval is APPROVED and the undecide badge
            // otherwise.
            switch (target.owner.accountType)
            {
            case OFFICIAL:
                imageView = officialIcon;
                resourceId = R.drawable.cover_validate_icon_official;
                break;

            default:
                imageView = officialIcon;
                resourceId = (target.owner.approval == ApprovalStatus.APPROVED) ? R.drawable.cover_validate_icon_vip
                        : R.drawable.cover_validate_icon_undecide;
                break;
            }

            imageView.setImageResource(resourceId);
            this.officialIcon.setVisibility(View.VISIBLE);

            // A negative followerCount hides the whole follower row; 0 and above are shown.
            if (target.owner.followerCount < 0)
            {
                this.followerIcon.setVisibility(View.GONE);
                this.followerText.setVisibility(View.GONE);
                this.followerDivider.setVisibility(View.GONE);
            }
            else
            {
                this.followerIcon.setVisibility(View.VISIBLE);
                this.followerText.setVisibility(View.VISIBLE);
                this.followerDivider.setVisibility(View.VISIBLE);
                // The ###,### pattern adds grouping separators; for example, 1234567 shows as
                // 1,234,567 in an English locale.
                this.followerText.setText(new DecimalFormat("###,###").format(target.owner.followerCount));
            }
        }
        else
        {
            // Without a valid owner, both the badge and the follower row are hidden.
            this.officialIcon.setVisibility(View.GONE);

            this.followerIcon.setVisibility(View.GONE);
            this.followerText.setVisibility(View.GONE);
            this.followerDivider.setVisibility(View.GONE);
        }

        // Setting a listener makes a view clickable, but removing it does not undo that. This is
        // why the other branch also calls setClickable(false) to stop taps on someone else's home.
        if (AppHelper.isCurrentUser(target.name))
        {
            this.postCountText.setOnClickListener(this);
            this.nameText.setOnClickListener(this);
            this.verifiedIcon.setOnClickListener(this);
        }
        else
        {
            this.postCountText.setOnClickListener(null);
            this.nameText.setOnClickListener(null);
            this.verifiedIcon.setOnClickListener(null);
            this.postCountText.setClickable(false);
            this.nameText.setClickable(false);
            this.verifiedIcon.setClickable(false);
        }

        // A negative size hides the post count, and it also hides the follower divider even if
        // followers were shown above.
        if (target.size < 0)
        {
            this.followerDivider.setVisibility(View.GONE);
            this.postCountText.setVisibility(View.GONE);
        }
        else
        {
            this.postCountText.setVisibility(View.VISIBLE);

            TextView v = this.postCountText;
            int pc = target.size;
            String pcStr;
            if (pc < 0)
            {
                pcStr = "";
            }
            else
            {
                // The plural is used only above 1: 5 gives "5 Posts", while 1 gives "1 Post" and 0
                // gives "0 Post".
                String pc1 = (1 < pc) ? " Posts" : " Post";
                pcStr = new StringBuilder(10).append(pc).append(pc1).toString();
            }
            v.setText(pcStr);
        }

        MyHomeImageLoader.loadThumbnail(coverImage, target.name);
    }

    /**
     * Sets the name and shows the verified icon only when verified is true; bind never changes
     * this icon's visibility.
     */
    public void setName(String name, boolean verified)
    {
        this.nameText.setText(name);
        if (verified)
        {
            this.verifiedIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            this.verifiedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Taps are matched by view identity. The cover always reaches onCoverClick, but the other
        // three views reach onInfoClick only after bind has attached this listener for the
        // viewer's own home.
        if (view == coverImage)
        {
            listener.onCoverClick();
        }
        else if (view == verifiedIcon || view == nameText || view == postCountText)
        {
            listener.onInfoClick();
        }
    }

}
