/*
 * Gives the video stream events integer codes 0 to 2; getValue yields a code and convertEnum
 * resolves one back to its constant.
 */
package jp.quatenex.amp.android.core.jni.constant;

public enum AmpMioVideoEventT {
    /**
     * event_data is NULL
     */
    AMP_MIO_VIDEO_EVENT_STREAM_START(0),

    /**
     * event_data is amp_mio_vg_ss_stop_t
     */
    AMP_MIO_VIDEO_EVENT_STREAM_STOP(1),

    /**
     * event_data is amp_mio_vg_cfg_t
     */
    AMP_MIO_VIDEO_EVENT_CONFIGURATION(2);

    private final int value;

    private AmpMioVideoEventT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Checks constants in declaration order and stops at the first equal code; a code such as 3
     * matches nothing and yields null.
     */
    public static AmpMioVideoEventT convertEnum(int value) {
        AmpMioVideoEventT ret = null;
        for (AmpMioVideoEventT e : AmpMioVideoEventT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
}
