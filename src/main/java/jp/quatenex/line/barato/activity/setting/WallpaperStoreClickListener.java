/*
 * Opens the wallpaper store through a custom-scheme URL, and when no app handles that URL, opens a
 * web page with a plain view intent instead.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.util.AppLauncher;

final class WallpaperStoreClickListener
  implements View.OnClickListener
{
  WallpaperStoreClickListener(SettingsSkinSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      // Only ActivityNotFoundException triggers the fallback; any other exception from openUrl
      // propagates out of onClick.
      AppLauncher.openUrl(activity.context, "linedeco://wallpaper/top");
      return;
    }
    catch (ActivityNotFoundException e)
    {
      // Fall back to the web page when the deco app is not installed.
      activity.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://me2.do/deco")));
    }
  }

  final SettingsSkinSelectActivity activity;
}
