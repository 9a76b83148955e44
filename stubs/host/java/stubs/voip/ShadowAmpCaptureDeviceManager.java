package stubs.voip;

import jp.quatenex.amp.android.core.video.AmpCaptureDeviceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the VoIP engine's probe of the device's CPU, which can't be had here: the device
 * that Robolectric runs has no cpufreq entry of its own (the JVM's machine may or may not have
 * one), so the engine hears the top frequency of the host's phone, 1.5 GHz (in kHz, as cpufreq
 * gives it), the same on every machine.
 */
@Implements(AmpCaptureDeviceManager.class)
public class ShadowAmpCaptureDeviceManager {

    @Implementation
    protected int getSystemFrequency() {
        return 1500000;
    }
}
