/*
 * Declares an interface with no methods, so implementers gain only the type.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

public interface PrivacyGroupCallback
{
}
