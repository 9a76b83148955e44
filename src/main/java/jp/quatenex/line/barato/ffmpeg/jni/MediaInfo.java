/*
 * Passed to the native probe; FFmpegTranscoder reads only rotate.
 */
package jp.quatenex.line.barato.ffmpeg.jni;

public class MediaInfo {

	public String videoCodec;
	public int width;
	public int height;
	public int rotate;
	public String audioCodec;
}
