/*
 * Splits the query part of a URL into key/value pairs, keeping their order. parseQueryMap folds
 * those pairs into a map, where a later duplicate key overwrites an earlier one.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;

public final class QueryParser
{
	public static final List<Pair<String, String>> parseQuery( final String schemeUrl )
	{
		if( schemeUrl == null )
		{
			return Collections.emptyList();
		}

		List<Pair<String, String>> pairs = null;
		try
		{
			final int questionMarkIndex = schemeUrl.indexOf( "?" );
			// No '?' at all, or a '?' as the first character, gives an empty list.
			if( questionMarkIndex <= 0 )
			{
				return Collections.emptyList();
			}

			final String queryPart = schemeUrl.substring( questionMarkIndex + 1 );
			if( StringUtils.isNotEmpty( queryPart ) )
			{
				final String[] parts = queryPart.split( "&" );
				pairs = new ArrayList<Pair<String, String>>();
				for( String part : parts )
				{
					try
					{
						// A part without '=' gets a null value, and a part with an empty key, such
						// as "=x", is dropped. Values are not URL-decoded.
						final String[] keyValuePair = part.split( "=" );

						if( StringUtils.isNotEmpty( keyValuePair[0] ) )
						{
							final String key = keyValuePair[0];
							final String value = keyValuePair.length > 1 ? keyValuePair[1] : null;
							pairs.add( new Pair<String, String>( key, value ) );
						}
					}
					catch( Exception ignore )
					{
					}
				}
			}
		}
		catch( Exception ignore )
		{
		}

		// An exception keeps the pairs collected so far, and a null list becomes an empty one, so
		// this never returns null.
		return pairs != null ? pairs : Collections.<Pair<String, String>> emptyList();
	}

	public static final Map<String, String> parseQueryMap( final String schemeUrl )
	{
		final Map<String, String> params = new HashMap<String, String>();
		for( Pair<String, String> param : parseQuery( schemeUrl ) )
		{
			params.put( param.first, param.second );
		}

		return params;
	}
}
