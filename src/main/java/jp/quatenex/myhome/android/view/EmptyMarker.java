/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package jp.quatenex.myhome.android.view;

public abstract interface EmptyMarker
{
}
