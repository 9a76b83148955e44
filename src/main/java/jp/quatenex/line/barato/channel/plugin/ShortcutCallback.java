/*
 * Receives the result of decoding a shortcut icon and turns it into a launcher shortcut request
 * for the current channel. onError, onEmpty and each failed step of onSuccess send an ERROR
 * PluginResult. On success, the install intent and the callback context go to InstallShortcutTask
 * on the background executor, and no result is sent from this class on that path.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.PluginResult.Status;

import unnamed.ChatInfo;
import unnamed.DecodeCallback;
import unnamed.DisplayUtils;
import unnamed.StringUtils;

final class ShortcutCallback implements DecodeCallback
{
	final LineApi api;
	final CallbackContext callbackContext;
	final String shortcutPath;
	final String shortcutName;
	final LineCordovaPlugin plugin;

	ShortcutCallback(LineApi api, CallbackContext callbackContext, String shortcutPath, String shortcutName, LineCordovaPlugin plugin)
	{
		this.api = api;
		this.callbackContext = callbackContext;
		this.shortcutPath = shortcutPath;
		this.shortcutName = shortcutName;
		this.plugin = plugin;
	}

	@Override
	public final void onError()
	{
		callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
	}

	@Override
	public final void onEmpty()
	{
		callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
	}

	@Override
	public final void onSuccess(Object obj, BitmapWrapper drawable)
	{
		Bitmap image = BitmapWrapper.getBitmap(drawable);
		boolean success = false;

		if (image != null)
		{
			// The icon is scaled to a 48 dp square. createScaledBitmap can return the source
			// bitmap itself, so the original is recycled only when a new bitmap was made.
			int size = DisplayUtils.dpToPx(48F);
			Bitmap bitmap1 = Bitmap.createScaledBitmap(image, size, size, false);
			if (image != bitmap1)
			{
				image.recycle();
			}

			ChatInfo channelInfo = ((ChannelBrowserActivity) api.cordova.getActivity()).getChannelInfo(false);
			if (channelInfo != null)
			{
				String id = channelInfo.getName();
				if (StringUtils.hasText(id))
				{
					StringBuilder builder = (new StringBuilder("line://ch/")).append(id);
					if (shortcutPath != null)
					{
						boolean flag1;
						if (shortcutPath.startsWith("/"))
						{
							flag1 = false;
						} else
						{
							flag1 = true;
						}
						builder.append(flag1 ? "/" : "").append(shortcutPath);
					}

					// Launcher install-shortcut broadcast. Its extras carry the VIEW intent for
					// the channel URI, the shortcut name and the scaled icon.
					Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
					Intent intent1 = new Intent("android.intent.action.VIEW");
					intent1.setData(Uri.parse(builder.toString()));
					intent.putExtra("android.intent.extra.shortcut.INTENT", intent1);
					intent.putExtra("android.intent.extra.shortcut.NAME", shortcutName);
					intent.putExtra("android.intent.extra.shortcut.ICON", bitmap1);

					LineApi lineApi
						 = api;
					CallbackContext callbackcontext
						 = callbackContext;
					ExecutorType activitytype = ExecutorType.BASEACTIVITY;
					BackgroundExecutor.getExecutor().execute(new InstallShortcutTask(lineApi, intent, callbackcontext));
					success = true;
				}
			}
		}
		if (!success)
		{
			callbackContext.sendPluginResult(new PluginResult(Status.ERROR));
		}
	}
}
