package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.RegistrationTextView;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.SoftKeyboardDetector;
import jp.quatenex.line.barato.obs.net.StreamUtils;

/**
 * Registration step where the user gives the display name and, if wanted, a profile photo, and
 * sets whether contacts are used. A user who signed up through an SNS account finds that
 * account's name and photo filled in.
 */
public class InputProfileActivity extends RegistrationBaseActivity
{
    private static final int REQUEST_CONTACTS_SETTING = 1;
    private static final int REQUEST_TAKE_PICTURE = 2;
    private static final int REQUEST_PICK_PICTURE = 3;

    RegistrationTextView nameTextView;

    EditText nameEditText;

    Button nextButton;

    CheckBox useContactsButton;

    CheckBox allowFriendAddButton;

    private ImageView profileImageView;

    private SoftKeyboardDetector keyboardDetector;

    /** Set while the SNS profile loads; a cancelled load ignores the answers that still come. */
    boolean isLoadingProfile;

    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.currentStep = RegistrationStep.INPUTTING_PROFILE;
        setContentView(R.layout.registration_profile);
        setHeaderTitle(R.string.registration_profile_title);

        this.nextButton = (Button) findViewById(R.id.registration_profile_next);
        this.nextButton.setOnClickListener(new ProfileSaveClickListener(this));
        this.nameTextView = (RegistrationTextView) findViewById(R.id.registration_profile_name);
        this.nameTextView.setOnInflateListener(new ProfileNameViewReadyListener(this));
        this.nameTextView.setInputChecker(new ProfileNameValidator(this));
        this.nameTextView.setOnAcceptableListener(new ProfileNameStateListener(this));

        this.profileImageView = (ImageView) findViewById(R.id.registration_profile_image);
        this.profileImageView.setOnClickListener(new ProfileImagePickClickListener(this));
        this.useContactsButton = (CheckBox) findViewById(R.id.registration_profile_use_contacts);
        this.allowFriendAddButton = (CheckBox) findViewById(R.id.registration_profile_allow_add);
        setContactsOptions(true, true);
        findViewById(R.id.registration_profile_contacts).setOnClickListener(new ContactsSettingClickListener(this));
        if (this.session.isContactsUsageDisabled())
            findViewById(R.id.registration_profile_footer).setVisibility(android.view.View.GONE);

        this.keyboardDetector = new SoftKeyboardDetector(this, getWindow());
        this.keyboardDetector.setStateListener(new ViewVisibilityCallback(this, findViewById(R.id.registration_profile_footer)));

        if (savedInstanceState == null && this.session.hasLoginProviderId())
            loadSnsProfile();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("registration_profile");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (this.keyboardDetector != null)
        {
            this.keyboardDetector.dispose();
            this.keyboardDetector = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Fills in the name and photo of the SNS account the user signed up with. */
    private void loadSnsProfile()
    {
        this.isLoadingProfile = true;
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.registration_profile_loading));
        dialog.setOnCancelListener(new ProfileDialogCancelListener(this));
        this.loadingDialog = dialog;
        dialog.show();
        AccountManager.getSnsService().requestAsync(this.session.getLoginProvider(), this.session.getLoginProviderId(), new ProfileFetchCallback(this));
    }

    final void dismissLoadingDialog()
    {
        if (this.loadingDialog != null && this.loadingDialog.isShowing() && !isFinishing())
            this.loadingDialog.dismiss();
    }

    private void setContactsOptions(boolean useContacts, boolean allowFriendAdd)
    {
        // The enabled state of the two rows is the option itself; the save listener reads it.
        this.useContactsButton.setEnabled(useContacts);
        this.useContactsButton.setChecked(useContacts);
        this.allowFriendAddButton.setEnabled(allowFriendAdd);
        this.allowFriendAddButton.setChecked(allowFriendAdd);
    }

    /** The name and the options are in the session: the next step is the age check if needed. */
    final void submitProfile()
    {
        if (this.session.isRegistered() || !this.session.isJapanOptedIn())
            moveToStep(RegistrationStep.REGISTERING_DEVICE);
        else
            moveToStep(RegistrationStep.CHECKING_AGE);
    }

    final CharSequence[] getImageMenuItems()
    {
        return new CharSequence[] {
            getString(R.string.registration_profile_take_photo),
            getString(R.string.registration_profile_choose_photo),
            getString(R.string.registration_profile_remove_photo)
        };
    }

    final void takePicture()
    {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE);
    }

    final void pickPicture()
    {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_PICTURE);
    }

    /** Null shows the default image. */
    final void setProfileImage(Bitmap bitmap)
    {
        if (bitmap == null)
            this.profileImageView.setImageResource(R.drawable.placeholder_steel);
        else
            this.profileImageView.setImageBitmap(bitmap);
    }

    static void resetProfileImage(InputProfileActivity activity)
    {
        new File(createProfileImageUri().getPath()).delete();
        activity.session.setProfileImageUri(null);
        activity.session.save();
    }

    /** Where the chosen profile photo is kept until the account is registered. */
    static Uri createProfileImageUri()
    {
        return Uri.fromFile(new File(ApplicationHolder.getApplication().getCacheDir(), "registration_profile.jpg"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode)
        {
        case REQUEST_CONTACTS_SETTING:
            setContactsOptions(SettingUsageContactsActivity.isUseContacts(data), SettingUsageContactsActivity.isAllowAddMe(data));
            break;
        case REQUEST_TAKE_PICTURE:
            Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
            if (photo != null)
                storeProfileImage(photo);
            break;
        case REQUEST_PICK_PICTURE:
            if (data != null && data.getData() != null)
                loadPickedImage(data.getData());
            break;
        default:
            break;
        }
    }

    /** Decodes the picked image at most about 640 pixels wide, then keeps it as the photo. */
    private void loadPickedImage(Uri uri)
    {
        InputStream in = null;
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            StreamUtils.closeQuietly(in);
            options.inSampleSize = Math.max(1, options.outWidth / 640);
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap != null)
                storeProfileImage(bitmap);
        }
        catch (IOException e)
        {
            showErrorDialog(910);
        }
        finally
        {
            StreamUtils.closeQuietly(in);
        }
    }

    private void storeProfileImage(Bitmap bitmap)
    {
        Uri uri = createProfileImageUri();
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(uri.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            this.session.setProfileImageUri(uri.toString());
            setProfileImage(bitmap);
        }
        catch (IOException e)
        {
            showErrorDialog(910);
        }
        finally
        {
            StreamUtils.closeQuietly(out);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        if (id == 506)
            return new AlertDialogBuilder(this).setMessage(R.string.registration_profile_name_length).setPositiveButton(R.string.ok, null).create();
        return super.onCreateDialog(id);
    }
}
