/*
 * Base class for native sessions that holds the native handle and the audio and video controllers.
 * Storing a nonzero handle registers the session with the event dispatcher, which passes events to
 * the subclass's processSessionEvent. releaseSession tears everything down in a fixed order and
 * leaves the handle at 0; subclasses supply the native release and the query methods.
 */
package jp.quatenex.amp.android.core;

import jp.quatenex.amp.android.core.audio.AmpAudioManager;

public abstract class AmpSession {
    private static final String LOGTAG = "AmpSession";
    private long mNativeHandle;
    private AmpAudioController audioController;
    private AmpVideoController videoController;

    public AmpSession() {
    }

    /**
     * Registers only when the handle changes to a nonzero value. Setting 0 does not unregister,
     * which is why releaseSession removes the listener first.
     */
    protected void setNativeHandle(long handle) {
        // Add listener to map
        if (mNativeHandle != handle && handle != 0) {
            AmpSessionEventDispatcher.getInstance().addSessionEventListener(
                    handle, this);
        }
        mNativeHandle = handle;
    }

    protected long getNativeHandle() {
        return mNativeHandle;
    }

    protected boolean isNativeHandle() {
        return mNativeHandle == 0 ? false : true;
    }

    AmpAudioController getAudioController() {
        return audioController;
    }
    
    boolean isAudioController() {
        return audioController == null ? false : true;
    }

    /* package */void setAudioController(AmpAudioController aController) {
        if (aController != null) {
            audioController = aController;
            // The controller gets the handle held at this moment, so attaching before the native
            // session exists gives it 0.
            audioController.setNativeHandle(getNativeHandle());
        }
    }

    AmpVideoController getVideoController() {
        return videoController;
    }

    boolean isVideoController() {
        return videoController == null ? false : true;
    }
    
    /* package */void setVideoController(AmpVideoController aController) {
        if(aController != null){
            videoController = aController;
            videoController.setNativeHandle(getNativeHandle());
        }
    }

    protected void prepareSession() {
        // Starts monitoring only for a session without a native handle, so a session that is
        // already live does not start it twice.
        if (!isNativeHandle()) {
            AmpManager.getInstance().startDeviceMonitor();
        }
    }

    protected void releaseSession() {
        try {
            // Controllers are released before the native session, while the handle is still valid.
            if (audioController != null) {
                audioController.release();
            }
            if(videoController != null ){
                videoController.release();
            }
    
            AmpManager.getInstance().stopDeviceMonitor();
    
            AmpLogManager.debug(LOGTAG, "starting clean-up");
            if (isNativeHandle()) {
                // Unregistered before the native release so no further events reach this session.
                AmpSessionEventDispatcher.getInstance().removeSessionEventListener(getNativeHandle());
    
                AmpAudioManager.getInstance().stop();
                
                // First release the handle, and then stop the worker thread!
                releaseSessionImple();
                AmpManager.getInstance().stopWorkerThread();
                
                setNativeHandle(0);
            } else {
                AmpLogManager.debug(LOGTAG, "starting clean-up - native handle is Empty");
            }
        }
        catch (Exception e){
            // An exception skips the remaining steps, so the handle can stay nonzero after a
            // failed cleanup.
            AmpLogManager.debug(LOGTAG, "exception in cleanupCall :" + e.getMessage());
        }
    }

    public abstract float getQuality();

    public abstract int getDuration();

    public abstract String getAudioStatistics();

    public abstract String getVideoStatistics();

    public abstract void setEventListener(ISessionEventListener listener);

    protected abstract boolean processSessionEvent(AmpSessionEventDispatcher.AmpSessionEvent evt);

    protected abstract void releaseSessionImple();

}
