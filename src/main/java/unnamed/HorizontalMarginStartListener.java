/*
 * Positions one or two views along the horizontal axis when a margin animation starts, and sets
 * them to fixed final margins when it ends. The margin side follows the gravity: left when it
 * contains all bits of Gravity.LEFT, otherwise right. In dual layout the second view trails the
 * first by extraOffset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class HorizontalMarginStartListener implements Animator.AnimatorListener
{
	final VideoCallFragment	owner;
	
	final int gravity;
	final FrameLayout.LayoutParams params;
	final FrameLayout.LayoutParams params2;
	final boolean dualLayout;
	final int extraOffset;
	final ValueAnimator animator;
	final View view, view2;
	final int endStart, endEnd;
	
	HorizontalMarginStartListener(VideoCallFragment owner, ValueAnimator animator, FrameLayout.LayoutParams params, FrameLayout.LayoutParams params2, int gravity, boolean dualLayout, int extraOffset, View view, View view2, int endStart, int endEnd)
	{
		this.owner = owner;
		
		this.animator = animator;
		this.params = params;
		this.params2 = params2;
		this.gravity = gravity;
		this.dualLayout = dualLayout;
		this.extraOffset = extraOffset;
		this.view = view;
		this.view2 = view2;
		this.endStart = endStart;
		this.endEnd = endEnd;		
	}

	@Override
	public final void onAnimationStart(Animator animation)
	{
		// Reads the stored animator's current value, not the callback argument; a non-Integer
		// value skips the whole start step.
		final Object value = animator.getAnimatedValue();
		if (value instanceof Integer)
		{
			int int_margin = ((Integer)value).intValue();
			
			// we should clear both margins of main/sub
			params.leftMargin = 0;
			params.rightMargin = 0;
			params2.leftMargin = 0;
			params2.rightMargin = 0;
			
			// Both views get the same gravity, so the side chosen below applies to each.
			params.gravity = gravity;
			params2.gravity = gravity;
			if ((gravity & Gravity.LEFT) == Gravity.LEFT)
			{
				params.leftMargin = int_margin;
				// Example: value 40 with extraOffset 12 puts the main view at left margin 40 and
				// the second at 52.
				if (dualLayout) params2.leftMargin = int_margin + extraOffset;
			}
			else			
			{
				params.rightMargin = int_margin;
				if (dualLayout) params2.rightMargin = int_margin + extraOffset;
			}						
			view.setLayoutParams(params);
			if (dualLayout) view2.setLayoutParams(params2);
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		// Final margins do not depend on the animated value: endStart goes to the main view and
		// endEnd to the second, on the side picked by gravity.
		if ((gravity & Gravity.LEFT) == Gravity.LEFT)
		{
			params.leftMargin = this.endStart;
			params2.leftMargin = this.endEnd;
		}
		else
		{
			params.rightMargin = this.endStart;
			params2.rightMargin = this.endEnd;
		}
		view.setLayoutParams(params);
		view2.setLayoutParams(params2);
	}

	@Override
	public final void onAnimationCancel(Animator animation)
	{
	}
}
