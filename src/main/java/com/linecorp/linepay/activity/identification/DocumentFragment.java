/*
 * Lets the user attach one identification document photo, and shows its status and a preview.
 * onCreateView binds the views, and it must run before updateState or refreshPreview touch them. A
 * picker dialog offers camera, gallery and, once a photo exists, delete. The picked or captured
 * image comes back through onActivityResult and is resized into a new photo URI, which becomes
 * imageUri. The preview is then redrawn and the host UploadDocumentsActivity is told the document
 * changed; setPhotoUri takes the same route for a URI set directly.
 */
package com.linecorp.linepay.activity.identification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.linecorp.linepay.util.PhotoFileUtils;

import java.io.File;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;
import unnamed.FileUtils;
import unnamed.ImageFileUtils;
import unnamed.ImageResizer;

public class DocumentFragment extends Fragment
{
    /**
     * Resized photo currently attached; null means no photo, and both hasPhoto and the picker's
     * delete entry depend on that.
     */
    Uri imageUri;
    /**
     * Target of a pending camera capture, used as the source when the result intent carries no
     * data URI.
     */
    Uri pendingImageUri;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.eddp_document_listitem, container, false);

        view.findViewById(R.id.eddp_document_button).setOnClickListener(new ViewClickListener(this));
        thumbnailView = (ImageView)view.findViewById(R.id.eddp_document_thumbnail);
        statusText = (TextView)view.findViewById(R.id.eddp_document_status);
        previewView = (ImageView)view.findViewById(R.id.eddp_document_preview);
        clearButton = (ImageView)view.findViewById(R.id.eddp_document_clear);

        return view;
    }

    private ImageView thumbnailView;
    private TextView statusText;
    private ImageView previewView;
    private ImageView clearButton;

    public final void updateState(boolean completed)
    {
        if (completed)
        {
            thumbnailView.setImageResource(R.drawable.identification_done);
            statusText.setText(R.string.eddp_document_completed);
        }
        else
        {
            thumbnailView.setImageResource(R.drawable.identification_warning);
            statusText.setText(R.string.eddp_document_required);
        }
    }

    final protected boolean hasPhoto()
    {
        return imageUri != null;
    }

    final protected String getPhotoPath()
    {
        // imageUri is passed through even when null, so callers check hasPhoto first.
        return PhotoFileUtils.getPath(getActivity(), imageUri);
    }

    final void showPickerDialog()
    {
        CharSequence[] items;
        // Camera and gallery sit at the same positions in both arrays, so the delete entry only
        // ever appears as the third item.
        if (hasPhoto())
        {
            items = new CharSequence[]
            {
                getString(R.string.eddp_document_picker_camera), getString(R.string.common_picker_gallery), getString(R.string.common_picker_delete)
            };
        }
        else
        {
            items = new CharSequence[]
            {
                getString(R.string.eddp_document_picker_camera), getString(R.string.common_picker_gallery)
            };
        }

        new AlertDialogBuilder(getActivity()).setItems(items, new PickerOptionListener(this)).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
        case 100:
        case 101:
            // 성공했을 때만 좌르륵 ㄱㄱ
            if (resultCode == Activity.RESULT_OK)
            {
                boolean result = false;

                // The intent itself can be null, not just its data, and both cases fall back to
                // the pending capture URI below.
                Uri srcUri = data != null ? data.getData() : null;
                if (srcUri == null) // camera capture카메라 캡쳐인 경우는 data에 디폴트 photoUri가 없음. 지 주소를 지가 들고 있어야 함
                {
                    srcUri = pendingImageUri;
                }

                if (srcUri != null)
                {
                    // 무조건 리사이즈로. 최대 xx * xx //질 90
                    Uri newUri = PhotoFileUtils.createPhotoUri();
                    // The source file is never overwritten: the result goes to a fresh file, and
                    // imageUri moves to it only when resizing succeeds, so a failure keeps the
                    // previous photo.
                    result = ImageResizer.resizeToDimension(new File(PhotoFileUtils.getPath(getActivity(), srcUri)), new File(PhotoFileUtils.getPath(getActivity(), newUri)), 1920, 90);
                    if (result)
                    {
                        imageUri = newUri;
                    }
                }

                // The preview and the host are both left untouched when there was no source or
                // resizing failed.
                if (result)
                {
                    refreshPreview();
                    ((UploadDocumentsActivity)getActivity()).onDocumentChanged();
                }
            }
            // Runs for either request code whatever the result code, so a cancelled capture does
            // not leave its target behind for the next result.
            pendingImageUri = null;
            break;
        }
    }

    /**
     * Static and tied to no fragment state; it works on the shared photo directory as a whole.
     */
    protected static void clearTempFiles()
    {
        FileUtils.deleteFiles(PhotoFileUtils.getPhotoDirectory(), null, false);
    }

    /**
     * The host must be an UploadDocumentsActivity, as in onActivityResult, or the cast throws; it
     * is notified on every call, null included.
     */
    final void setPhotoUri(Uri uri)
    {
        imageUri = uri;
        refreshPreview();
        ((UploadDocumentsActivity)getActivity()).onDocumentChanged();
    }

    /**
     * With a null imageUri nothing changes; on a failed decode only the clear button is hidden,
     * and the preview keeps whatever bitmap it had.
     */
    private void refreshPreview()
    {
        if (imageUri != null)
        {
            Bitmap bitmap = ImageFileUtils.decodeBitmap(new File(PhotoFileUtils.getPath(getActivity(), imageUri)), 400 * 400);
            if (bitmap != null)
            {
                previewView.setImageBitmap(bitmap);
                clearButton.setVisibility(View.VISIBLE);
            }
            else
            {
                clearButton.setVisibility(View.GONE);
            }
        }
    }
}
