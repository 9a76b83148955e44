/*
 * Moves one or two views vertically on each animation frame by writing the animated Integer into
 * their top or bottom margin, chosen by gravity.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class VerticalMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final VideoCallFragment	owner;
	
	final int gravity;
	final FrameLayout.LayoutParams params;
	final FrameLayout.LayoutParams params2;
	final boolean dualLayout;
	final int extraOffset;
	final View view, view2;
	
	VerticalMarginUpdateListener(VideoCallFragment owner, int gravity, FrameLayout.LayoutParams params, boolean dualLayout, FrameLayout.LayoutParams params2, int extraOffset, View view, View view2)
	{
		this.owner = owner;
		
		this.gravity = gravity;
		this.params = params;
		this.dualLayout = dualLayout;
		this.params2 = params2;
		this.extraOffset = extraOffset;
		this.view = view;
		this.view2 = view2;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		final Object value = animation.getAnimatedValue();
		// Non-Integer frame values are ignored.
		if (value instanceof Integer)
		{
			int int_margin = ((Integer)value).intValue();
			// With Gravity.BOTTOM not all TOP bits match, so the bottom margin is used.
			if ((gravity & Gravity.TOP) == Gravity.TOP)
			{
				params.topMargin = int_margin;
				// The second view stays extraOffset further in: value 30 with offset 8 gives 38.
				if (dualLayout) params2.topMargin = int_margin + extraOffset;
			}
			else			
			{
				params.bottomMargin = int_margin;
				if (dualLayout) params2.bottomMargin = int_margin + extraOffset;
			}										
			view.setLayoutParams(params);
			if (dualLayout) view2.setLayoutParams(params2);
		}
	}
}
