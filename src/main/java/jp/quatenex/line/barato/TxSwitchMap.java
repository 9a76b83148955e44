/*
 * Maps BuildType ordinals to the case numbers 1, 2 and 3 for LOCAL, ALPHA and BETA, so a switch
 * can find its case from an ordinal. Every other build type stays at 0.
 */
package jp.quatenex.line.barato;

import unnamed.BuildType;

final class TxSwitchMap {
    static final int[] $SwitchMap$unnamed$BuildType = new int[BuildType.values().length];

    static {
        // Each entry is set in its own try block, so a missing constant throws NoSuchFieldError
        // for that entry only and the remaining entries are still filled.
        try {
            $SwitchMap$unnamed$BuildType[BuildType.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BuildType[BuildType.ALPHA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BuildType[BuildType.BETA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
