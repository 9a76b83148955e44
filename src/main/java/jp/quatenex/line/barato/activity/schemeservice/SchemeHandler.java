/*
 * Handles a scheme URL or path and returns whether it was handled. Implementations may throw
 * UnsupportedEncodingException while decoding.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public interface SchemeHandler
{
    boolean handle( Context context, String path, boolean isPush ) throws UnsupportedEncodingException;
}
