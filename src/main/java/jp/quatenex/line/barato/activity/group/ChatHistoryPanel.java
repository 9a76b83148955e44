package jp.quatenex.line.barato.activity.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.schemeservice.AddFriendSchemeHandler;
import jp.quatenex.line.barato.util.QrCodeSaver;
import unnamed.CaptureController;
import unnamed.MovieException;

/**
 * The panel that shows how to join a group: either the QR code of its invite link, which can be
 * saved to the gallery, or the link itself, which can be copied.
 */
public final class ChatHistoryPanel extends Dialog implements View.OnClickListener {

    private final Activity owner;
    private final String groupId;
    private final String inviteUrl;
    private final boolean qrCode;
    private Bitmap qrBitmap;
    private Button actionButton;

    /** qrCode: show the QR code; otherwise the link. */
    public ChatHistoryPanel(Activity owner, Context context, String groupId, String inviteTicket, boolean qrCode) {
        super(context);
        this.owner = owner;
        this.groupId = groupId;
        this.inviteUrl = AddFriendSchemeHandler.buildGroupInviteUrl(inviteTicket);
        this.qrCode = qrCode;
        setCanceledOnTouchOutside(true);
        setContentView(createContent(context));
    }

    public final String getGroupId() {
        return groupId;
    }

    private View createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (qrCode) {
            setTitle("QR code");
            qrBitmap = CaptureController.encodeQrBitmap(context, inviteUrl);
            ImageView image = new ImageView(context);
            image.setImageBitmap(qrBitmap);
            image.setAdjustViewBounds(true);
            layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            setTitle("URL");
            TextView url = new TextView(context);
            url.setText(inviteUrl);
            url.setTextIsSelectable(true);
            layout.addView(url, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        actionButton = new Button(context);
        actionButton.setText(qrCode ? "Save" : "Copy");
        actionButton.setEnabled(!qrCode || qrBitmap != null);
        actionButton.setOnClickListener(this);
        layout.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        if (qrCode) {
            File saved = null;
            try {
                saved = qrBitmap != null ? QrCodeSaver.saveBitmapAsJpeg(qrBitmap, "my_group_" + System.currentTimeMillis()) : null;
            } catch (MovieException e) {
                // storage not available: reported as not saved below
            }
            Toast.makeText(context, saved != null ? R.string.gallery_image_saved : R.string.gallery_failed_to_save, Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("URL", inviteUrl));
            Toast.makeText(context, inviteUrl, Toast.LENGTH_SHORT).show();
        }
        if (!owner.isFinishing()) {
            dismiss();
        }
    }
}
