/*
 * Two list states: one holding groups, one with none.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

enum PrivacyGroupListType
{
    GROUP_LIST,
    NO_GROUP_LIST
}
