package jp.quatenex.line.barato.channel.plugin;

import android.graphics.BitmapFactory;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import org.apache.cordova.CallbackContext;

final class LoadImageRunnable
  implements Runnable
{
  final CallbackContext callbackContext;
  final LineCordovaPlugin plugin;
  final LineApi mApi;
  final String mFileName;
  final String mFolder;
  final String mImageUrl;

  LoadImageRunnable(LineApi paramLineApi, LineCordovaPlugin paramLineCordovaPlugin, String paramString1, String paramString2, String paramString3, CallbackContext paramCallbackContext)
  {
    this.mApi = paramLineApi;
    this.plugin = paramLineCordovaPlugin;
    this.mImageUrl = paramString1;
    this.mFileName = paramString2;
    this.mFolder = paramString3;
    this.callbackContext = paramCallbackContext;
  }

  public final void run()
  {
    LineApi localLineApi = this.mApi;
    LineCordovaPlugin localLineCordovaPlugin = this.plugin;
    String str1 = this.mImageUrl;
    String str2 = this.mFileName;
    String str3 = this.mFolder;
    CallbackContext localCallbackContext = this.callbackContext;
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    new ImageTask(localLineApi, new ShortcutCallback(localLineApi, localCallbackContext, str2, str3, localLineCordovaPlugin), str1, DecodeOptions.from(localOptions)).execute(new Void[] { null });
  }
}
