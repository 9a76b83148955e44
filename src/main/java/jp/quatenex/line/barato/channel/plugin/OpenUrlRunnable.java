/*
 * Opens a URL either through a generic VIEW intent or in a new ChannelBrowserActivity, depending
 * on the flag given at construction. The second path copies the current channel name and header
 * type into the new screen and then sets the transition animation.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.ChatInfo;

final class OpenUrlRunnable
  implements Runnable
{
  final ChannelBrowser browser;
  final boolean showStatusBar;
  final boolean useInAppBrowser;
  final String mUrl;
  final int orientation;
  final int appear;

  OpenUrlRunnable(ChannelBrowser paramChannelBrowser, boolean useInAppBrowser, String url, boolean showStatusBar, int orientation, int appear)
  {
    this.browser = paramChannelBrowser;
    this.useInAppBrowser = useInAppBrowser;
    this.mUrl = url;
    this.showStatusBar = showStatusBar;
    this.orientation = orientation;
    this.appear = appear;
  }

  public final void run()
  {
    // With the flag set, whichever app handles the URI is launched and the pass lock is told to
    // skip its next prompt; if no handler exists the exception is swallowed and the screen stays
    // as it is.
    if (this.useInAppBrowser)
    {
      try
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(this.mUrl));
        this.browser.cordova.getActivity().startActivity(localIntent);
        // Reached only after startActivity succeeds, because the exception jumps past it.
        PassLockManager.getInstance().skipNextLock();
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
      }
      return;
    }
    ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)this.browser.cordova.getActivity();
    // The channel name is null when the current activity has no channel info.
    ChatInfo localChatInfo = localChannelBrowserActivity.getChannelInfo(false);
    String str = localChatInfo != null ? localChatInfo.getName() : null;
    // appear is passed on as a boolean that is true only for the value 1.
    Intent localIntent = ChannelBrowserActivity.createFullIntent(this.browser.cordova.getActivity(), this.mUrl, str, localChannelBrowserActivity.getHeaderType(), this.showStatusBar, this.orientation, this.appear == 1);
    this.browser.cordova.getActivity().startActivity(localIntent);
    Activity localActivity = this.browser.cordova.getActivity();
    // enter and exit animation resources
    int i = 2130968588;
    // Only the enter animation depends on appear; the exit animation is the same in both cases.
    if (this.appear == 1)
      i = 2130968607;
    // When the activity is hosted inside a parent activity, the transition is overridden on the
    // parent instead.
    if (localActivity.getParent() != null)
      localActivity.getParent().overridePendingTransition(i, 2130968599);
    else
      localActivity.overridePendingTransition(i, 2130968599);
  }
}
