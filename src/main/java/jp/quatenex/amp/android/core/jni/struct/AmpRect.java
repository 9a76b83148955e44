package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;

/**
 * A width and height held in native memory (the engine's AmpRect), read and written through
 * AmpJNIInterface by its address.
 */
public class AmpRect {
    private final long cPtr;

    public AmpRect(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
    }

    public int getWidth() {
        return AmpJNIInterface.AmpRect_width_get(cPtr);
    }

    public void setWidth(int width) {
        AmpJNIInterface.AmpRect_width_set(cPtr, width);
    }

    public void setHeight(int height) {
        AmpJNIInterface.AmpRect_height_set(cPtr, height);
    }
}
