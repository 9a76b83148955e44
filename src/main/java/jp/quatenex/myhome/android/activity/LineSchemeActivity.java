/*
 * Routes an incoming intent by its integer "action" extra: 1 opens a user's home, 2 an official
 * profile and 3 a post. For 1 and 3, a non-empty "userMid" extra launches the target directly and
 * finishes. Otherwise, and always for 2, the "userId" goes to SchemeResolveTask, which resolves
 * the mid in the background and finishes this activity itself. Unknown codes are logged and the
 * activity finishes; the static helpers are shared with that task.
 */
package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.ErrorMessages;
import unnamed.ErrorType;
import unnamed.Logger;
import unnamed.MyHomeLogTags;
import unnamed.StringUtils;

public final class LineSchemeActivity extends Activity
{
    static final Logger LOG = MyHomeLogTags.uiTag;

    /**
     * fromPush=true means PUSH; a missing or false extra means TIMELINE.
     */
    static GroupSourceType getSourceType(final Intent iin)
    {
        return iin.getBooleanExtra("fromPush", false) ? GroupSourceType.PUSH : GroupSourceType.TIMELINE;
    }

    static void showErrorToast(final Context context, final Exception e)
    {
        // A null exception gets the same message as network failures.
        if (e == null) {
            Toast.makeText(context, 2131168048, Toast.LENGTH_LONG).show();
            return;
        }

        // Only disconnect and unstable-network errors share that message; every other error type
        // gets the second one.
        final ErrorType errorType = ErrorMessages.getErrorType(e);

        switch (errorType) {
        case NETWORK_DISCONNECT:
        case NETWORK_UNSTABLE:
            Toast.makeText(context,
                    2131168048, Toast.LENGTH_LONG).show();
            break;
        default:
            Toast.makeText(context,
                    2131166872, Toast.LENGTH_LONG).show();
            break;
        }
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 0, which lands in the default branch.
        final int actionCode = getIntent().getIntExtra("action", 0);

        switch (actionCode) {
        case 1: {
            final Intent iin = getIntent();
            final String mid = iin.getStringExtra("userMid");

            if (StringUtils.isNotEmpty(mid)) {
                ActivityLauncher.startMyHome(this, mid, getSourceType(iin));
                finish();
            }
            else {
                final String id = iin.getStringExtra("userId");
                // No finish() here: SchemeResolveTask finishes this activity after resolving.
                new SchemeResolveTask(this, 1, id).execute(new Void[]{null});
            }

            break;
        }
        case 2: {
            final String id = getIntent().getStringExtra("userId");
            new SchemeResolveTask(this, 2, id).execute(new Void[]{null});
            break;
        }
        case 3: {
            final Intent iin = getIntent();
            final String mid = iin.getStringExtra("userMid");

            if (StringUtils.isNotEmpty(mid))
            {
                final String postId = iin.getStringExtra("postId");
                final GroupSourceType srcType = getSourceType(iin);
                startActivity(PostEndActivity.createIntent(this, mid, postId, srcType));
                finish();
            }
            else {
                final String id = iin.getStringExtra("userId");
                new SchemeResolveTask(this, 3, id).execute(new Void[]{null});
            }

            break;
        }
        default: {
            LOG.info("[LineSchemeActivity] NO MATCHING ACTION CODE IS GIVEN!! CODE: ", actionCode);
            finish();
        }
        }
    }
}
