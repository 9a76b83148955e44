/*
 * Creates, under its own lock, one shared load-complete listener together with the pendingLoads
 * map it uses. pendingLoads stays null until then, and before Froyo no listener is returned.
 */
package jp.quatenex.line.barato.util;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

final class SoundLoadTracker {

    Map pendingLoads;
    private Object listener;

    @SuppressLint("UseSparseArrays")
    public final synchronized Object getLoadListener() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (listener == null) {
                this.pendingLoads = new HashMap();
                this.listener = new SoundLoadCompleteListener(this);
            }
            return this.listener;
        }
        return null;
    }
}
