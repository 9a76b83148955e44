/*
 * Opens an input stream on the image URI that the activity extracts from a result intent, using
 * the activity's content resolver, for readers of ImageStreamSource.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import unnamed.ImageStreamSource;

final class ImageStreamProvider
  implements ImageStreamSource
{
  final QRCodeCaptureActivity2 activity;
  final Intent intent;

  ImageStreamProvider(QRCodeCaptureActivity2 paramQRCodeCaptureActivity2, Intent paramIntent)
  {
    this.activity = paramQRCodeCaptureActivity2;
    this.intent = paramIntent;
  }

  @Override
  public final InputStream openStream()
  {
      InputStream inputStream = null;
      // Any failure, a missing file included, is rethrown as the original exception and is not
      // wrapped. A null stream from the resolver is returned as is.
      try {
          Uri imageUri = QRCodeCaptureActivity2.getImageUri(this.intent);
          inputStream = this.activity.getContentResolver().openInputStream(imageUri);
      }
      catch (FileNotFoundException e) {
          throw ImageStreamProvider.<RuntimeException>sneakyThrow(e);
      } catch (Exception e2) {
          throw ImageStreamProvider.<RuntimeException>sneakyThrow(e2);
      }
      return inputStream;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
  {
      throw (T) throwable;
  }
}
