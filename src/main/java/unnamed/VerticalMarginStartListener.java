/*
 * Positions one or two views along the vertical axis when a margin animation starts, and sets them
 * to fixed final margins when it ends. The margin side follows the gravity: top when it contains
 * all bits of Gravity.TOP, otherwise bottom. In dual layout the second view trails the first by
 * extraOffset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

final class VerticalMarginStartListener implements Animator.AnimatorListener
{
	final VideoCallFragment	owner;
	
	final int gravity;
	final FrameLayout.LayoutParams params;
	final FrameLayout.LayoutParams params2;
	final boolean dualLayout;
	final int extraOffset;
	final ValueAnimator animator;
	final View view, view2;
	final int endTop, endBottom;
	
	VerticalMarginStartListener(VideoCallFragment owner, ValueAnimator animator, FrameLayout.LayoutParams params, int gravity, boolean dualLayout, FrameLayout.LayoutParams params2, int extraOffset, View view, View view2, int endTop, int endBottom)
	{
		this.owner = owner;
		
		this.animator = animator;
		this.params = params;
		this.gravity = gravity;
		this.dualLayout = dualLayout;
		this.params2 = params2;
		this.extraOffset = extraOffset;
		this.view = view;
		this.view2 = view2;
		this.endTop = endTop;
		this.endBottom = endBottom;		
	}

	@Override
	public final void onAnimationStart(Animator animation)
	{
		// The value comes from the stored animator; a non-Integer value skips the whole start
		// step.
		final Object value = animator.getAnimatedValue();
		if (value instanceof Integer)
		{
			int int_margin = ((Integer)value).intValue();
			
			// clear the vertical margins of the main view
			params.topMargin = 0;
			params.bottomMargin = 0;
			// Only the main view's gravity is set here; the second view keeps its own.
			params.gravity = gravity;
			
			if ((gravity & Gravity.TOP) == Gravity.TOP)
			{
				params.topMargin = int_margin;
				// Example: value 30 with extraOffset 8 gives top margins 30 and 38.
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

	@Override
	public final void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		// endTop goes to the main view and endBottom to the second, on the top or bottom side
		// picked by gravity, whatever the animated value.
		if ((gravity & Gravity.TOP) == Gravity.TOP)
		{
			params.topMargin = this.endTop;
			params2.topMargin = this.endBottom;
		}
		else
		{
			params.bottomMargin = this.endTop;
			params2.bottomMargin = this.endBottom;
		}
		view.setLayoutParams(params);
		view2.setLayoutParams(params2);
	}

	@Override
	public final void onAnimationCancel(Animator animation)
	{
	}
}
