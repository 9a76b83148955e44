package com.linecorp.linekeep.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;
import android.util.Pair;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.uploadservice.KeepUploadService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.KeepContentType;

/**
 * Keeps the files picked or taken: one content per file, named after it, which the upload
 * service then sends. Each pair is the file's Uri and the kind of content it makes.
 */
final class UploadFilesTask extends AsyncTask<Void, Void, List<KeepContentDTO>> {

    final KeepMainActivity activity;

    final Context context;

    final ProgressDialog progressDialog;

    final Collection<Pair<Object, KeepContentType>> files;

    UploadFilesTask(KeepMainActivity activity, Context context, String waitingMessage, Collection<Pair<Object, KeepContentType>> files) {
        this.activity = activity;
        this.context = context.getApplicationContext();
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(waitingMessage);
        this.files = files;
    }

    @Override
    protected final void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected final List<KeepContentDTO> doInBackground(Void... params) {
        List<KeepContentDTO> contents = new ArrayList<KeepContentDTO>();
        for (Pair<Object, KeepContentType> file : files) {
            Uri uri = (Uri) file.first;
            if (uri == null) {
                continue;
            }
            KeepContentItemDTO item = KeepContentItemDTO.createInstance(file.second);
            item.setType(file.second);
            item.setLocalSourceUri(uri);
            item.setFileName(displayName(uri));
            item.setSize(Math.max(KeepUploadService.sizeOf(context.getContentResolver(), uri), 0L));
            KeepContentDTO content = new KeepContentDTO();
            content.addContentItem(item);
            contents.add(content);
        }
        return contents;
    }

    private String displayName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        String name = uri.getLastPathSegment();
        return name == null ? "" : name;
    }

    @Override
    protected final void onPostExecute(List<KeepContentDTO> contents) {
        progressDialog.dismiss();
        for (KeepContentDTO content : contents) {
            activity.keepManager.createContent(content);
        }
    }
}
