/*
 * Picks stored values at random in proportion to their weights, using running weight totals as
 * TreeMap keys.
 */
package jp.quatenex.line.barato.util;

import android.os.Build;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public final class WeightedRandomPicker {
    private final Random random;
    private final TreeMap weights;
    private int totalWeight;

    private WeightedRandomPicker(Random random) {
        this.weights = new TreeMap();
        this.totalWeight = 0;
        this.random = random;
    }

    public WeightedRandomPicker() {
        this(new Random());
    }

    public final void add(int weight, Object value) {
        // Non-positive weights are ignored; add(3, A) then add(1, B) stores keys 3 and 4, so draws
        // 1 to 3 give A and a draw of 4 gives B.
        if (weight > 0) {
            this.totalWeight += weight;
            this.weights.put(this.totalWeight, value);
        }
    }

    public final Object pick() {
        Object local = null;

        // With no positive weight added, pick returns null.
        if (this.totalWeight != 0) {
            // keys are cumulative upper bounds, so draw from 1..totalWeight
            int i = this.random.nextInt(this.totalWeight) + 1;

            // ceilingEntry does not exist before API 9, so older systems scan the ascending keys
            // for the first one at or above the draw.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                for (Map.Entry entry : (Iterable<Map.Entry>) this.weights.entrySet()) {
                    if (i <= ((Integer) entry.getKey()).intValue()) {
                        local = entry.getValue();
                        break;
                    }
                }
            } else {
                local = this.weights.ceilingEntry(Integer.valueOf(i)).getValue();
            }
        }

        return local;
    }
}
