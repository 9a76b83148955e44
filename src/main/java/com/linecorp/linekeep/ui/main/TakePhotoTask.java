package com.linecorp.linekeep.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.quatenex.line.barato.R;

/**
 * Makes the file the camera writes the new photo to (in the device's pictures folder, so the photo
 * stays in the gallery), then opens the camera; the result comes back with request code 4.
 */
final class TakePhotoTask extends AsyncTask<Void, Void, File> {

    final KeepMainActivity activity;

    final ProgressDialog progressDialog;

    TakePhotoTask(KeepMainActivity activity, Context context, String waitingMessage) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage(waitingMessage);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected final File doInBackground(Void... params) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Keep");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "keep_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        try {
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected final void onPostExecute(File file) {
        progressDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (file == null) {
            Toast.makeText(activity, R.string.keep_error_nolocalspace, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.cameraTempFile = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraTempFile);
        activity.startActivityForResult(intent, 4);
    }
}
