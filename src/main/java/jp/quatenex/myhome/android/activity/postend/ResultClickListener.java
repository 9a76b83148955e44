/*
 * Dialog button handler for a post error. It returns RESULT_OK to the caller with the error params
 * attached, records the error in TimelineDataCache under the post, group and source, and closes
 * the screen.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.timeline.TimelineDataCache;
import jp.quatenex.myhome.android.model2.PostParams;
import android.app.Activity;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndActivity

final class ResultClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final PostEndActivity activity;
    final PostParams params;

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        Intent intent = new Intent();
        PostParams.attachTo(intent, params);
        // setResult has to come before finish, or the caller does not receive the result.
        activity.setResult(Activity.RESULT_OK, intent);
        TimelineDataCache.getInstance().putError(params.errorType, activity.postEndState.postId, activity.postEndState.groupId, activity.sourceType, params.errorMessage);
        activity.finish();
    }

    ResultClickListener(PostEndActivity postendactivity, PostParams postparams)
    {
        super();
        activity = postendactivity;
        params = postparams;
    }
}
