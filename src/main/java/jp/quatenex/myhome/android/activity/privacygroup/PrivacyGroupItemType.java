/*
 * Distinguishes title rows from group rows in the privacy group list.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

public enum PrivacyGroupItemType
{
    TITLE, GROUP
}
