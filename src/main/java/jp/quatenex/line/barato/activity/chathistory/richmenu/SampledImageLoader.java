/*
 * Decodes a remote image at reduced size so it stays near a pixel budget, which is the spec's
 * maximum width times its maximum height. Before handing off to the base request it sets a
 * power-of-two inSampleSize. The cache key is the spec URL.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.ImageManager;
import unnamed.ImageRequest;
import unnamed.ImageSize;

public final class SampledImageLoader extends ImageRequest {
   private final String url;
   private final int width;
   private final int height;
   private final int maxPixels;

   public SampledImageLoader(ImageSpec spec) {
      // A null spec leaves every size at zero, which later keeps the sample size at 1.
      if(spec != null) {
         this.url = spec.url;
         this.width = spec.width;
         this.height = spec.height;
         this.maxPixels = spec.maxWidth * spec.maxHeight;
      } else {
         this.url = null;
         this.width = 0;
         this.height = 0;
         this.maxPixels = 0;
      }

   }

   @Override
   public final void displayInto(ImageLoader drawableOptions, ImageView imageView, BitmapFactory.Options options, LoadCallback listener) {
      if(options == null) {
         options = new BitmapFactory.Options();
      }

      int sourceWidth = this.width;
      int sourceHeight = this.height;
      long pixelLimit = (long)this.maxPixels;
      int sampleSize = 1;
      if(sourceWidth > 0 && !(pixelLimit <= 0L | sourceHeight <= 0)) {
         // round the needed downscale factor up to the next power of two
         int bits = (int)Math.ceil(Math.sqrt((double)(sourceWidth * sourceHeight) / (double)pixelLimit)) - 1;
         bits |= bits >>> 16;
         bits |= bits >>> 8;
         bits |= bits >>> 4;
         bits |= bits >>> 2;
         sampleSize = (bits | bits >>> 1) + 1;
      }

      options.inSampleSize = sampleSize;
      super.displayInto(drawableOptions, imageView, options, listener);
   }

   @Override
   public final ImageSize createLoader(Context context, ImageManager imageManager, String key, DecodeOptions params) {
      return null;
   }

   @Override
   public final String getKey() {
      return this.url;
   }
}
