/*
 * A member row that differs from its parent only in reporting theming as enabled.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;

public class ChooseMemberRowNonThemeView extends ChooseMemberRowView
{
	public ChooseMemberRowNonThemeView(Context context)
	{
		super(context);
	}

	@Override
	protected final boolean isThemeEnabled()
	{
		return true;
	}
}
