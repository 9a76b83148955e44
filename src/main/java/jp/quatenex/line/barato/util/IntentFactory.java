/*
 * Creates an explicit Intent from the given context, aimed at the given component class, with no
 * extras or flags.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.Intent;

/**
 * ファクトリークラス
 */
public final class IntentFactory {

    public static Intent newIntent(Context ctx, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        return intent;
    }
}
