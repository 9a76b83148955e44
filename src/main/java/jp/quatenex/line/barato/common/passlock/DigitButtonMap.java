/*
 * Maps the first ten keypad button ids to digits 0 to 9 by their position in passcodeButtonIds,
 * leaving delete and cancel unmapped.
 */
package jp.quatenex.line.barato.common.passlock;

import android.util.SparseIntArray;

final class DigitButtonMap extends SparseIntArray {

    DigitButtonMap() {
        for (int i = 0; i < 10; i++) put(BasePassLockActivity.passcodeButtonIds[i], i);
    }
}
