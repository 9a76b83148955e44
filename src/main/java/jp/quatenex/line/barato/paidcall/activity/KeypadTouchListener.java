/*
 * Drives the in-call dial pad from raw touch events on the digit keys. A press maps the key's view
 * id to its digit string. While the active session is calling, it sends the first character as a
 * DTMF tone and appends the digit to the number field. Releasing, cancelling, touching outside or
 * dragging off the key stops the dial tone through the activity. Every path returns false, so the
 * touch is not consumed here and the views' own handling still runs.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.VoipManager2;
import unnamed.ViewIds;

final class KeypadTouchListener implements View.OnTouchListener {
    final PaidCallActivity activity;

    KeypadTouchListener(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // flag only holds the in-bounds test for ACTION_MOVE and never changes the return value.
        boolean flag = false;

        switch(event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                activity.stopDialTone();
                break;

            case MotionEvent.ACTION_MOVE:
                // getHitRect gives the key's bounds in its parent's coordinates, while the event
                // position is relative to the key, so the key's left and top are added first. For
                // example, a key at left 100, top 200 touched at x 30, y 40 is tested at (130,
                // 240).
                view.getHitRect(activity.touchRect);
                flag = activity.touchRect.contains(
                        (int)(view.getLeft() + event.getX()), 
                        (int)(view.getTop() + event.getY()));

                if(!flag) {
                    activity.stopDialTone();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                {
                    int viewId = view.getId();
                    // Stays empty for any other view id, which then skips the tone and text steps.
                    String digit = "";

                    if (viewId == ViewIds.number_1_image) digit = activity.getString(StringResourceIds.call_keypad_digit_1); else 
                    if (viewId == ViewIds.number_2_image) digit = activity.getString(StringResourceIds.call_keypad_digit_2); else 
                    if (viewId == ViewIds.number_3_image) digit = activity.getString(StringResourceIds.call_keypad_digit_3); else 
                    if (viewId == ViewIds.number_4_image) digit = activity.getString(StringResourceIds.call_keypad_digit_4); else 
                    if (viewId == ViewIds.number_5_image) digit = activity.getString(StringResourceIds.call_keypad_digit_5); else 
                    if (viewId == ViewIds.number_6_image) digit = activity.getString(StringResourceIds.call_keypad_digit_6); else 
                    if (viewId == ViewIds.number_7_image) digit = activity.getString(StringResourceIds.call_keypad_digit_7); else 
                    if (viewId == ViewIds.number_8_image) digit = activity.getString(StringResourceIds.call_keypad_digit_8); else 
                    if (viewId == ViewIds.number_9_image) digit = activity.getString(StringResourceIds.call_keypad_digit_9); else 
                    if (viewId == ViewIds.number_0_image) digit = activity.getString(StringResourceIds.call_keypad_digit_0); else 
                    if (viewId == ViewIds.number_asterisk_image) digit = activity.getString(StringResourceIds.call_keypad_digit_asterisk); else 
                    if (viewId == ViewIds.number_shop_image) digit = activity.getString(StringResourceIds.call_keypad_digit_shop); 

                    if (!StringUtils.isEmpty(digit)) {
                        try {
                            // Digits are neither sent nor shown unless the active session is
                            // calling. Any exception here is printed and the touch still returns
                            // false.
                            if (VoipManager2.getInstance().isActiveSessionCalling()) {
                                activity.keypadNumberEdit.setVisibility(View.VISIBLE);
                                activity.keypadNameEdit.setVisibility(View.GONE);
                                // Only the first character of the digit string is sent as the
                                // tone.
                                activity.sendDtmf(digit.charAt(0));
    
                                PaidCallActivity paidCallActivity = activity;
                                String editString = paidCallActivity.keypadNumberEdit.getText().toString();
                                EditText editText = paidCallActivity.keypadNumberEdit;
    
                                // the typed digits are limited to 50 characters
                                if (editString.length() != 50) {
                                    editString = editString + digit;
                                    editText.setText(editString);
                                    paidCallActivity.keypadNumberEdit.setSelection(paidCallActivity.keypadNumberEdit.length());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;

            default:
                return false;
        }
        return false;
    }
}
