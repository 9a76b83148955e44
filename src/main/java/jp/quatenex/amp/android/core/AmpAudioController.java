/*
 * Manages audio media I/O for a call. Building an instance readies native audio and creates the
 * input and output streams, which AmpAudioManager holds, and release frees them again. The call
 * session reads the two stream handles from here and passes them to the native make or respond
 * call. Mute, speaker and open/close requests are forwarded to AmpAudioManager or to native code.
 */
package jp.quatenex.amp.android.core;

import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;

// audio
public class AmpAudioController {

    private static final String TAG = "AmpAudioController";

    private boolean isMicMuted = false;
    /**
     * A value of 0 means no native handle. release resets it to 0 and isNativeHandle tests for
     * that.
     */
    private long mNativeHandle = 0;

    public AmpAudioController() {
        init();
    }

    /**
     * Runs from the constructor, so every new instance readies native audio and then creates the
     * audio streams.
     */
    private void init() {

        AmpJNIWrapper.ampKitMioAudioReady();

        AmpAudioManager.getInstance().createAudioStream();
    }

    void release() {
        AmpAudioManager.getInstance().releaseAudioStream();

        mNativeHandle = 0;
    }

    void setNativeHandle(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    private long getNativeHandle() {
        return mNativeHandle;
    }

    private boolean isNativeHandle() {
        return (mNativeHandle != 0);
    }

    /**
     * AmpCallSession passes this input stream as the audio write handle and the output stream as
     * the read handle.
     */
    long getInputAudioStreamHandle() {
        return AmpAudioManager.getInstance().getInputAudioStream();
    }

    long getOutputAudioStreamHandle() {
        return AmpAudioManager.getInstance().getOutputAudioStream();
    }


    public boolean open() {
        return AmpJNIWrapper.ampKitMioAudioOpen();
    }

    public void close() {
        AmpJNIWrapper.ampKitMioAudioClose();
    }

    public boolean isMicMuted() {
        return isMicMuted;
    }

    /**
     * With no input stream (handle 0) nothing happens and the cached flag keeps its old value, so
     * isMicMuted only reflects mutes that were sent to native code.
     */
    public void setMicMute(boolean isMicMute) {

        long inputAudioStream = AmpAudioManager.getInstance().getInputAudioStream();
        if (inputAudioStream != 0) {
            this.isMicMuted = isMicMute;
            AmpJNIWrapper.ampKitMioAudioSetMute(inputAudioStream, isMicMute);
        }
    }

    public boolean isSpeakerOn() {
        return AmpAudioManager.getInstance().isSpeakerOn();
    }

    /**
     * The result is whatever onChangedSpeakerMode reports.
     */
    public boolean setSpeakerOn(boolean isSpeakerOn) {
        return AmpAudioManager.getInstance().onChangedSpeakerMode(isSpeakerOn);
    }
}
