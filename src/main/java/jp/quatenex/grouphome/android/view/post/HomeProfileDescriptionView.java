/*
 * Shows the profile owner's description, or a fallback string when it has no text, and makes the
 * whole view a link: a click opens the owner's linkUrl with an ACTION_VIEW intent. setProfile must
 * run before the first click, since onClick reads the stored profile.
 */
package jp.quatenex.grouphome.android.view.post;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model2.MediaInfo;
import unnamed.DisplayUtils;
import unnamed.PostViewFactory;
import unnamed.StringUtils;
import unnamed.ViewFinder;

public class HomeProfileDescriptionView extends FrameLayout implements View.OnClickListener
{
    /**
     * Smallest height of the view: a fixed dp amount plus the same top and bottom padding units
     * the constructor applies.
     */
    public static final int minHeight = DisplayUtils.dpToPx(55.33F) + PostViewFactory.padTopUnit + PostViewFactory.padBottomNone;
    final View descriptionContainer;
    final TextView descriptionText;
    MediaInfo profile;

    public HomeProfileDescriptionView(Context context)
    {
        super(context);
        inflate(context, 2130903388, this);
        setOnClickListener(this);
        descriptionContainer = ViewFinder.find(this, R.id.profile_description_container);
        descriptionText = (TextView)ViewFinder.find(this, R.id.profile_description_text);
        ThemeManager.applyViewTheme(this, ThemeKey.MYHOME_COVER);
        setPadding(PostViewFactory.padLeftUnit, PostViewFactory.padTopUnit, PostViewFactory.padRightUnit, PostViewFactory.padBottomNone);
    }

    public final void setProfile(MediaInfo profile)
    {
        this.profile = profile;
        String description = StringUtils.hasText(profile.owner.description) ? profile.owner.description : getContext().getString(2131166241);
        descriptionText.setText(description);
    }

	@Override
	public void onClick(View view)
	{
	    // A blank link makes the click do nothing.
	    if(StringUtils.isNotBlank(profile.owner.linkUrl))
	    {
	        Uri url = Uri.parse(profile.owner.linkUrl);
	        if(url != null)
	        {
	            // ACTION_VIEW lets the system pick an app for the link; if no app can open it, the
	            // exception below is swallowed.
	            Intent intent = new Intent("android.intent.action.VIEW", url);
	            try
	            {
	                view.getContext().startActivity(intent);
	            }
	            catch(ActivityNotFoundException e)
	            {
	                // No installed app handles this link; the tap does nothing.
	            }
	        }
	    }
	}

}
