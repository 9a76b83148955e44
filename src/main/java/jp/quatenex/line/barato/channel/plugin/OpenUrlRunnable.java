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
  final boolean isInitialLoad;
  final boolean isTransient;
  final String mUrl;
  final int type;
  final int windowVisibility;

  OpenUrlRunnable(ChannelBrowser paramChannelBrowser, boolean paramBoolean1, String paramString, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    this.browser = paramChannelBrowser;
    this.isTransient = paramBoolean1;
    this.mUrl = paramString;
    this.isInitialLoad = paramBoolean2;
    this.type = paramInt1;
    this.windowVisibility = paramInt2;
  }

  public final void run()
  {
    if (this.isTransient)
    {
      try
      {
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.setData(Uri.parse(this.mUrl));
        this.browser.cordova.getActivity().startActivity(localIntent);
        PassLockManager.getInstance().skipNextLock();
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
      }
      return;
    }
    ChannelBrowserActivity localChannelBrowserActivity = (ChannelBrowserActivity)this.browser.cordova.getActivity();
    ChatInfo localChatInfo = localChannelBrowserActivity.getChannelInfo(false);
    String str = localChatInfo != null ? localChatInfo.getName() : null;
    Intent localIntent = ChannelBrowserActivity.createFullIntent(this.browser.cordova.getActivity(), this.mUrl, str, localChannelBrowserActivity.getHeaderType(), this.isInitialLoad, this.type, this.windowVisibility == 1);
    this.browser.cordova.getActivity().startActivity(localIntent);
    Activity localActivity = this.browser.cordova.getActivity();
    // enter and exit animation resources
    int i = 2130968588;
    if (this.windowVisibility == 1)
      i = 2130968607;
    if (localActivity.getParent() != null)
      localActivity.getParent().overridePendingTransition(i, 2130968599);
    else
      localActivity.overridePendingTransition(i, 2130968599);
  }
}
