/*
 * Text view whose constructors install the shared ClickableMovementMethod, so taps on spans are
 * resolved by that method while the view still reports ordinary clicks. setOnClickListener keeps
 * the caller's listener and hands the view a StyleSpanClickListener built once around this view in
 * its place; onTouchEvent records in clickHandled whether the movement method consumed the lifting
 * touch.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.quatenex.line.barato.customview.sticon.SticonTextView;

public class ClickableStyleSpanTextView extends SticonTextView {

   @Override
   public void setOnClickListener(final OnClickListener l) {
      // Kept apart from the installed wrapper so onTouchEvent can tell whether a listener was ever
      // set; the wrapper is created on the first non-null call and reused after.
      this.clickListener = l;
      if (l == null) {
         super.setOnClickListener(null);
      } else {
         if (spanClickHandler == null) {
            spanClickHandler = new StyleSpanClickListener(this);
         }
         super.setOnClickListener(spanClickHandler);
      }
   }

   public ClickableStyleSpanTextView(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);

      setMovementMethod(ClickableMovementMethod.getInstance());
   }

   public ClickableStyleSpanTextView(final Context context, final AttributeSet attrs) {
      super(context, attrs);

      setMovementMethod(ClickableMovementMethod.getInstance());
   }

   public ClickableStyleSpanTextView(final Context context) {
      super(context);

      setMovementMethod(ClickableMovementMethod.getInstance());
   }

   @Override
   public boolean onTouchEvent(final MotionEvent event) {
      // A listener must be set before any touch arrives, otherwise every touch throws.
      if (clickListener == null) {
         throw new RuntimeException("ClickableStyleSpanTextView must have OnClickListener. It's always clickable true, because Spannable click listener.");
      }

      // Only the lifting touch is offered to the movement method; any other action clears
      // clickHandled so a result from an earlier gesture does not linger.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         MovementMethod movementMethod = getMovementMethod();
         if (movementMethod != null && movementMethod instanceof ClickableMovementMethod) {

            clickHandled = movementMethod.onTouchEvent(this, (Spannable) getText(), event);

            if (clickHandled) {
               ClickableMovementMethod.ignoreNextTouch();
            }
         }
      } else {
         clickHandled = false;
      }
      return super.onTouchEvent(event);
   }

   boolean clickHandled;

   OnClickListener clickListener;
   StyleSpanClickListener spanClickHandler;
};
