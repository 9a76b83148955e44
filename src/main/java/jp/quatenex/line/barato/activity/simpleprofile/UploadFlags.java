/*
 * Volatile load flags (in progress, failed) that the adapter uses as its footer.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

public final class UploadFlags {
	volatile boolean uploading = false;
	volatile boolean failed = false;
}
