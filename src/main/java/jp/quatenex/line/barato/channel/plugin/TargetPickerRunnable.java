package jp.quatenex.line.barato.channel.plugin;

import android.content.Intent;

import java.util.List;

import org.apache.cordova.CallbackContext;

/**
 * Opens the friend and group picker for the page. The picker shows one tab a target, so a request
 * without a known target ("friends", "groups") fails at once; otherwise the pick arrives in
 * SocialGraph.onActivityResult.
 */
final class TargetPickerRunnable implements Runnable {
    /** SocialGraph's request code of the target picker. */
    private static final int REQUEST_CODE_TARGET_SELECT = 2;

    final SocialGraph socialGraph;
    final List target;
    final CallbackContext callbackContext;
    final Intent intent;

    TargetPickerRunnable(SocialGraph socialGraph, List target, CallbackContext callbackContext, Intent intent) {
        this.socialGraph = socialGraph;
        this.target = target;
        this.callbackContext = callbackContext;
        this.intent = intent;
    }

    @Override
    public final void run() {
        if (target.isEmpty()) {
            callbackContext.error("no target to pick from");
            return;
        }
        socialGraph.startPluginActivity(socialGraph, intent, REQUEST_CODE_TARGET_SELECT);
    }
}
