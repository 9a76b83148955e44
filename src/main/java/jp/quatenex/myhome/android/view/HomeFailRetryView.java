/*
 * Error panel built from an inflated layout holding an icon, a message and a retry label, themed
 * under GROUPHOME_ERROR. showState fills all three for one failure: a network failure takes a
 * themed drawable with a bundled fallback icon, any other failure takes a fixed icon and then
 * applies the theme item to it; the retry label is shown and wired only when a listener is given.
 * setHeight stores a minimum height that onMeasure writes into the inner error view's layout
 * params on later measure passes.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.ViewFinder;

public class HomeFailRetryView extends FrameLayout {
   private ImageView iconView;
   private TextView messageView;
   private TextView retryView;

   public HomeFailRetryView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      initViews(context);
   }

   public HomeFailRetryView(final Context context) {
      super(context);
      initViews(context);
   }

   public final void showState(final boolean isNetworkFail, final int messageResId,
         final OnClickListener retryListener) {
      if (isNetworkFail) {
         Drawable aboutIcon = ThemeManager.getThemeDrawable(ThemeKey.GROUPHOME_ERROR,
               2131624513);

         // The theme lookup can yield null, in which case the bundled error icon is used instead.
         if (aboutIcon == null) {
            aboutIcon = getResources().getDrawable(R.drawable.grouphome_icon_error_myhome);
         }
         iconView.setImageDrawable(aboutIcon);
      } else {
         iconView.setImageResource(R.drawable.mypage_icon_hiddenpost);
         ThemeManager.applyItem(iconView, ThemeKey.GROUPHOME_ERROR, 2131624146);
      }

      if (retryListener != null) {
         retryView.setVisibility(View.VISIBLE);
         retryView.setOnClickListener(retryListener);
      } else {
         retryView.setVisibility(View.GONE);
      }

      messageView.setText(messageResId);
   }

   public void setHeight(final int height) {
      final View mainView = findViewById(R.id.grouphome_error_view);
      // Measuring with both specs 0 (UNSPECIFIED, size 0) gives the content's natural height, and
      // the larger value wins so the panel never crops it: asking for 100 when the content needs
      // 160 stores 160.
      mainView.measure(0, 0);

      final int mainViewHeight = mainView.getMeasuredHeight();
      this.fixedHeight = Math.max(height, mainViewHeight);
      requestLayout();
   }

   private void initViews(final Context context) {
      inflate(context, R.layout.home_fail_retry_view, this);
      iconView = (ImageView) ViewFinder.find(this, R.id.grouphome_error_icon);
      messageView = (TextView) ViewFinder.find(this, R.id.grouphome_error_message);
      retryView = (TextView) ViewFinder.find(this, R.id.grouphome_retry_view);
      ThemeManager.applyViewTheme(this, ThemeKey.GROUPHOME_ERROR);
   }

   private int fixedHeight;

   @Override
   protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      // Zero means no height was set; the height goes into the params before super.onMeasure so
      // the same pass already uses it.
      if (fixedHeight > 0) {
         findViewById(R.id.grouphome_error_view).getLayoutParams().height = fixedHeight;
      }
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }
}
