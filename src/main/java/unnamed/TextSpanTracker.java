/*
 * Keeps a set of character styles over one range of an EditText while the user edits. applySpan
 * and clearSpan set or drop the styles and the tracked range. As a registered TextWatcher,
 * onTextChanged shifts the range when text before it changes and reapplies the styles when editing
 * removed them or stretched them past the range. detach unregisters the watcher and drops the
 * styles.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.widget.EditText;

final class TextSpanTracker implements TextWatcher {
   private CharacterStyle[] spans;
   private EditText inputField;
   private int spanStart;
   private int spanEnd;

   TextSpanTracker(EditText inputField, CharacterStyle ... spans) {
      this.spanStart = -1;
      this.spanEnd = -1;
      this.inputField = inputField;
      if(this.inputField != null) {
         this.inputField.addTextChangedListener(this);
      }

      this.spans = spans;
   }

   private Editable getEditable() {
      Editable editable;
      if(this.inputField == null) {
         editable = null;
      } else {
         editable = this.inputField.getText();
      }

      return editable;
   }

   final void detach() {
      if(this.inputField != null) {
         this.inputField.removeTextChangedListener(this);
         this.inputField = null;
      }

      this.spans = null;
   }

   /**
    * Removing the styles first means each one covers only the new range; the range is recorded
    * only when setSpans applied it, with its end possibly cut to the text length.
    */
   final void applySpan(int start, int end) {
      Editable editable = this.getEditable();
      CharacterStyle[] current = this.spans;
      removeSpans(editable, current);
      CharacterStyle[] styles = this.spans;
      int appliedEnd = setSpans(editable, styles, start, end);
      if(appliedEnd >= 0) {
         this.spanStart = start;
         this.spanEnd = appliedEnd;
      }

   }

   /**
    * Resetting the range to -1 stops onTextChanged from tracking until the next applySpan.
    */
   final void clearSpan() {
      Editable editable = this.getEditable();
      CharacterStyle[] styles = this.spans;
      removeSpans(editable, styles);
      this.spanStart = -1;
      this.spanEnd = -1;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // Tracks only while suggestions are enabled, at least one style exists and the recorded
      // range is non-empty.
      if(StickerSettings.getInstance().isEnabled()) {
         boolean tracking;
         if(this.getEditable() != null && this.spans != null && this.spans.length > 0 && this.spanStart >= 0 && this.spanEnd > this.spanStart) {
            tracking = true;
         } else {
            tracking = false;
         }

         if(tracking) {
            Editable editable = this.getEditable();
            int currentStart = editable.getSpanStart(this.spans[0]);
            int currentEnd = editable.getSpanEnd(this.spans[0]);
            // Edits before the range move it, so the tracked range follows the span's start.
            if(currentStart >= 0 && currentStart != this.spanStart) {
               // Example: range 4..9, with two characters typed at 0, moves the span to start 6,
               // so the range becomes 6..11.
               this.spanEnd += currentStart - this.spanStart;
               this.spanStart = currentStart;
            }
            // Re-applies the span when editing removed it or pushed it past the tracked range.
            if(currentStart < 0 || currentEnd > this.spanEnd) {
               // Example: tracked range 6..11, with one character typed at 8, grows the span to
               // 6..12, so it is set back to 6..11.
               this.applySpan(this.spanStart, this.spanEnd);
            }
         }
      }

   }

   /**
    * Each removal is tried on its own and failures are ignored; a null editable removes nothing.
    */
   private static final void removeSpans(Editable editable, CharacterStyle[] styles) {
      if(editable != null) {
         for(int index = 0; index < styles.length; ++index) {
            try {
               editable.removeSpan(styles[index]);
            } catch(Exception e) {
               ;
            }
         }
      }

   }

   /**
    * Returns the end actually used, or -1. Example: text length 7, range 4..9 is cut to 4..7 and
    * returns 7, while 7..9 becomes empty and returns -1. If setSpan throws
    * ArrayIndexOutOfBoundsException, the styles already set are removed and -1 is returned.
    */
   private static final int setSpans(Editable editable, CharacterStyle[] styles, int start, int end) {
      if(editable == null) {
         end = -1;
      } else {
         int length = editable.length();
         if(end > length) {
            end = length;
         }

         if(start >= end) {
            end = -1;
         } else {
            try {
               for(int index = 0; index < styles.length; ++index) {
                  editable.setSpan(styles[index], start, end, 33);
               }
            } catch(ArrayIndexOutOfBoundsException e) {
               removeSpans(editable, styles);
               end = -1;
            }
         }
      }

      return end;
   }
}
