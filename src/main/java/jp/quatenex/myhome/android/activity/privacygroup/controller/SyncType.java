/*
 * Tags sync broadcasts with an int code: GROUP is 0 and MEMBER is 1.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

public enum SyncType
{

    GROUP(0), MEMBER(1);

    private SyncType(int i)
    {
        code = i;
    }

    public int code;
}
