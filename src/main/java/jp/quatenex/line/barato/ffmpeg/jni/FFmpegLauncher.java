/*
 * Loads the native launcher library and exposes its probe, run and cancel entry points.
 * loadLibrary tries the app's native library directory first, then the system library directory,
 * and records success in a static flag. A failed attempt leaves the flag false, so later calls try
 * again. The native methods throw UnsatisfiedLinkError unless loadLibrary has returned true.
 */
package jp.quatenex.line.barato.ffmpeg.jni;

import android.content.Context;

public class FFmpegLauncher {
	private static boolean loaded = false;

	public static final boolean loadLibrary(Context context) {
		
		if (!loaded) {
	        try {
	        	String path = context.getApplicationInfo().nativeLibraryDir;
	        	System.load(path + "/libffmpeglauncher.so");
	        	loaded = true;
	        } catch (Throwable t) {
	        	// fall back to the system library directory
	        	try {
	            	System.load("/system/lib/libffmpeglauncher.so");
	                loaded = true;
	        	} catch(Throwable e) {
	        	}
	        }
		}
        return loaded;
	}

	public native int cancel(String encoderPath); 
	public native int run(String encoderPath, String[] commands, TranscodingProgressUpdatable progressUpdatable); 
	public native int probe(String encoderPath, String[] commands, MediaInfo mediaInfo);

}
