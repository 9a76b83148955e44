/*
 * Forwards clicks on the banner image to the task that loaded it, which decides what to open.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {
   final BannerImageTask task;

   BannerClickListener(BannerImageTask task) {
      this.task = task;
   }

   @Override
   public final void onClick(View view) {
      this.task.onBannerClick(view);
   }
}
