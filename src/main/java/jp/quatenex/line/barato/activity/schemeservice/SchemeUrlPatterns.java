package jp.quatenex.line.barato.activity.schemeservice;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringUtils;

public final class SchemeUrlPatterns
{
	private static final Pattern linePattern = Pattern.compile( "(line)://(.*)" );
	private static final Pattern lineOrLinebPattern = Pattern.compile( "(line|lineb)://(.*)" );
	private static final Pattern httpRsPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]me)/(R|S)/(.*)" );
	private static final Pattern httpRsBetaPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]me|line[.]beta[.]naver[.]jp|line-beta[.]me)/(R|S)/(.*)" );
	private static final Pattern httpTicketPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]me)/(ti/p/.*)" );
	private static final Pattern httpTicketBetaPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]beta[.]naver[.]jp|line[.]me|line-beta[.]me)/(ti/p/.*)" );
	private static final Pattern httpAuQrPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp)/(au/q/.*)" );
	private static final Pattern httpAuQrBetaPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]beta[.]naver[.]jp)/(au/q/.*)" );
	private static final Pattern httpMsgTextPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp)/(msg/text/.*)" );
	private static final Pattern httpMsgTextBetaPattern = Pattern.compile( "(http|https)://(line[.]naver[.]jp|line[.]beta[.]naver[.]jp)/(msg/text/.*)" );

	public static final boolean matchesLine( String url )
	{
		final Matcher matcher = linePattern.matcher( url );
		return matcher.matches();
	}

	public static final String extractLinePath( String url )
	{
		final Matcher matcher = linePattern.matcher( url );
		if( matcher.matches() == false )
		{
			return null;
		}

		return matcher.group( 2 );
	}

	public static final String extractRsPath( String url )
	{
		final Matcher matcher = httpRsPattern.matcher( url );
		if( matcher.matches() == false )
		{
			return null;
		}

		// Group 4 is whatever follows the R or S segment: a URL ending in "/R/abc" yields "abc".
		return matcher.group( 4 );
	}

	public static final String extractTicketPath( String url )
	{
		Matcher matcher = httpTicketPattern.matcher( url );
		if( matcher.matches() == false )
		{
			return null;
		}

		// Unlike extractRsPath, group 3 keeps the fixed prefix, so the result starts with "ti/p/".
		return matcher.group( 3 );
	}

	public static final String extractAuQrPath( String url )
	{
		Matcher matcher = httpAuQrPattern.matcher( url );
		if( matcher.matches() == false )
		{
			return null;
		}

		// The result keeps its "au/q/" prefix, and only the single non-beta host is accepted.
		return matcher.group( 3 );
	}

	public static final String extractMsgTextPath( String url )
	{
		Matcher matcher = httpMsgTextPattern.matcher( url );
		if( matcher.matches() == false )
		{
			return null;
		}

		// The returned path keeps its "msg/text/" prefix.
		return matcher.group( 3 );
	}

	public static final boolean isSupportedUrl( final String schemeUrl )
	{
		// Blank input is rejected before any pattern is tried.
		if( StringUtils.isBlank( schemeUrl ) )
		{
			return false;
		}
		else if( matchesLine( schemeUrl ) )
		{
			return true;
		}
		else if( httpRsPattern.matcher( schemeUrl ).matches() )
		{
			return true;
		}
		else if( httpTicketPattern.matcher( schemeUrl ).matches() )
		{
			return true;
		}
		else if( httpAuQrPattern.matcher( schemeUrl ).matches() )
		{
			return true;
		}
		else if( httpMsgTextPattern.matcher( schemeUrl ).matches() )
		{
			return true;
		}

		return false;
	}
}
