/*
 * Overlay menu offering text, photo and sticker posting above an activity's content frame. show
 * inflates the overlay once, wires each option to a click listener holding this menu, and on every
 * call re-attaches it to the root content frame and fades it in; each option listener calls hide.
 * Results arrive through onActivityResult, called with the host activity's results: request code
 * 1312 carries a written post to the callback, and other codes go to mediaPicker, whose non-empty
 * image list opens the timeline write screen.
 */
package jp.quatenex.myhome.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.activity.write.GalleryHelperForWriting;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.DisplayUtils;

public final class PostWriteMenu {
   String lastTag;
   View anchorView;

   final Activity activity;
   /**
    * Always true from the constructor, so WriteClickListener takes its timeline branch.
    */
   final boolean writable;
   final GalleryHelperForWriting mediaPicker;
   final PostCreatedCallback callback;
   ViewGroup overlayView;

   boolean shown = false;

   public PostWriteMenu(final Activity activity, final PostCreatedCallback callback) {
      this.activity = activity;
      writable = true;
      this.callback = callback;
      this.mediaPicker = new GalleryHelperForWriting(activity);
   }

   public final void show(final View view) {
      anchorView = view;
      lastTag = null;

      // An embedded activity uses its parent's content frame, so the overlay covers the whole
      // window.
      Activity parentActivity = activity.getParent();
      if (parentActivity == null) {
         parentActivity = activity;
      }

      final FrameLayout root = (FrameLayout) parentActivity.findViewById(android.R.id.content);

      // Built once and reused by later calls.
      if (overlayView == null) {
         overlayView = new FrameLayout(activity);

         final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
               FrameLayout.LayoutParams.FILL_PARENT);
         LayoutInflater.from(activity).inflate(R.layout.myhome_writepostmenu, overlayView);

         // The inflated menu is inset 43dp from the top and 8dp from the right.
         final int topInset = DisplayUtils.dpToPx(43.0f);
         final int rightInset = DisplayUtils.dpToPx(8.0f);

         overlayView.setLayoutParams(lp);
         overlayView.setPadding(0, topInset, rightInset, 0);
         overlayView.setOnTouchListener(new OverlayTouchListener(this));
         overlayView.findViewById(R.id.writeform_text).setOnClickListener(new WriteClickListener(this));
         overlayView.findViewById(R.id.writeform_photo).setOnClickListener(new PhotoClickListener(this));
         overlayView.findViewById(R.id.writeform_sticker).setOnClickListener(new StickerClickListener(this));
         ThemeManager.applyViewTheme(overlayView, ThemeKey.MYHOME_WRITE_POST);
      }

      final View v = overlayView;
      // Removing first lets an already attached overlay be added again, which addView refuses for
      // a view with a parent, and makes it the last child so it draws above the rest.
      root.removeView(v);
      root.addView(v);
      v.setVisibility(View.VISIBLE);
      v.clearAnimation();

      final AlphaAnimation a = new AlphaAnimation(0, 1);
      a.setDuration(150);
      v.startAnimation(a);

      shown = true;
   }

   public final void hide() {
      Activity rootActivity = activity.getParent();
      if (rootActivity == null) {
         rootActivity = activity;
      }

      if (overlayView != null) {
         overlayView.clearAnimation();
         final FrameLayout root = (FrameLayout) rootActivity.findViewById(android.R.id.content);
         root.removeView(overlayView);
      }

      shown = false;
   }

   public final boolean isShown() {
      return shown;
   }

   public final boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      boolean handled = false;
      Post post;
      switch (requestCode) {
      case 1312:
         if (resultCode == Activity.RESULT_OK) {
            // A missing or unreadable extra, including null data, yields null, as does a cancelled
            // result; the callback is told in every case.
            try {
               post = (Post) data.getSerializableExtra("post");
            } catch (Exception e) {
               post = null;
            }
         } else {
            post = null;
         }
         callback.onPostCreated(post);
         handled = true;
         break;
      default:
         // A null list leaves handled false, so the code is left to other handlers; an empty list
         // counts as handled but opens nothing.
         final List images = mediaPicker.onActivityResult(requestCode, resultCode, data);
         if (images != null) {
            if (images.size() > 0) {
               PostWriteActivity.startTimelineWrite(activity, new WriteParams().setImages(images));
            }
            handled = true;
         }
      }

      return handled;
   }
}
