/*
 * A DecodeTask whose loader comes from the shared ImageCacheHolder, with the URL, the extra object
 * and the decode options passed straight through; the LineApi is kept on the task.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.ImageCacheHolder;
import unnamed.DecodeCallback;
import unnamed.DecodeTask;
import unnamed.DrawableLoadTask;

final class ImageTask extends DecodeTask
{
  final LineApi mApi;

  ImageTask(LineApi paramLineApi, DecodeCallback paramImageDownloadListener, String paramString, DecodeOptions paramBitmapDecodeOptions)
  {
    super(paramImageDownloadListener, paramString, paramBitmapDecodeOptions);
    this.mApi = paramLineApi;
  }

  @Override
  protected final DrawableLoadTask createLoader(String paramString, Object paramObject, DecodeOptions paramBitmapDecodeOptions)
  {
    return ImageCacheHolder.getInstance().newOptionsRequest(paramString, paramObject, paramBitmapDecodeOptions);
  }
}
