/*
 * Runs one gallery helper action chosen by the code given at construction. The first extra
 * argument is kept as the payload, or null if there is none.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.Intent;
import android.os.Environment;

import jp.quatenex.linecafe.android.activity.post.MediaCaptureIntent;
import jp.quatenex.linecafe.android.activity.post.MediaUploadType;

import unnamed.CollectionUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class WriteRunnable implements Runnable {

    final static int HANDLE_ERROR = 1;
    final static int START_ACTIVITY_2 = 2;
    final static int TAKE_PHOTO_2 = 8;
    final static int PICK_PHOTO = 7;

    final int action;
    final GalleryHelperForWriting owner;
    final Object payload;

    WriteRunnable(GalleryHelperForWriting galleryhelperforwriting, int action, Object... args) {
        this.owner = galleryhelperforwriting;
        this.action = action;
        this.payload = CollectionUtils.isNotEmpty(args) ? args[0] : null;
    }

    @Override
    public final void run() {
        switch (action) {
        // Checks external storage first. A read-only mount and a missing mount each get their own
        // message, and only a writable mount falls through to the helper's error dialog.
        case HANDLE_ERROR:
        	String storageState = Environment.getExternalStorageState();
        	if("mounted_ro".equals(storageState)){
        		DialogUtil.show(owner.activity, R.string.post_write_prompt_nodeviceforreading, null);
        	}else if(!Environment.MEDIA_MOUNTED.equals(storageState)){
        		DialogUtil.show(owner.activity, R.string.post_write_prompt_nodevice, null);
        	}else{
                owner.showErrorDialog();
        	}
            break;
        case START_ACTIVITY_2:
            // payload must be an Intent, and the result comes back to the activity under request
            // code 24801.
            owner.activity.startActivityForResult((Intent)payload, 24801);
            break;
        case TAKE_PHOTO_2:
            owner.startTakingPhoto();
            break;
        case PICK_PHOTO:
            MediaCaptureIntent pickImage = MediaUploadType.IMAGE.getPickHandler();
            // The activity is attached to the pick handler only while launching and is detached
            // afterwards, whether or not the launch succeeded. A failed launch shows the error
            // dialog.
            pickImage.setActivity(owner.activity);
            if (!pickImage.launch()) {
                owner.showErrorDialog();
            }
            pickImage.setActivity(null);
            break;
        default:
            break;
        }
    }
}
