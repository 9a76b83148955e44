/*
 * Routes an account path by its first segment. "accountRegist" or "regist" goes, with the rest of
 * the path, to a new AccountRegistSchemeAction. Any other segment yields null, so handle reports
 * the path as not handled.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

final class AccountSchemeAction extends BaseSchemeAction
{
	private final String keyword;

	public AccountSchemeAction( String keyword )
	{
		this.keyword = keyword;
	}

	@Override
	public final String getKeyword()
	{
		return this.keyword;
	}

	@Override
	public final Intent resolveIntent( Context context, String originalPath )
	{
		if( originalPath.startsWith( "/" ) )
		{
			originalPath = originalPath.substring( 1 );
		}

		String path = originalPath;
		String remainingPath = "";

		int indexOfSlash = path.indexOf( '/' );
		if( indexOfSlash >= 0 )
		{
			path = originalPath.substring( 0, indexOfSlash );
			// The remainder keeps its slash: "/regist/ru=x" gives path "regist" and remainingPath
			// "/ru=x", and the delegate strips that slash.
			remainingPath = originalPath.substring( path.length() );
		}

		if( "accountRegist".equals( path ) || "regist".equals( path ) )
		{
			return new AccountRegistSchemeAction( path ).resolveIntent( context, remainingPath );
		}

		return null;
	}
}
