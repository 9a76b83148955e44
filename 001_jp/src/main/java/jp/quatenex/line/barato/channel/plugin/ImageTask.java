package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.ImageCacheHolder;
import unnamed.ImageDownloadListener;
import unnamed.ImageDownloadResult;
import unnamed.ImageDownloadTask;

final class ImageTask extends ImageDownloadTask
{
  final LineApi mApi;

  ImageTask(LineApi paramLineApi, ImageDownloadListener paramImageDownloadListener, String paramString, DecodeOptions paramBitmapDecodeOptions)
  {
    super(paramImageDownloadListener, paramString, paramBitmapDecodeOptions);
    this.mApi = paramLineApi;
  }

  @Override
  protected final ImageDownloadResult download(String paramString, Object paramObject, DecodeOptions paramBitmapDecodeOptions)
  {
    return ImageCacheHolder.getInstance().download(paramString, paramObject, paramBitmapDecodeOptions);
  }
}
