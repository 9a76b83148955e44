/*
 * Opens a banner's link when the banner is clicked, by sending a VIEW intent for its URL from the
 * activity reached through the parent runnable's owner.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.Banner;

final class BannerLinkClickListener implements View.OnClickListener
{
    BannerLinkClickListener(ThemeLoadResultRunnable parent, Banner banner)
    {
        super();
        this.parent = parent;
        this.banner = banner;
    }

    final ThemeLoadResultRunnable parent;
    
    final Banner banner;

    @Override
    public final void onClick(View v)
    {
        // Uri.parse does not check the URL, and startActivity throws if no installed activity
        // handles the VIEW intent.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(banner.linkUrl));
        parent.owner.activity.startActivity(intent);
    }
    
}
