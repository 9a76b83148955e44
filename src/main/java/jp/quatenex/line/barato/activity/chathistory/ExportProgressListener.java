/*
 * Receives export progress as current and total counts, then per-request result codes and output
 * files.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.io.File;

public interface ExportProgressListener {

    void onProgress(int i, int i2);

    void onComplete(Integer[] numArr, File[] fileArr);
}
