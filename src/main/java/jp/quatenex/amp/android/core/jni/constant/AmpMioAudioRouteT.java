package jp.quatenex.amp.android.core.jni.constant;

/**
 * Readers take values 0 to 2 and writers 3 to 5 in matching order, so each writer value is its
 * reader value plus 3. For example, READER_EXT is 2 and WRITER_EXT is 5.
 */
public enum AmpMioAudioRouteT {

    /**
     * normal audio reader and writer
     */
    AMP_MIO_AUDIO_ROUTE_READER(0),
    
    /**
     * audio reader and writer for very loud volume mode
     */
    AMP_MIO_AUDIO_ROUTE_READER_FOR_LOUD(1),
    
    /**
     * extra audio reader and writer
     */
    AMP_MIO_AUDIO_ROUTE_READER_EXT(2),

    AMP_MIO_AUDIO_ROUTE_WRITER(3),
    AMP_MIO_AUDIO_ROUTE_WRITER_FOR_LOUD(4),
    AMP_MIO_AUDIO_ROUTE_WRITER_EXT(5),

    /**
     * reserved
     */
    AMP_MIO_AUDIO_ROUTE_RESERVED(6),
    
    ;

    private final int value;

    private AmpMioAudioRouteT(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static AmpMioAudioRouteT convertEnum(int value) {
        AmpMioAudioRouteT ret = null;
        for (AmpMioAudioRouteT e : AmpMioAudioRouteT.class.getEnumConstants()) {
            if (e.value == value) {
                ret = e;
                break;
            }
        }
        return ret;
    }
    
}
