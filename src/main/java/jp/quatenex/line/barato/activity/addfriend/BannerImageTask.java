/*
 * Downloads a banner image off the UI thread, sizes the banner view to the list width and shows
 * it. loadBanner publishes progress 0 before the download and 100 after it, and onProgressUpdate
 * turns these into swapping the progress bar with the banner view. If the download fails, a
 * bundled drawable is shown and loadFailed is set, so no view event is logged and no click
 * listener is attached. After a real download, a click goes through BannerClickListener to
 * onBannerClick, which opens a profile or a link depending on the banner's link type and then logs
 * a click event.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import unnamed.AnalyticsEvent;
import unnamed.BuddyBanner;
import unnamed.EventBuilder;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.StringUtils;

final class BannerImageTask extends AsyncTask {
   final BuddyListActivity activity;
   private BuddyBanner banner;
   private ImageView bannerView;
   private boolean loadFailed = false;
   private ProgressBar progressBar;


   public BannerImageTask(BuddyListActivity activity, ImageView bannerView, ProgressBar progressBar, BuddyBanner banner) {
      this.activity = activity;
      this.bannerView = bannerView;
      this.progressBar = progressBar;
      this.banner = banner;
   }

   private Drawable loadBanner() {
      Drawable drawable;
      try {
         Integer[] started = new Integer[1];
         started[0] = Integer.valueOf(0);
         this.publishProgress(started);
         String imageUrl = this.banner.imageUrl;
         InputStream in = (new URL(imageUrl)).openStream();
         try {
            // The stream is closed in finally even when decoding throws, and a failure while
            // closing is ignored so it cannot discard a decoded image.
            drawable = new BitmapDrawable(this.activity.getResources(), BitmapFactory.decodeStream(in));
         } finally {
            try {
               in.close();
            } catch (Exception ignored) {
               ;
            }
         }
      } catch (Exception e) {
         // Any exception from building the URL, opening, reading or decoding ends up here and
         // falls back to a local drawable resource.
         this.loadFailed = true;
         drawable = this.activity.getResources().getDrawable(2130837562);
      }

      // Progress 100 is published on the success path and the fallback path alike, so the progress
      // bar is removed after the attempt.
      Integer[] finished = new Integer[1];
      finished[0] = Integer.valueOf(100);
      this.publishProgress(finished);
      return drawable;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.loadBanner();
   }

   @Override
   protected final void onPostExecute(Object result) {
      Drawable drawable = (Drawable)result;
      if(drawable != null) {
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         int listWidth = this.activity.listView.getWidth();
         if(bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            // scale the banner height to the list width
            float height = (float)listWidth / (float)bitmapWidth * (float)bitmap.getHeight();
            ViewGroup.LayoutParams params = this.bannerView.getLayoutParams();
            // The width stays as laid out and only the height follows the aspect ratio; for
            // example, a 640x200 bitmap in a 1080-pixel-wide list gives 1080 / 640 * 200 = 337.5,
            // truncated to 337.
            int scaledHeight = (int)height;
            params.height = scaledHeight;
         }

         this.bannerView.setImageDrawable(drawable);
         // The view event and the click listener are set up only after a real download, so the
         // fallback image does not react to taps.
         if(!this.loadFailed) {
            if(this.banner != null) {
               EventBuilder builder = EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_VIEW_BANNER_IN_ACCOUNT_LIST);
               if(this.banner.linkType != null) {
                  builder.putParam(EventParam.OFFICIALACCOUNT_BANNER_TYPE, String.valueOf(this.banner.linkType.getValue()));
               }

               if(this.banner.link != null) {
                  builder.putParam(EventParam.OFFICIALACCOUNT_BANNER_LINK, this.banner.link);
               }

               builder.send();
            }

            this.bannerView.setOnClickListener(new BannerClickListener(this));
         }
      }

   }

   @Override
   protected final void onProgressUpdate(Object[] values) {
      Integer[] progress = (Integer[])values;

      try {
         if(progress[0].intValue() == 0) {
            this.bannerView.setVisibility(View.INVISIBLE);
            this.progressBar.setVisibility(View.VISIBLE);
         } else {
            this.progressBar.setVisibility(View.GONE);
            this.bannerView.setVisibility(View.VISIBLE);
         }
      } catch (NullPointerException e) {
         // A NullPointerException from the views is swallowed, so a progress update cannot crash
         // the UI thread.
         ;
      }

   }

   final void onBannerClick(View view) {
      // A MID link opens a contact profile dialog for the ID in banner.link. A URL link goes to
      // the activity's scheme handling when the app supports it, and otherwise to a system VIEW
      // intent. Any other link type opens nothing but is still logged below.
      switch(this.banner.linkType) {
      case BUDDY_BANNER_LINK_MID:
         ProfileDialog dialog = ProfileDialog.newContactDialog(view.getContext(), this.banner.link);
         dialog.setCallback(new BannerProfileDialogListener(this));
         dialog.show();
         break;
      case BUDDY_BANNER_LINK_URL:
         if(this.banner != null && StringUtils.isNotEmpty(this.banner.link)) {
            if(SchemeUrlPatterns.isSupportedUrl(this.banner.link)) {
               BuddyListActivity owner = this.activity;
               String link = this.banner.link;
               owner.openScheme(link);
            } else {
               String link = this.banner.link;
               String[] prefixes = new String[]{"http://", "https://", "rtsp://"};
               int i = 0;

               boolean supported;
               while(true) {
                  if(i >= 3) {
                     supported = false;
                     break;
                  }

                  if(link.startsWith(prefixes[i])) {
                     supported = true;
                     break;
                  }

                  ++i;
               }

               if(supported) {
                  Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.banner.link));
                  this.activity.startActivity(intent);
               }
            }
         }
         break;
      default:
      }

      // The click event is sent after any navigation, and the type and link parameters are added
      // only when they are present.
      if(this.banner != null) {
         EventBuilder builder = EventReporter.newBuilder(AnalyticsEvent.OFFICIALACCOUNT_CLICK_BANNER_IN_ACCOUNT_LIST);
         if(this.banner.linkType != null) {
            builder.putParam(EventParam.OFFICIALACCOUNT_BANNER_TYPE, String.valueOf(this.banner.linkType.getValue()));
         }

         if(this.banner.link != null) {
            builder.putParam(EventParam.OFFICIALACCOUNT_BANNER_LINK, this.banner.link);
         }

         builder.send();
      }

   }
}
