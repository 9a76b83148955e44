package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;

/**
 * The engine's init parameters (device, network and CPU facts), filled in native memory and
 * handed to ampKitJniInitAndroid by address. The engine keeps the struct, so this object never
 * frees it.
 */
public class AmpManInitParam {
    private final long cPtr;

    public AmpManInitParam() {
        cPtr = AmpJNIInterface.new_AmpManInitParam();
    }

    public static long getCPtr(AmpManInitParam param) {
        return param == null ? 0 : param.cPtr;
    }

    public void setDevice(String device) {
        AmpJNIInterface.AmpManInitParam_device_set(cPtr, device);
    }

    public void setDeviceKey(String deviceKey) {
        AmpJNIInterface.AmpManInitParam_deviceKey_set(cPtr, deviceKey);
    }

    public void setOsVersion(String osVersion) {
        AmpJNIInterface.AmpManInitParam_osVersion_set(cPtr, osVersion);
    }

    public void setNetinfoType(String type) {
        AmpJNIInterface.AmpManInitParam_netinfoType_set(cPtr, type);
    }

    public void setNetinfoOperator(String operator) {
        AmpJNIInterface.AmpManInitParam_netinfoOperator_set(cPtr, operator);
    }

    public void setNetinfoSimOperator(String simOperator) {
        AmpJNIInterface.AmpManInitParam_netinfoSimOperator_set(cPtr, simOperator);
    }

    public void setNetinfoIsRoaming(AmpBoolT roaming) {
        AmpJNIInterface.AmpManInitParam_netinfoIsRoaming_set(cPtr, roaming.getValue());
    }

    public void setNetinfoMobileCountryCode(String mcc) {
        AmpJNIInterface.AmpManInitParam_netinfoMobileCountryCode_set(cPtr, mcc);
    }

    public void setNetinfoMobileNetworkCode(String mnc) {
        AmpJNIInterface.AmpManInitParam_netinfoMobileNetworkCode_set(cPtr, mnc);
    }

    public void setNetinfoCountry(String country) {
        AmpJNIInterface.AmpManInitParam_netinfoCountry_set(cPtr, country);
    }

    public void setNetinfoSimCountry(String simCountry) {
        AmpJNIInterface.AmpManInitParam_netinfoSimCountry_set(cPtr, simCountry);
    }

    public void setVcoThreadCount(int count) {
        AmpJNIInterface.AmpManInitParam_vcoThreadCount_set(cPtr, count);
    }

    /**
     * The largest video size, a rect inside this struct: writes to it change the struct.
     */
    public AmpRect getVimgsz() {
        long rect = AmpJNIInterface.AmpManInitParam_vimgsz_get(cPtr);
        return rect == 0 ? null : new AmpRect(rect, false);
    }

    public void setIsNeonDevice(AmpBoolT neon) {
        AmpJNIInterface.AmpManInitParam_isNeonDevice_set(cPtr, neon.getValue());
    }

    public void setVoiceComplexity(int level) {
        AmpJNIInterface.AmpManInitParam_voiceComplexity_set(cPtr, level);
    }
}
