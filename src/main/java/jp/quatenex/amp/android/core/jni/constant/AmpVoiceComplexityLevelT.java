/*
 * Names voice complexity levels 0 to 4, plus three aliases that reuse those integers, and converts
 * between constants and integers.
 */
package jp.quatenex.amp.android.core.jni.constant;

public enum AmpVoiceComplexityLevelT {

    AMP_VOICECOMPLEXITY_LEVEL_0(0),

    AMP_VOICECOMPLEXITY_LEVEL_1(1),

    AMP_VOICECOMPLEXITY_LEVEL_2(2),

    AMP_VOICECOMPLEXITY_LEVEL_3(3),

    AMP_VOICECOMPLEXITY_LEVEL_4(4),

    /** Lowest level */
    AMP_VOICECOMPLEXITY_LEVEL_LOWEST(0),

    /** General level */
    AMP_VOICECOMPLEXITY_LEVEL_GENERAL(3),

    /** Highest level */
    AMP_VOICECOMPLEXITY_LEVEL_HIGHEST(4),

    ;

    private final int value;

    private AmpVoiceComplexityLevelT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Returns the first constant in declaration order with the value, so 0, 3 and 4 resolve to
     * LEVEL_0, LEVEL_3 and LEVEL_4, never to the aliases; other values give null.
     */
    public static AmpVoiceComplexityLevelT convertEnum(int value) {
        AmpVoiceComplexityLevelT ret = null;
        for (AmpVoiceComplexityLevelT e : AmpVoiceComplexityLevelT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
