/*
 * Probes the device's CPU core count, maximum CPU frequency, OpenGL ES 2.0 and NEON support, and
 * camera facings, then combines them into a voice complexity level, a maximum video resolution and
 * a single video-support verdict. Each probe stores its first result in a static field and returns
 * that value on every later call, for the life of the process. Core count and frequency come first
 * from AmpCaptureDeviceManager and fall back to sysfs files when it returns -1.
 * isDeviceVideoSupported and getSupportedCameraType cache whatever the first Context produced,
 * including the result for a null Context.
 */
package jp.quatenex.amp.android.core.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import jp.quatenex.amp.android.core.AmpLogManager;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpVoiceComplexityLevelT;
import jp.quatenex.amp.android.core.jni.struct.AmpRect;
import jp.quatenex.amp.android.core.video.AmpCaptureDeviceManager;
import jp.quatenex.amp.android.core.video.AmpCaptureDeviceManager.DEVICE;
import jp.quatenex.amp.android.core.video.AmpCaptureManager;
import jp.quatenex.amp.android.core.video.AmpCapturer;

public class AmpDeviceUtil {
	private static final String LOGTAG = "AmpDeviceUtil";

    /**
     * Thresholds compared against getSystemMaxMips; when the value comes from sysfs
     * cpuinfo_max_freq it is in kHz, so 900000 is 900 MHz.
     */
    public static final int MIPS0_LIMIT = 900000;
    public static final int MIPS1_LIMIT = 1000000;
    public static final int MIPS2_LIMIT = 1300000;
    public static final int MIPS3_LIMIT = 1500000;
    public static final int MIPS4_LIMIT = 2000000;

    /**
     * 720P also needs at least 4 cores; see isHDResolutionSupported.
     */
    public static final int MIPS_RESOLUTION_720_LIMIT = 3000000;

    /**
     * getVoiceComplexityLevel uses these as "at most 1 core" and "at least 4 cores".
     */
    public static final int CPU_COUNT0_LIMIT = 1;
    public static final int CPU_COUNT1_LIMIT = 4;

    /**
     * getVideoMaxResolution parses these strings by splitting on "x" into width and height.
     */
    public static final String AMP_VIDEO_RESOLUTION_QCIF = "176x144";
    public static final String AMP_VIDEO_RESOLUTION_QVGA = "320x240";
    public static final String AMP_VIDEO_RESOLUTION_VGA = "640x480";
    public static final String AMP_VIDEO_RESOLUTION_720P = "1280x960";

    /**
     * Fallback frequency, used whenever no frequency can be read; it lies below MIPS0_LIMIT.
     */
    public static final int MIPS_DEFAULT = 800000;

	/**
	 * A null field means the probe has not run yet; once set, a field is never cleared.
	 */
	private static Integer		mNumCores = null;
    private static Integer		mSystemMaxMips = null;
    private static Boolean 		mIsOpenGLES20Supported = null;
    private static Boolean 		mIsNeonSupport = null;
    private static Boolean 		mIsVideoSupport = null;
    private static CameraSupportType 	mCameraSupportType = null;
    private static Boolean 		mIsImpossibleCaptureRender = null;




    /**
     * Level 1 needs at most 1 core and a frequency below 1000000; level 4 needs at least 4 cores
     * and at least 2000000; anything else stays 3. For example, 2 cores at 1500000 give level 3.
     */
    public static AmpVoiceComplexityLevelT	getVoiceComplexityLevel() {
        AmpVoiceComplexityLevelT level = AmpVoiceComplexityLevelT.AMP_VOICECOMPLEXITY_LEVEL_3 ;
        if ( getNumCores() <= CPU_COUNT0_LIMIT && getSystemMaxMips() < MIPS1_LIMIT) {
            level = AmpVoiceComplexityLevelT.AMP_VOICECOMPLEXITY_LEVEL_1;
        } else if ( getNumCores() >= CPU_COUNT1_LIMIT && getSystemMaxMips() >= MIPS4_LIMIT) {
            level = AmpVoiceComplexityLevelT.AMP_VOICECOMPLEXITY_LEVEL_4;
        }

        return level;
    }

    public static int getVoiceComplexityLevelValue() {
        return getVoiceComplexityLevel().getValue();
    }

    public static int getNumCores() {
    	if ( mNumCores != null ) return mNumCores;

		// The manager returns -1 when it cannot tell, so the code falls through to scanning sysfs.
		int nCount = AmpCaptureDeviceManager.getInstance().getSystemCpuCount();

		if ( nCount != -1 ) {
			mNumCores = nCount;
			return mNumCores;
		}

        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                // Matches only cpu0 to cpu9; entries such as cpufreq, cpuidle or cpu10 are not
                // counted.
                if(Pattern.matches("cpu[0-9]", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            // An empty listing gives 0. A null from listFiles throws here, and the catch below
            // turns that into 1.
            mNumCores = files.length;
        } catch(Exception e) {
            mNumCores = 1;
        }

        return mNumCores;
    }


    public static int getSystemMaxMips() {
        if ( mSystemMaxMips != null ) return mSystemMaxMips;

        // A value of -1 from the manager means the first line of cpu0's cpuinfo_max_freq is read
        // instead.
        int nfrequency = AmpCaptureDeviceManager.getInstance().getSystemFrequency();

        if ( nfrequency == -1 )	{
            try {
                BufferedReader ncpuMaxinfo = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
                String    cpuInfoMaxFreq = ncpuMaxinfo.readLine();
                // An empty file falls back to MIPS_DEFAULT rather than leaving -1.
                if(cpuInfoMaxFreq != null)
                    nfrequency = Integer.parseInt(cpuInfoMaxFreq);
                else
                    nfrequency = MIPS_DEFAULT;

                ncpuMaxinfo.close();

            } catch (FileNotFoundException e) {
                nfrequency = MIPS_DEFAULT;
                AmpLogManager.error(LOGTAG, "systemMaxMips exception : " + e.getMessage());
            } catch (IOException e) {
                nfrequency = MIPS_DEFAULT;
                AmpLogManager.error(LOGTAG, "systemMaxMips exception : " + e.getMessage());
            }
            catch (NumberFormatException e) {
                nfrequency = MIPS_DEFAULT;
                AmpLogManager.error(LOGTAG, "systemMaxMips exception : " + e.getMessage());
            }
            catch (Exception e) {
                nfrequency = MIPS_DEFAULT;
                AmpLogManager.error(LOGTAG, "systemMaxMips exception : " + e.getMessage());
            }
        }
        // The default is cached too, so a failed read is never retried.
        mSystemMaxMips = nfrequency;

        return mSystemMaxMips;
    }

    public static boolean isOpenGLES20Supported(Context context)	{
        if(mIsOpenGLES20Supported!=null) return mIsOpenGLES20Supported.booleanValue();
        // A null context skips the query and caches false.
        if(context != null)	{
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = am.getDeviceConfigurationInfo();

            // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0 or
            // later.
            if (info.reqGlEsVersion >= 0x20000) {
                AmpLogManager.debug(LOGTAG, " open GL ES2.0  support:");
                mIsOpenGLES20Supported=true;
                return mIsOpenGLES20Supported.booleanValue();
            }
        }
        AmpLogManager.debug(LOGTAG, " open GL ES2.0 not support");
        mIsOpenGLES20Supported=false;
        return mIsOpenGLES20Supported.booleanValue();
    }

    public static boolean isNeonSupport(){
        if(mIsNeonSupport!=null) return mIsNeonSupport.booleanValue();
        // The answer comes from native code; the first result is cached.
        if(AmpJNIWrapper.ampKitJniSysIsNeonSupport() == AmpBoolT.AMP_TRUE)	{
            AmpLogManager.debug(LOGTAG, " Neon Support");
            mIsNeonSupport=true;
            return mIsNeonSupport.booleanValue();
        }
        AmpLogManager.debug(LOGTAG, " Neon  Not Support");
        mIsNeonSupport=false;
        return mIsNeonSupport.booleanValue();
    }

	public static boolean isHDResolutionSupported() {
		int localMIPS = getSystemMaxMips();
		int cpuCoreNum = getNumCores();

		// Both limits must hold: 3000000 with 4 cores is true, while 8 cores at 2500000 is false.
		return (localMIPS >= MIPS_RESOLUTION_720_LIMIT && cpuCoreNum >= 4);
	}

	/**
	 * Only the core count decides here; frequency is ignored.
	 */
	public static boolean isHDCameraSupported() {
		int cpuCoreNum = getNumCores();
		return (cpuCoreNum >= 4);
	}

	public static boolean isImpossibleCaptureRender()	{
        	if(mIsImpossibleCaptureRender!=null) return mIsImpossibleCaptureRender.booleanValue();
		boolean isSKTLGOptimus3D = false;

		// Depends only on the device ID reported by the manager, so the result can be cached.
		if ( AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.LG_OPTIMUS_3D_SKT ) {
			isSKTLGOptimus3D = true;
		}

        mIsImpossibleCaptureRender = isSKTLGOptimus3D;

		return mIsImpossibleCaptureRender.booleanValue();
	}

	/**
	 * context is used directly for getSystemService, so it must be non-null.
	 */
	public static Pair<Integer, Integer> getVideoMaxResolution( Context context )	{
		String videoResolution = AMP_VIDEO_RESOLUTION_QCIF;
		ConnectivityManager network_manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = network_manager.getActiveNetworkInfo();

		// With no active network the type is -1, which later counts as non-Wi-Fi.
		int networkType = (networkInfo != null) ? networkInfo.getType() : -1;

		int localMIPS = getSystemMaxMips();
		int cpuCoreNum = getNumCores();

		// The HD branch skips the per-device overrides and the Wi-Fi check below.
		if ( isHDResolutionSupported() ) {
			videoResolution = AMP_VIDEO_RESOLUTION_720P;
		} else {
			// For example, 2 cores at 1500000 give VGA, 1 core at 1500000 gives QVGA, and 800000
			// gives QCIF.
			if ( MIPS3_LIMIT <= localMIPS && cpuCoreNum >= 2 ) {
				videoResolution = AMP_VIDEO_RESOLUTION_VGA;
			} else if ( MIPS0_LIMIT <= localMIPS ) {
				videoResolution = AMP_VIDEO_RESOLUTION_QVGA;
			} else {
				videoResolution = AMP_VIDEO_RESOLUTION_QCIF;
			}

			// These devices are forced to QCIF whatever their CPU figures.
			if (AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.SONY_ERICSSON_XPERIA_SO_01C 
					|| AmpCaptureDeviceManager.getInstance().getDeviceID()  == DEVICE.HTC_DESIRE_S 
					|| AmpCaptureDeviceManager.getInstance().getDeviceID()  == DEVICE.REGZA_IS04 ) {
				videoResolution = AMP_VIDEO_RESOLUTION_QCIF;
			}

			if (AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.SKY_VEGA_RACER_SKT
					|| AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.SKY_VEGA_RACER_KT
					|| AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.SKY_VEGA_RACER_LGT
					|| AmpCaptureDeviceManager.getInstance().getDeviceID() == DEVICE.SKY_VEGA_RACER_CJ ) {
				videoResolution = AMP_VIDEO_RESOLUTION_QCIF;
			}

			// Off Wi-Fi only VGA is lowered to QVGA; QVGA and QCIF stay unchanged.
			if ( networkType != ConnectivityManager.TYPE_WIFI && videoResolution.equals(AMP_VIDEO_RESOLUTION_VGA) ) {
				videoResolution = AMP_VIDEO_RESOLUTION_QVGA;
			}
		}

		// "640x480" yields width 640 and height 480.
		StringTokenizer stk = new StringTokenizer(videoResolution, "x");
		int width = Integer.parseInt(stk.nextToken());
		int height = Integer.parseInt(stk.nextToken());


		return new Pair<Integer, Integer>(width, height);
	}

	/**
	 * Writes the result into the caller's rect in place; rect must be non-null.
	 */
	public static void setVideoMaxResolution( Context context, AmpRect rect )	{
		Pair<Integer, Integer> videoMaxResolution = getVideoMaxResolution(context);
		rect.setWidth(videoMaxResolution.first);
		rect.setHeight(videoMaxResolution.second);
	}
	/**
	 * The first result is cached, so a different Context passed later has no effect.
	 */
	public static boolean isDeviceVideoSupported( Context context )	{
        if(mIsVideoSupport !=null) return mIsVideoSupport.booleanValue();
		int systemCpuSpeed = getSystemMaxMips();
		boolean isOpenGLE20Support = isOpenGLES20Supported(context);
        boolean isNeonSupport = isNeonSupport();
		boolean isImpossibleCaptureRender = isImpossibleCaptureRender();

		CameraSupportType cameraSupportType = getSupportedCameraType(context);

		// All five must hold: frequency at least 900000, GLES 2.0, at least one camera, NEON, and
		// a device not on the capture-render exclusion.
		boolean ret = (systemCpuSpeed >= MIPS0_LIMIT) && isOpenGLE20Support && cameraSupportType != CameraSupportType.FACING_CAMERA_NOT_ALL && isNeonSupport && !isImpossibleCaptureRender;
				

		AmpLogManager.debug(LOGTAG, "cpu Speed:" +systemCpuSpeed +" , OpenGLE20: "+ isOpenGLE20Support + " , CameraSupport: "+cameraSupportType+" , Neon: "+ isNeonSupport + " , Core : " + getNumCores() + " , Ret: "+ret);

        mIsVideoSupport = ret;
		return mIsVideoSupport.booleanValue();
	}
	
	/**
	 * Records which camera facings exist among the capturers; FACING_CAMERA_NOT_ALL is the value
	 * left when no capturer is found.
	 */
	public static enum CameraSupportType	{
		FACING_FRONT_ONLY,
		FACING_BACK_ONLY,
		FACING_CAMERA_ALL,
		FACING_CAMERA_NOT_ALL
	}

	/**
	 * Computed once; later calls return the cached value even if the camera list changes.
	 */
	public static CameraSupportType getSupportedCameraType( Context context )	{
		if(mCameraSupportType != null) return mCameraSupportType;
		mCameraSupportType = getCameraSupportType(context);
		return mCameraSupportType;
	}

	private static CameraSupportType getCameraSupportType(Context context) {
		AmpLogManager.debug(LOGTAG, " [IN]isCameraSupport");
		
		// Stays FACING_CAMERA_NOT_ALL for a null context, a null list or an empty list.
		CameraSupportType retValue = CameraSupportType.FACING_CAMERA_NOT_ALL;
		
		if(context ==null) return retValue;
		List<AmpCapturer> capturerList = AmpCaptureManager.getInstance().getCapturerList();
    	if ( capturerList == null ) return retValue;
    	
    	// The first camera sets FRONT_ONLY or BACK_ONLY, and seeing the other facing sets
    	// CAMERA_ALL and stops. Any facing other than 1 counts as back. For example, back, back,
    	// front gives BACK_ONLY, BACK_ONLY, then CAMERA_ALL.
    	for ( AmpCapturer capturer : capturerList ) {				       
	       // facing 1 is the front camera
	       if ( capturer.facing == 1 ) {
	    	   if ( retValue == CameraSupportType.FACING_BACK_ONLY )   {
	    		   retValue = CameraSupportType.FACING_CAMERA_ALL;
	    		   break;
	    	   } else if (retValue ==  CameraSupportType.FACING_CAMERA_NOT_ALL) {
	    		   retValue = CameraSupportType.FACING_FRONT_ONLY;
	    	   }
	       } else {
	    	   if ( retValue == CameraSupportType.FACING_FRONT_ONLY )   {
	    		   retValue = CameraSupportType.FACING_CAMERA_ALL;
	    		   break;
	    	   } else if (retValue ==  CameraSupportType.FACING_CAMERA_NOT_ALL)    {
	    		   retValue = CameraSupportType.FACING_BACK_ONLY;
	    	   }
	       }
		}
    	
		return retValue;
	}
}
