/*
 * Receives int progress values during the native run that FFmpegTranscoder.transcode starts.
 */
package jp.quatenex.line.barato.ffmpeg.jni;

public interface TranscodingProgressUpdatable {
	public void updateProgress(int progress);
}
