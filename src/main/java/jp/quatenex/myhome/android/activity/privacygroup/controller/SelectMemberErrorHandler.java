/*
 * Turns API failures on the member picker into its ERROR state. Each callback builds a message
 * from two string resources with PostUtils and passes the text to the activity's setState.
 * Maintenance and post errors share the same second resource, while other exceptions use a
 * different one. The casts assume the inherited activity field holds a
 * SelectPrivacyGroupMemberActivity.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.text.SpannableStringBuilder;

import jp.quatenex.myhome.android.activity.privacygroup.SelectMemberViewState;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;

import unnamed.BaseErrorHandler;
import unnamed.ApiException;
import unnamed.TimeRange;
import unnamed.ThrottledToast;
import unnamed.PostUtils;

public final class SelectMemberErrorHandler extends BaseErrorHandler
{

    public SelectMemberErrorHandler(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity, ThrottledToast throttledtoast)
    {
        super(selectprivacygroupmemberactivity, throttledtoast, null);
    }

    @Override
    public final void onMaintenance(TimeRange timerange)
    {
        // The time range is not used, so the message is the same for any maintenance window.
        SpannableStringBuilder message = PostUtils.buildErrorMessage(activity.getString(2131166867), activity.getString(2131166872));
        ((SelectPrivacyGroupMemberActivity)activity).setState(SelectMemberViewState.ERROR, message.toString());
    }

    @Override
    public final void onPostError(ApiException posterrorresult)
    {
        SpannableStringBuilder message = PostUtils.buildErrorMessage(activity.getString(2131166867), activity.getString(2131166872));
        ((SelectPrivacyGroupMemberActivity)activity).setState(SelectMemberViewState.ERROR, message.toString());
    }

    @Override
    public final void onException(Exception e)
    {
        SpannableStringBuilder message = PostUtils.buildErrorMessage(activity.getString(2131166867), activity.getString(2131166871));
        ((SelectPrivacyGroupMemberActivity)activity).setState(SelectMemberViewState.ERROR, message.toString());
    }
}
