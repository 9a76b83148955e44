/*
 * Converts a video into an MPEG-4 file with AAC audio by driving the native launcher. It loads the
 * library, runs an ffprobe pass that fills a MediaInfo, then builds an ffmpeg argument list from
 * that info. It runs that list against the encoder library in the app's native library directory,
 * reporting progress to the caller's TranscodingProgressUpdatable. cancel passes the same encoder
 * path that transcode uses.
 */
package jp.quatenex.line.barato.ffmpeg.jni;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;

public final class FFmpegTranscoder {
	private static String tag = "FFmpegAccessor";

	private static String getEncoderPath(Context context) {
		String path = context.getApplicationInfo().nativeLibraryDir;
		return path + "/libffmpegencoder.so";
	}
	
	/**
	 * Transcodes src into an mpeg4/aac file at dest.
	 * @param src
	 * @param dest
	 * @return 10000 if the launcher library could not be loaded, 1000 if probing was cancelled,
	 *         otherwise the result of the transcoding run
	 */
	public static int transcode(final String src, final String dest, TranscodingProgressUpdatable progressUpdatable) {

		Application app = ApplicationHolder.getApplication();
		String encoderPath = getEncoderPath(app);
		
		// Returning 10000 here avoids calling probe or run, which would throw without the library.
		if (!FFmpegLauncher.loadLibrary(app)) {
			return 10000;
		}
		FFmpegLauncher launcher = new FFmpegLauncher();
		String[] probe = {"ffprobe", "-show_streams", "-i", src};
		MediaInfo m = new MediaInfo();
		int ret = launcher.probe(encoderPath, probe, m);
		// Only 1000 stops the transcode; any other probe result continues, and an unset m.rotate
		// stays 0 and takes the unrotated branch.
		if (ret == 1000) {
			return ret;
		}
		
		List<String> commands = new ArrayList<String>();
		commands.add("ffmpeg");
		commands.add("-i");
		commands.add(src);
		commands.add("-shortest");
		commands.add("-acodec");
		commands.add("aac");
		commands.add("-ab");
		commands.add("96k");
		commands.add("-ar");
		commands.add("22050");
		// -strict -2 lets ffmpeg use experimental encoders such as its built-in aac.
		commands.add("-strict");
		commands.add("-2");

		commands.add("-cpuflags");
		commands.add("neon");
		commands.add("-sws_flags");
		commands.add("fast_bilinear");
		
		commands.add("-vcodec");
		commands.add("mpeg4");
		
		commands.add("-g");
		commands.add("60"); // motion param GOP
		commands.add("-refs");
		commands.add("1");

		commands.add("-vsync");
		commands.add("0");

		commands.add("-vb");
		commands.add("960k");

		// scale to at most 640 wide and rotate the picture according to the source's rotation
		if (m.rotate == 90) {
			// Scale runs before transpose, so the 640 cap applies to the stored width. For
			// example, a stored 1920x1080 frame becomes 640x360 (trunc(360/2)*2) and then 360x640
			// after transpose=1 turns it 90 degrees clockwise. rotate=0 clears the tag so players
			// do not turn the frame again.
			commands.add("-vf");
			commands.add("scale='min(iw,640)':'trunc(ow/a/2)*2',transpose=1");
			commands.add("-metadata:s:v:0");
			commands.add("rotate=0");
		}
		else if (m.rotate == 180) {
			commands.add("-vf");
			// Two 90-degree counter-clockwise turns make the 180-degree correction.
			commands.add("scale='min(iw,640)':'trunc(ow/a/2)*2',transpose=2,transpose=2");
			commands.add("-metadata:s:v:0");
			commands.add("rotate=0");
		}
		else if (m.rotate == 270) {
			commands.add("-vf");
			// transpose=2 turns the frame 90 degrees counter-clockwise.
			commands.add("scale='min(iw,640)':'trunc(ow/a/2)*2',transpose=2");
			commands.add("-metadata:s:v:0");
			commands.add("rotate=0");
		} else {
			// Any other rotate value, including 0, gets only the scale and keeps its rotation
			// metadata.
			commands.add("-vf");
			commands.add("scale='min(iw,640)':'trunc(ow/a/2)*2'");
		}
		
		commands.add("-r");
		commands.add("30");
		
		commands.add("-movflags");
		commands.add("faststart");
		// -y lets ffmpeg overwrite an existing dest without prompting.
		commands.add("-y");
		commands.add(dest);

		String[] command = new String[commands.size()];
		commands.toArray(command);
		return launcher.run(encoderPath, command, progressUpdatable);
	}

	public static void cancel() {
		Application app = ApplicationHolder.getApplication();
		String encoderPath = getEncoderPath(app);
		FFmpegLauncher launcher = new FFmpegLauncher();
		launcher.cancel(encoderPath);
	}
}
