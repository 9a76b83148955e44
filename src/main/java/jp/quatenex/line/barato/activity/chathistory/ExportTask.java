/*
 * Runs chat exports in an AsyncTask. start stores the listener and executes one ExportRequest.
 * exportEach runs a fresh ChatHistoryExporter for each request in the background. Exporter
 * progress goes through ExportTaskProgressBridge into publishExportProgress and reaches the
 * listener in onProgressUpdate. onPostExecute hands the result codes and output files to the
 * listener. Mode 0 writes one .txt file per request into the backup directory; other modes pass a
 * null file.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.ChatType;
import unnamed.FileUtils;

/**
 * 대화내용을 내보내는 AsyncTask
 */
public final class ExportTask extends AsyncTask {

    private ExportProgressListener listener;
    private File[] outputFiles;
    /**
     * Fixed at construction and used both to decide whether a text file is prepared and as the
     * exporter's mode.
     */
    private final int mode;

    @Override
    protected final Object doInBackground(Object[] params) {
        return exportEach((ExportRequest[]) params);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Integer[] result = (Integer[]) obj;
        listener.onComplete(result, outputFiles);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // publishProgress is always called with one Integer[], so values is that array: index 0 is
        // the current row and index 1 the total.
        Integer[] value = (Integer[]) values;
        listener.onProgress(value[0].intValue(), value[1].intValue());
    }

    public ExportTask(int mode) {
        this.mode = mode;
    }

    // 같은 패키지의 리스너에서 진행 상황을 전달하기 위한 메서드
    final void publishExportProgress(Integer[] values) {
        publishProgress(values);
    }
    
    /**
     * Result codes follow ChatHistoryExporter (0 ok, 2 IO error, 3 other), and 2 also when the
     * file cannot be created. A failed or non-text request leaves a null file slot.
     */
    private Integer[] exportEach(ExportRequest[] params) {
        Integer[] results = new Integer[params.length];
        
        outputFiles = new File[params.length];
        
        Context context = ApplicationHolder.getApplication().getApplicationContext();
        
        // 디렉토리 준비
        FileUtils.prepareDirectory(getBackupDirectory(context), null, false);
        
        int i = 0;
        for (ExportRequest param : params) {
            if (mode == 0) {
                outputFiles[i] = new File(
                        getBackupDirectory(context), 
                        ChatHistoryExporter.buildExportFileName(context, param.chatName, param.isGroup));
                // Deleting an earlier file with the same name makes the export start from an empty
                // file.
                if (outputFiles[i].exists()) {
                    outputFiles[i].delete();
                }
                
                try {
                    outputFiles[i].createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a creation failure, the request is marked 2 and the export is not run.
                    results[i] = 2;
                    i++;
                    continue;
                }
            }
            
            results[i] = new ChatHistoryExporter().exportChatHistory(
                            context,
                            mode, 
                            param.chatType, 
                            param.chatId,
                            param.chatName,
                            param.isGroup, 
                            outputFiles[i], 
                            new ExportTaskProgressBridge(this));
            
            // A failed export's partial file is deleted and its slot set to null, so the listener
            // gets no file for that request.
            if (results[i] != 0) {
                if (outputFiles[i] != null && outputFiles[i].exists()) {
                    outputFiles[i].delete();
                    outputFiles[i] = null;
                }
            }
            i++;
        }
        
        return results;
    }

    public final void start(
            ChatType chatType, 
            String chatId, 
            String chatName, 
            boolean isGroup, 
            ExportProgressListener listener) {
        
        this.listener = listener;
        
        execute(new ExportRequest[] {
                new ExportRequest(chatType, chatId, chatName, isGroup)});
    }


    /**
     * Resolves Android/data/<package>/backup/ under external storage. mkdir creates only the last
     * level, and the File is returned even if creation fails.
     */
    public static File getBackupDirectory(Context context) {
        File sdcard = Environment.getExternalStorageDirectory();
        File androidDir = new File(sdcard, "Android/data/" + context.getPackageName() + "/backup/");
        if (!androidDir.exists()) {
            androidDir.mkdir();
        }
        
        return androidDir;
    }
}
