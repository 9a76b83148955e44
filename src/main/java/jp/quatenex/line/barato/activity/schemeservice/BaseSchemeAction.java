/*
 * Implements SchemeAction.handle on top of resolveIntent, so subclasses only build an Intent. A
 * null Intent means the path was not handled: nothing is started and false is returned.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

abstract class BaseSchemeAction implements SchemeAction
{
	@Override
	public final boolean handle( Context context, String originalPath, boolean fromPush )
	{
		final Intent intent = resolveIntent( context, originalPath );
		if( intent != null )
		{
			context.startActivity( intent );
			return true;
		}

		return false;
	}

	abstract Intent resolveIntent( Context context, String originalPath );
}
