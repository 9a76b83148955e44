/*
 * Holds the values that tasks and listeners read through activity.state: the home's mid, which
 * keys service calls, the cache and database rows; the titles; homeData, which is passed to
 * service calls; and the target user info.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model.GroupSourceType;

final class MyHomeState
{
    final MyHomeActivity activity;
    boolean dirty;
    String mid;
    String title;
    String subtitle;
    GroupSourceType homeData;
    UserInfo target;

    MyHomeState(MyHomeActivity activity)
    {
        this.activity = activity;
    }
}
