package jp.quatenex.line.barato.activity.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.SkinManager;

/**
 * The chat wallpaper settings, for all chats or the one in "extra_chat_id": the downloadable
 * wallpapers, the wallpaper store, a photo from the gallery or the camera, and going back to the
 * default. A picked photo becomes the wallpaper once the user confirms it.
 */
public class SettingsSkinActivity extends BaseActivity
{
    static final int REQUEST_SELECT = 1;
    static final int REQUEST_GALLERY = 2;
    static final int REQUEST_CAMERA = 3;

    String chatId;
    /** A picked photo waiting for the user's confirmation. */
    Bitmap pendingImage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra("extra_chat_id");
        setTitle(R.string.title_settings_skin);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.addView(new SettingButton(this, R.string.title_settings_skin, new BasicSkinsClickListener(this)));
        rows.addView(new SettingButton(this, R.string.setting_ChatsVoiceCalls_ChatWallpaper, new EventSkinsClickListener(this)));
        rows.addView(new SettingButton(this, R.string.label_profile_select_gallery, new MySkinsClickListener(this)));
        rows.addView(new SettingButton(this, R.string.label_profile_select_camera, new OriginalSkinsClickListener(this)));
        rows.addView(new SettingButton(this, R.string.skin_apply_dialog_listener_toast, new android.view.View.OnClickListener()
        {
            @Override
            public void onClick(android.view.View view)
            {
                DialogUtil.showConfirmDialog(SettingsSkinActivity.this, getString(R.string.skin_apply_dialog_listener_toast),
                        new SkinApplyDialogListener(SettingsSkinActivity.this));
            }
        }));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(scroll);
    }

    /** The wallpapers the server offers, to download and choose from. */
    final void openBasicSkins()
    {
        startActivityForResult(SettingsSkinSelectActivity.createIntent(this, chatId), REQUEST_SELECT);
    }

    /** The wallpaper store: its app when installed, else its web page. */
    final void openEventSkins()
    {
        try
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("linedeco://wallpaper/top")));
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://me2.do/deco")));
        }
    }

    /** A photo from the gallery. */
    final void openMySkins()
    {
        startForPicture(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    /** A photo taken now. */
    final void openOriginalSkins()
    {
        startForPicture(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void startForPicture(Intent intent, int requestCode)
    {
        try
        {
            startActivityForResult(intent, requestCode);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, R.string.e0000, Toast.LENGTH_SHORT).show();
        }
    }

    /** Drops the photo that was waiting for confirmation; the wallpaper stays as it was. */
    final void cancelSkinChange()
    {
        pendingImage = null;
    }

    /** Makes the waiting photo the wallpaper. */
    final void applySkinChange()
    {
        Bitmap image = pendingImage;
        pendingImage = null;
        boolean saved = false;
        try
        {
            saved = image != null && SkinManager.saveSkinImage(this, image, chatId);
        }
        catch (IOException e)
        {
            saved = false;
        }
        if (!saved)
            showDialog(913);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT)
        {
            // the skin list finishes with 2 and the id of the error dialog to show
            if (resultCode == 2 && data != null)
                showDialog(data.getIntExtra("ERROR", 910));
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null)
            return;
        pendingImage = requestCode == REQUEST_CAMERA ? (Bitmap) data.getParcelableExtra("data") : decode(data.getData());
        if (pendingImage == null)
        {
            showDialog(913);
            return;
        }
        DialogUtil.showConfirmDialog(this, null, getString(R.string.settings_skin_applying), new android.content.DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which)
            {
                if (which == android.content.DialogInterface.BUTTON_POSITIVE)
                    applySkinChange();
                else
                    new SkinCancelDialogListener(SettingsSkinActivity.this).onClick(dialog, which);
            }
        });
    }

    private Bitmap decode(Uri uri)
    {
        if (uri == null)
            return null;
        InputStream in = null;
        try
        {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }
}
