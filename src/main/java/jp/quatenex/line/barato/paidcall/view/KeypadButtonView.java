/*
 * Inflates a keypad layout into this frame, gives each button in its table shared click and touch
 * listeners, and plays an entrance animation and DTMF tones. Setup runs in a set order: the
 * constructor inflates the layout and hooks only the 0 key's long-click; initToneGenerator then
 * creates the ToneGenerator and calls animateButtons, which attaches the click and touch listeners
 * and fills the animator list; playEntranceAnimation plays that list. Until initToneGenerator
 * runs, no click or touch listeners are attached here and the animation list is empty. The tone
 * helpers take the view as a parameter and do nothing when it has no generator.
 */
package jp.quatenex.line.barato.paidcall.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.ToneGenerator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallState;
import unnamed.CallController;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class KeypadButtonView extends FrameLayout {
	/**
	 * One ObjectAnimator per keypad button, filled by animateButtons and read by
	 * playEntranceAnimation; it is cleared before each rebuild, so repeated initToneGenerator
	 * calls do not pile up animators.
	 */
	private List animators = new ArrayList();
	private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnTouchListener touchListener;

	TableLayout keypadTable;
	ToneGenerator toneGenerator;
	KeypadButtonListener keypadListener;

	/**
	 * Sends the digit only while CallState reports a call in progress; otherwise the press
	 * sends nothing.
	 */
	static void sendDtmf(char digit) {
		if (CallState.isInCall()) {
			CallController.getInstance().sendDtmf(digit);
		}
	}

	// Maps the pressed button to its DTMF tone; the 0 key keeps tone 0.
	static void startTone(KeypadButtonView view, int buttonId) {
		// An id matched by none of the branches also leaves tone 0. ToneGenerator's DTMF constants
		// 0 to 9 equal the digits, 10 is star and 11 is pound.
		int tone = 0;
		if (view.toneGenerator != null) {
			ToneGenerator generator = view.toneGenerator;
			if (buttonId == ViewIds.number_1_layout) {
				tone = 1;
			} else if (buttonId == ViewIds.number_2_layout) {
				tone = 2;
			} else if (buttonId == ViewIds.number_3_layout) {
				tone = 3;
			} else if (buttonId == ViewIds.number_4_layout) {
				tone = 4;
			} else if (buttonId == ViewIds.number_5_layout) {
				tone = 5;
			} else if (buttonId == ViewIds.number_6_layout) {
				tone = 6;
			} else if (buttonId == ViewIds.number_7_layout) {
				tone = 7;
			} else if (buttonId == ViewIds.number_8_layout) {
				tone = 8;
			} else if (buttonId == ViewIds.number_9_layout) {
				tone = 9;
			} else if (buttonId != ViewIds.number_0_layout) {
				if (buttonId == ViewIds.number_asterisk_layout) {
					tone = 10;
				} else if (buttonId == ViewIds.number_shop_layout) {
					tone = 11;
				}
			}
			generator.startTone(tone);
		}
	}

	static void stopTone(KeypadButtonView view) {
		if (view.toneGenerator != null) {
			view.toneGenerator.stopTone();
		}
	}

	public KeypadButtonView(Context context) {
		super(context);
        clickListener = new KeypadClickListener(this);
        longClickListener = new KeypadLongClickListener(this);
        touchListener = new KeypadTouchListener(this);
		// The listeners must exist before initViews, which hands the long-click listener to the 0
		// key.
		initViews(context);
	}

	public KeypadButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
        clickListener = new KeypadClickListener(this);
        longClickListener = new KeypadLongClickListener(this);
        touchListener = new KeypadTouchListener(this);
		initViews(context);
	}

	private void initViews(Context context) {
        // getKeypadLayout() is called from the constructor, before a subclass's own fields are
        // set, so overrides must return a constant.
        inflate(context, getKeypadLayout(), this);

		this.keypadTable = (TableLayout) findViewById(ViewIds.call_keypad_table_layout);

		View btn0 = findViewById(ViewIds.number_0_layout);
		btn0.setOnLongClickListener(longClickListener);
	}
	
    protected int getKeypadLayout() {
        return LayoutResources.keypad_buttons;
    }

    public final void initToneGenerator(int playTone, int volume, int startDelay) {
		// Any previous generator is released first. If construction throws, the field stays null
		// and tone calls are skipped. The animation is still set up.
		if (this.toneGenerator != null) {
			this.toneGenerator.release();
			this.toneGenerator = null;
		}
		try {
			this.toneGenerator = new ToneGenerator(playTone, volume);
		} catch (Exception e) {
		}

		animateButtons(startDelay);
	}

	public final void releaseToneGenerator() {
		if (this.toneGenerator != null) {
			this.toneGenerator.release();
		}
	}

	public void setKeypadButtonListener(KeypadButtonListener listener) {
		this.keypadListener = listener;
	}

	private void animateButtons(int animStartDelay) {
		if (keypadTable == null) {
			return;
		}
		
		animators.clear();
		
		// 67.5 dp in pixels, rounded: at density 2.0 it is 135.5, truncated to 135.
		float startTrans = (int) (this.getContext().getResources().getDisplayMetrics().density * 67.5f + 0.5f);
		
		int upDelay = animStartDelay * 3;
		
		int rowCount = keypadTable.getChildCount();
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			TableRow row = (TableRow) keypadTable.getChildAt(rowIndex);
			int columnCount = row.getChildCount();
			
			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
				View button = row.getChildAt(columnIndex);
				button.setOnTouchListener(touchListener);
				button.setOnClickListener(clickListener);
				button.setSoundEffectsEnabled(false);

				ObjectAnimator anim = ObjectAnimator.ofFloat(button, "y",
						new float[] { startTrans, 0f });
				// The delay grows along the grid and shrinks per row. With animStartDelay 10 and 4
				// rows (upDelay 30): row 0 col 0 waits 0; row 1 col 2 waits (30/2+10)*(1*4+2) =
				// 150; row 2 col 1 waits (30/3+10)*(2*4+1) = 180.
				anim.setStartDelay((upDelay / (rowIndex + 1) + animStartDelay)
						* (rowIndex * rowCount + columnIndex));
				animators.add(anim);
			}
		}
	}

	public final void playEntranceAnimation() {
		final ObjectAnimator[] arrayOfAnim = (ObjectAnimator[]) animators.toArray(new ObjectAnimator[animators.size()]);

		AnimatorSet set = new AnimatorSet();
		set.playTogether(arrayOfAnim);
		// AnimatorSet.setDuration overrides each child's duration with 250 ms, while each child
		// keeps its own start delay after the set's 100 ms.
		set.setStartDelay(100);
		set.setDuration(250);
		set.setInterpolator(new AccelerateInterpolator());
		set.addListener(new KeypadAnimatorListener(this));

		set.start();
	}
}
