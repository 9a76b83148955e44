package com.linecorp.linepay.activity.identification;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.linecorp.linepay.util.PhotoFileUtils;

/**
 * The document picker's choice: take a photo (into a new photo file), pick one from the gallery,
 * or delete the one set.
 */
final class PickerOptionListener implements DialogInterface.OnClickListener
{
    private final DocumentFragment fragment;

    PickerOptionListener(DocumentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            switch (which)
            {
            case 0:
                fragment.pendingImageUri = PhotoFileUtils.createPhotoUri();
                fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, fragment.pendingImageUri), 100);
                break;
            case 1:
                fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
                break;
            default:
                fragment.setPhotoUri(null);
                break;
            }
        }
        catch (ActivityNotFoundException e)
        {
            fragment.pendingImageUri = null;
        }
    }
}
