/*
 * Content provider that only serves files from the app's assets; every other operation throws
 * UnsupportedOperationException.
 */
package jp.quatenex.line.barato.activity.channel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;

public class LocalJSProvider extends ContentProvider
{
	public boolean onCreate()
	{
		return true;
	}

	public String getType(Uri uri)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	public Uri insert(Uri uri, ContentValues contentvalues)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	public int delete(Uri uri, String s, String as[])
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	public int update(Uri uri, ContentValues contentvalues, String s, String as[])
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	public Cursor query(Uri uri, String as[], String s, String as1[], String s1)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	/**
	 * Replaces the extension of the last path segment with .jpg under www/plugins/, so .../foo.js
	 * becomes www/plugins/foo.jpg. A segment with no dot makes substring throw. A missing asset
	 * returns null after the stack trace is printed.
	 */
	public AssetFileDescriptor openAssetFile(Uri uri, String s)
	{
		String fileName = uri.getLastPathSegment();
		String baseName = fileName.substring(0, fileName.lastIndexOf('.'));
		AssetFileDescriptor assetfiledescriptor = null;
		try 
		{
			assetfiledescriptor = getContext().getAssets().openFd((new StringBuilder("www/plugins/")).append(baseName).append(".jpg").toString());
			return assetfiledescriptor;
		}
		catch (IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		return assetfiledescriptor;
	}
}
