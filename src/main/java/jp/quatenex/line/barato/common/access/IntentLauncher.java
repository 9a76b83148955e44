/*
 * Builds an intent from an action, a list of file names and a start index, and launches from an
 * activity or a context given an id.
 */
package jp.quatenex.line.barato.common.access;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public interface IntentLauncher {

    Intent createIntent(Context context, String action, ArrayList fileNames, int index, boolean b);

    void launchFromActivity(Activity activity, String chatId, int id, int length);

    void launchFromContext(Context context, String value, int id);
}
