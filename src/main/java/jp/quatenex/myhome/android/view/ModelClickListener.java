/*
 * Reports a click on a Dimensions model; returning false lets ClickableMovementMethod try a
 * ClickableSpan instead.
 */
package jp.quatenex.myhome.android.view;

import jp.quatenex.myhome.android.model.Dimensions;

public abstract interface ModelClickListener
{
	public abstract boolean onModelClick(Dimensions paramDimensions);
}
