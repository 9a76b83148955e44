/*
 * Maps a scheme URL to one of three LineSchemeActivity screens, chosen by the last path segment:
 * "main" (action 1), "profile" (2) or "post" (3). Query values are read through getQueryParam.
 * User ids pass through normalizeId, which reads the remaining path segments that handle stores in
 * a field, so each instance carries per-call state. An empty path, any other segment or a missing
 * required parameter returns false without starting anything.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.activity.LineSchemeActivity;

import unnamed.StringUtils;

public final class MyHomeSchemeHandler implements SchemeHandler
{
	/**
	 * Path segments without the action segment; handle refills this on each call and normalizeId
	 * reads it.
	 */
	private List<String> pathSegments;

	@Override
	public final boolean handle( Context context, String schemeUrl, boolean fromPush )
	{
		final Uri uri = Uri.parse( schemeUrl );
		this.pathSegments = new ArrayList<String>( uri.getPathSegments() );

		if( this.pathSegments.size() == 0 )
		{
			return false;
		}

		final String action = this.pathSegments.get( this.pathSegments.size() - 1 );
		// Removes the first segment equal to the action, so "/public/main" leaves [public].
		this.pathSegments.remove( action );
		if( "main".equals( action ) )
		{
			final String userId = getQueryParam( uri, "id" );
			final String userMid = getQueryParam( uri, "userMid" );

			if( StringUtils.isEmpty( userId ) && StringUtils.isEmpty( userMid ) )
			{
				return false;
			}

			final String normalizedUserId = normalizeId( userId );
			final Intent intent = new Intent( context, LineSchemeActivity.class );
			intent.putExtra( "action", 1 );
			intent.putExtra( "userId", normalizedUserId );
			intent.putExtra( "userMid", userMid );
			intent.putExtra( "fromPush", fromPush );
			context.startActivity( intent );

			return true;
		}
		else if( "profile".equals( action ) )
		{
			final String userId = getQueryParam( uri, "id" );

			if( StringUtils.isEmpty( userId ) )
			{
				return false;
			}

			final String normalizedUserId = normalizeId( userId );
			final Intent intent = new Intent( context, LineSchemeActivity.class );
			intent.putExtra( "action", 2 );
			intent.putExtra( "userId", normalizedUserId );

			context.startActivity( intent );

			return true;
		}
		else if( "post".equals( action ) )
		{
			final String userId = getQueryParam( uri, "id" );
			final String userMid = getQueryParam( uri, "userMid" );
			final String postId = getQueryParam( uri, "postId" );

			// && binds tighter than ||, so a post needs a postId and at least one of id or
			// userMid.
			if( StringUtils.isEmpty( userId ) && StringUtils.isEmpty( userMid ) || StringUtils.isEmpty( postId ) )
			{
				return false;
			}

			final String normalizedUserId = normalizeId( userId );
			final Intent postIntent = new Intent( context, LineSchemeActivity.class );
			postIntent.putExtra( "action", 3 );
			postIntent.putExtra( "userId", normalizedUserId );
			postIntent.putExtra( "userMid", userMid );
			postIntent.putExtra( "postId", postId );
			postIntent.putExtra( "fromPush", fromPush );
			context.startActivity( postIntent );

			return true;
		}

		return false;
	}

	private static String getQueryParam( Uri uri, String key )
	{
		// A missing key becomes "", so callers only need to test for emptiness.
		String value = uri.getQueryParameter( key );
		if( value == null )
		{
			value = "";
		}
		else
		{
			value = Uri.decode( value.replaceAll( "\\+", " " ) );
		}

		return value;
	}

	// Ids under a "public" path segment get an '@' prefix.
	private String normalizeId( String id )
	{
		String normalizedId = null;

		// Blank input, including the "" returned for a missing id, yields "", so charAt(0) below
		// never runs on an empty string.
		if( StringUtils.isBlank( id ) )
		{
			normalizedId = "";
		}
		else
		{
			normalizedId = id;
			// Only the segments left after the action are checked: for "/public/profile?id=abc"
			// the id becomes "@abc", while "@abc" stays as it is.
			if( this.pathSegments.contains( "public" ) )
			{
				final char prefix = id.charAt( 0 );
				if( prefix != '@' )
				{
					normalizedId = "@" + id;
				}
			}
		}

		return normalizedId;
	}
}
