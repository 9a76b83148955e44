package com.linecorp.linepay.activity.identification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;

import jp.quatenex.line.barato.R;

import unnamed.PayApiCallback;
import unnamed.TransferApi;

/**
 * The identification screen: the user adds a photo of his identity document and sends it to the
 * pay server, which checks who he is. Sending works once a photo is set.
 */
public class UploadDocumentsActivity extends PayBaseFragmentActivity implements View.OnClickListener
{
    private static final int DOCUMENT_CONTAINER_ID = 0x7f7f0001;

    private DocumentFragment document;
    private Button uploadButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupContentView();
        if (savedInstanceState == null)
        {
            DocumentFragment.clearTempFiles();
            getSupportFragmentManager().beginTransaction().add(DOCUMENT_CONTAINER_ID, new DocumentFragment()).commitNow();
        }
        document = (DocumentFragment) getSupportFragmentManager().findFragmentById(DOCUMENT_CONTAINER_ID);
    }

    /** The document row's views exist from here on. */
    @Override
    protected void onStart()
    {
        super.onStart();
        onDocumentChanged();
    }

    @Override
    public View getContentView()
    {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        container.setId(DOCUMENT_CONTAINER_ID);
        content.addView(container);
        uploadButton = new Button(this);
        uploadButton.setText(R.string.confirm);
        uploadButton.setOnClickListener(this);
        content.addView(uploadButton);
        return content;
    }

    final void onDocumentChanged()
    {
        if (document != null)
        {
            document.updateState(document.hasPhoto());
            uploadButton.setEnabled(document.hasPhoto());
        }
    }

    @Override
    public void onClick(View v)
    {
        showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        TransferApi.uploadDocument(document.getPhotoPath(), new PayApiCallback<Void>(handler)
        {
            @Override
            public void onResult(boolean success, Void result, Throwable error)
            {
                dismissDialog();
                if (success)
                {
                    finish();
                }
                else
                {
                    showError(error);
                }
            }
        });
    }
}
