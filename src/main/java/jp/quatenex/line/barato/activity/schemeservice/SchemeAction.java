/*
 * A keyword-named action that handles a path and reports whether it acted.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

interface SchemeAction
{
    String getKeyword();

    boolean handle( Context context, String path, boolean fromPush );
}
