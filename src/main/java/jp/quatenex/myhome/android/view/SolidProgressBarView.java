/*
 * Progress bar drawing a track drawable and, over it, a bar drawable whose width is the progress
 * fraction of the view's width. The track is the view's own background, taken over at
 * construction, or a bundled 1px image. After each layout onDraw slides both from above into
 * place, moving a tenth of the height per frame and invalidating until the target offset is
 * reached; a target of 0 hides the view once reached.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import jp.quatenex.line.barato.R;

public class SolidProgressBarView extends View {
   public SolidProgressBarView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);

      loadDrawables(context);
   }

   public SolidProgressBarView(final Context context, final AttributeSet attrs) {
      super(context, attrs);

      loadDrawables(context);
   }

   public SolidProgressBarView(final Context context) {
      super(context);

      loadDrawables(context);
   }

   public void setBarDrawable(final Drawable drawable) {
      barDrawable = drawable;
      postInvalidate();
   }

   private void loadDrawables(final Context context) {
      final Drawable background = getBackground();
      if (background == null) {
         trackDrawable = getResources().getDrawable(R.drawable.common_progress_bar_bg_1px);
      } else {
         // The background is cleared so View does not draw it unshifted; it is drawn here under
         // the slide translation instead.
         setBackgroundDrawable(null);
         trackDrawable = background;
      }

      barDrawable = context.getResources().getDrawable(R.drawable.common_progress_bar_origin);
   }

   @Override
   protected void onDraw(final Canvas canvas) {
      // Height 40 gives a step of 4, reaching 40 in ten frames; the offset snaps to the target
      // once the remaining gap is below one step, so float drift cannot keep it from landing.
      if (targetOffset != currentOffset) {
         currentOffset += offsetStep;
         if (Math.abs(targetOffset - currentOffset) < Math.abs(offsetStep)) {
            currentOffset = targetOffset;
         }
         postInvalidate();
      } else {
         if (targetOffset == 0) {
            setVisibility(View.GONE);
         }
      }

      canvas.save();
      // Offset 0 draws everything one full height above the view; an offset equal to the height
      // draws it in place.
      canvas.translate(0, currentOffset - height);

      if (trackDrawable != null) {
         trackDrawable.setBounds(0, 0, width, height);
         trackDrawable.draw(canvas);
      }

      if (barDrawable != null) {
         // Progress is clamped into 0..1 and rounded to the nearest pixel: 0.5 over 301px gives a
         // 151px bar.
         if (progress < 0) {
            progress = 0;
         } else if (progress > 1.0f) {
            progress = 1.0f;
         }
         barDrawable.setBounds(0, 0, (int) ((progress * width) + 0.5f), height);
         barDrawable.draw(canvas);
      }

      canvas.restore();
   }

   @Override
   protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
      super.onLayout(changed, left, top, right, bottom);

      width = right - left;
      height = bottom - top;

      // animateUp starts true and is not changed in this class, so the bar slides in; the other
      // branch would step the offset down to 0 and then hide the view.
      if (animateUp) {
         targetOffset = height;
         offsetStep = targetOffset / 10.0f;
      } else {
         targetOffset = 0;
         offsetStep = -height / 10.0f;
      }
   }

   public void setProgress(final float progress) {
      this.progress = progress;
      postInvalidate();
   }

   private Drawable trackDrawable;
   private Drawable barDrawable;

   private int width;
   private int height;
   private float progress;
   private float currentOffset;
   private int targetOffset;
   private float offsetStep;
   private boolean animateUp = true;

   @Override
   protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      int w;
      int h;

      // Both branches take the width carried by the spec.
      switch (MeasureSpec.getMode(widthMeasureSpec)) {
      case MeasureSpec.EXACTLY:
         w = MeasureSpec.getSize(widthMeasureSpec);
         break;
      default:
         // non-exact specs use the size carried by the spec
         w = MeasureSpec.getSize(widthMeasureSpec);
         break;
      }

      switch (MeasureSpec.getMode(heightMeasureSpec)) {
      case MeasureSpec.EXACTLY:
         h = MeasureSpec.getSize(heightMeasureSpec);
         break;
      case MeasureSpec.UNSPECIFIED:
         // UNSPECIFIED mode bits are zero, so the raw spec equals its size.
         h = heightMeasureSpec;
         break;
      default:
         // AT_MOST uses the bar drawable's own height, or 0 without one.
         if (barDrawable != null) {
            h = barDrawable.getIntrinsicHeight();
         } else {
            h = 0;
         }
         break;
      }

      setMeasuredDimension(w, h);
   }
}
