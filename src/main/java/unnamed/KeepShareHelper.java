package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;
import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;
import jp.quatenex.line.barato.obs.model.ObjectInfo;

/**
 * Sends kept items to a chat through the chat picker. A text goes as text; a photo, video or voice
 * message goes as its file on this device. Several items go as their photos. Items with nothing
 * to send from this device (a file kept only on the server) open the picker without an item.
 */
public final class KeepShareHelper {

    /** The share model of a content's first item. */
    public static KeepContentShareModel createShareModel(KeepContentDTO content) {
        KeepContentItemDTO item = content.getFirstContentItem();
        KeepContentShareModel model = new KeepContentShareModel();
        model.setSourceId(content.getSource().getSourceId());
        if (item != null) {
            model.setContentType(item.getType().code);
            model.setText(item.getText());
            model.setUri(item.getLocalSourceUri());
            if (!TextUtils.isEmpty(item.getOid())) {
                ObjectInfo info = new ObjectInfo();
                info.setOid(item.getOid());
                model.setObjectInfo(info);
            }
        }
        return model;
    }

    /** The chat picker for the items. */
    public static Intent createShareIntent(KeepContentShareModel[] models) {
        Context context = KeepContext.getApplication();
        if (models.length == 1) {
            KeepContentShareModel model = models[0];
            Uri uri = isEmpty(model.getUri()) ? null : model.getUri();
            switch (KeepContentType.fromValue(model.getContentType())) {
                case TEXT:
                    return SelectChatInnerActivity.createTextIntent(context, model.getText());
                case IMAGE:
                    return uri == null ? picker(context) : SelectChatInnerActivity.createImageIntent(context, uri, null);
                case VIDEO:
                    return uri == null ? picker(context) : SelectChatInnerActivity.createVideoIntent(context, uri, null);
                case AUDIO:
                    return uri == null ? picker(context) : SelectChatInnerActivity.createAudioIntent(context, uri, 0L);
                default:
                    return picker(context);
            }
        }
        ArrayList<Uri> images = new ArrayList<Uri>();
        for (KeepContentShareModel model : models) {
            if (KeepContentType.fromValue(model.getContentType()) == KeepContentType.IMAGE && !isEmpty(model.getUri())) {
                images.add(model.getUri());
            }
        }
        if (images.isEmpty()) {
            return picker(context);
        }
        Intent intent = new Intent(context, SelectChatInnerActivity.class);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        return intent;
    }

    private static Intent picker(Context context) {
        return new Intent(context, SelectChatInnerActivity.class);
    }

    private static boolean isEmpty(Uri uri) {
        return uri == null || TextUtils.isEmpty(uri.toString());
    }
}
