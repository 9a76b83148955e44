/*
 * Supplies app data and actions to code behind the LanDexCallback interface. This covers profile
 * values with empty-string fallbacks, the release phase, foreground and registration state, link
 * routing and the unread announcement badge.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.moremenu.MoreMenuFragment;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.dexinterface.lan.LanDexCallback;
import jp.quatenex.line.barato.model.UserProfile;

public final class LanDexCallbackImpl
  implements LanDexCallback
{
  public final int getBoardHeaderResId()
  {
    return 2130838650;
  }

  public final String getBoardTitle()
  {
    return ApplicationHolder.getApplication().getString(2131167675);
  }

  public final Context getContext()
  {
    return ApplicationHolder.getApplication();
  }

  public final String getCountryCode()
  {
    // Returns an empty string, not null, when no profile is available.
    UserProfile localUserProfile = AccountManager.getProfile();
    if (localUserProfile != null)
      return localUserProfile.getRegionCode();
    return "";
  }

  public final Locale getLocale()
  {
    return Locale.getDefault();
  }

  public final String getMid()
  {
    UserProfile localUserProfile = AccountManager.getProfile();
    if (localUserProfile != null)
      return localUserProfile.getMid();
    return "";
  }

  public final String getPhase()
  {
    // Any phase other than ALPHA or BETA reports REAL. Both ALPHA and BETA leave the switch, then
    // report BETA only when the beta developer option is on, and ALPHA otherwise.
    switch (AppConfig.phase)
    {
    default:
      return "REAL";
    case ALPHA:
    case BETA:
    }
    if (DevOptionsHolder.getDevOptions().getBoolean("DebugSettings.LAN_BETA_ENABLE", false))
      return "BETA";
    return "ALPHA";
  }

  public final boolean isDebug()
  {
    return false;
  }

  public final boolean isForeground()
  {
    return ApplicationHolder.getApplication().isForeground();
  }

  public final boolean isRegistrationCompleted()
  {
    return RegistrationStore.isRegistrationCompleted();
  }

  public final void onReceiveAppLink(Activity paramActivity, String paramString)
  {
    // Does nothing for a null activity or an empty link.
    if ((paramActivity == null) || (StringUtils.isEmpty(paramString)))
      return;
    boolean bool;
    if ((paramString.startsWith("line://")) || (paramString.startsWith("lineb://")))
    {
      bool = true;
    }
    else if (paramString.startsWith("intent://"))
    {
      // an intent:// link is opened in-app only when its scheme is line or lineb
      String inAppScheme = null;
      String[] arrayOfString = paramString.split(";");
      int i = arrayOfString.length;
      for (int j = 0; j < i; j++)
      {
        String part = arrayOfString[j];
        if ((StringUtils.isNotEmpty(part)) && (part.startsWith("scheme=")))
        {
          int k = "scheme=".length();
          if (k < part.length())
          {
            String scheme = part.substring(k);
            if (("line".equals(scheme)) || ("lineb".equals(scheme)))
              inAppScheme = scheme;
          }
          break;
        }
      }
      if (inAppScheme != null)
      {
        int m = paramString.indexOf(35);
        if (m > 0)
          paramString = paramString.substring(0, m);
        paramString = paramString.replace("intent", inAppScheme);
        bool = true;
      }
      else
      {
        bool = false;
      }
    }
    else
    {
      bool = false;
    }
    if (bool)
    {
      paramActivity.startActivity(LineSchemeServiceActivity.createIntent(paramActivity, paramString));
      return;
    }
    try
    {
      // Any other link opens as a view intent whose browser application id extra names this
      // package. Failures, such as no app to handle it, are ignored.
      Intent localIntent1 = new Intent("android.intent.action.VIEW", Uri.parse(paramString));
      localIntent1.putExtra("com.android.browser.application_id", paramActivity.getPackageName());
      paramActivity.startActivity(localIntent1);
    }
    catch (Exception localException)
    {
    }
  }

  public final void updateAnnounceUnread(int paramInt)
  {
    LineApplication localLineApplication = ApplicationHolder.getApplication();
    // Returns early when the stored count already matches, so repeated calls with the same value
    // send no broadcast. Otherwise the method updates storage, the menu badge state, the main
    // screen badge and then sends a broadcast, in that order.
    if (RegistrationStore.getUnreadAnnouncementCount() == paramInt)
      return;
    RegistrationStore.setUnreadAnnouncementCount(paramInt);
    MoreMenuManager.getInstance().updateBadgeState(MoreMenuItem.NOTICE);
    MainActivity.updateMoreMenuBadge();
    BroadcastHelper.sendBroadcast(localLineApplication, MoreMenuFragment.newUpdateBadgeIntent());
  }
}
