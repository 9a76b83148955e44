/*
 * Starts an asynchronous image download and decode for a URL and routes the decoded result to a
 * ShortcutCallback that carries the file name, folder, plugin and Cordova callback. run only
 * launches the task, so the Cordova callback is answered later through ShortcutCallback rather
 * than here.
 */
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

  LoadImageRunnable(LineApi paramLineApi, LineCordovaPlugin paramLineCordovaPlugin, String imageUrl, String fileName, String folder, CallbackContext paramCallbackContext)
  {
    this.mApi = paramLineApi;
    this.plugin = paramLineCordovaPlugin;
    this.mImageUrl = imageUrl;
    this.mFileName = fileName;
    this.mFolder = folder;
    this.callbackContext = paramCallbackContext;
  }

  public final void run()
  {
    LineApi localLineApi = this.mApi;
    LineCordovaPlugin localLineCordovaPlugin = this.plugin;
    String imageUrl = this.mImageUrl;
    String fileName = this.mFileName;
    String folder = this.mFolder;
    CallbackContext localCallbackContext = this.callbackContext;
    // Default BitmapFactory options, so no sampling or bitmap config override is requested.
    BitmapFactory.Options localOptions = new BitmapFactory.Options();
    // execute takes varargs, and a one-element array holding null is passed because the task takes
    // no real input.
    new ImageTask(localLineApi, new ShortcutCallback(localLineApi, localCallbackContext, fileName, folder, localLineCordovaPlugin), imageUrl, DecodeOptions.from(localOptions)).execute(new Void[] { null });
  }
}
