/*
 * Receives the thumbnail items built by QueryMembersTask, on the UI thread.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

public interface MembersCallback
{
    void onMembersLoaded(List members);
}
