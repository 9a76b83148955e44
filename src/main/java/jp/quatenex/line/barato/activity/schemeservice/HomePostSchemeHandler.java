/*
 * Splits a content id at its first '/' into an app id and the rest. It then either opens the home
 * feature or passes both parts to channel token loading, along with the current chat id when the
 * context is a ChatHistoryActivity that is not finishing. For the home app id, an empty rest opens
 * the user's own home, while a rest containing "post?" is parsed by hand for postId and userMid to
 * open that post.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.channel.token.ChannelTokenLoadingActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AccountManager;
import unnamed.StringUtils;

public final class HomePostSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        String serviceId = "";
        String appId = contentId;

        int sepPos = contentId.indexOf('/');
        if (sepPos >= 0) {
            // For "abc/post?postId=1&userMid=u", appId is "abc" and serviceId keeps the slash:
            // "/post?postId=1&userMid=u". Without a '/', appId is the whole id and serviceId stays
            // "".
            appId = contentId.substring(0, sepPos);
            serviceId = contentId.substring(appId.length());
        }

        if (StringUtils.isNotBlank(appId)) {
            // HOME
            if (AppId.HOME.getIdForBuildType(AppConfig.buildType).equals(appId)) {
                if (StringUtils.isBlank(serviceId)) {
                    ActivityLauncher.startMyHome(context, AccountManager.getInstance().getMyMid(), GroupSourceType.UNDEFINED);
                }
                else {
                    GroupSourceType sourceType = fromPush ? GroupSourceType.PUSH : GroupSourceType.TIMELINE;
                    if (!StringUtils.isBlank(serviceId)) {
                        int pos = serviceId.indexOf("post?");
                        if (pos != -1) {
                            String queryString = serviceId.substring(pos + "post?".length(), serviceId.length());
                            String postId = null;
                            String mid = null;

                            // At least two '&'-separated pairs are needed, and only pairs with
                            // exactly one '=' are read. "postId=1&userMid=u" yields both values,
                            // while a lone pair leaves both null and nothing opens.
                            String[] qs = queryString.split("&");
                            if (qs.length >= 2) {
                                for (int i = 0; i < qs.length; i++) {
                                    String[] keyval = qs[i].split("=");
                                    if (keyval.length == 2) {
                                        if ("postId".equals(keyval[0])) {
                                            postId = keyval[1];
                                        }
                                        else if ("userMid".equals(keyval[0])) {
                                            mid = keyval[1];
                                        }
                                    }
                                }
                            }

                            if (StringUtils.isNotBlank(postId) && StringUtils.isNotBlank(mid)) {
                                Activity activity = (Activity) context;

                                Intent intent = PostEndActivity.createIntent(context, mid, postId, sourceType);
                                // CLEAR_TOP makes Android finish any activities above an existing
                                // instance of the target in the task, rather than stacking a new
                                // instance on top of them.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            }
                        }
                    }
                }
            } else {
            	// Channel (Mid)
            	ChannelTokenLoadingActivity.launch(context, appId, serviceId, (context instanceof ChatHistoryActivity && !((ChatHistoryActivity)context).isFinishing()) ?
            												ChatHistoryManager.getChatId() : null);
            }
            // Every non-blank appId counts as handled, even when the post parameters were
            // incomplete and no screen was started.
            return true;
        }
        return false;
    }
}
