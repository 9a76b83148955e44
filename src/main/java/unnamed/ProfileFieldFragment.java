/*
 * Edits one profile text field, chosen by the field extra of the starting intent: the user's own
 * display name, the status message or a friend's display name. createIntent and
 * createFriendNameIntent build those intents with length limits. onCreateView reads them back and
 * fills the editor and hint, and afterTextChanged keeps a code-point counter coloured by the
 * limits. onClick validates the trimmed text and sends either a profile update through saveField
 * or a contact update, with progress shown until the callbacks answer. onBackPressed stops the
 * user leaving with a friend name that is only whitespace.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.text.InputFilterFactory;
import jp.quatenex.line.barato.util.text.Trimmer;
import jp.quatenex.line.barato.model.UserProfile;
import jp.quatenex.line.barato.util.text.MaxLengthFilter;


/**
 * プロフィール情報変更画面.<br />
 *
 */
public final class ProfileFieldFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
    Context context;
    SettingsBaseFragmentActivity activity;
    View rootView;

    /**
     * Set from the field extra in onCreateView and read by every later step; it stays null when no
     * extras were given.
     */
    private ProfileFieldKind fieldType;

    private TextView countView;
    private EditText editText;

    /**
     * Colours are loaded from resources in afterTextChanged while the field is still negative,
     * starting from -1.
     */
    private volatile int normalColor = -1;
    private volatile int errorColor = -1;

    /**
     * Limits are in code points and come from the field_min and field_max extras, with defaults of
     * 0 and 1000 when an extra is absent.
     */
    private int minLength;
    private int maxLength;
    private final Handler handler = new Handler();

    /** MIDを設定する場合の編集ユーザーMID */
    private String userMid;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean valid;
        super.onCreateView(inflater, container, savedInstanceState);
        this.context = getActivity();
        this.activity = (SettingsBaseFragmentActivity) getActivity();
        this.rootView = inflater.inflate(2130903629, container, false);
        Bundle extras = this.activity.getIntent().getExtras();
        // A field is valid only when extras exist, the kind is not NONE and, for FRIEND_NAME, a
        // non-empty userEditMid is present. An invalid field finishes the activity.
        if (extras != null) {
            this.fieldType = ProfileFieldKind.fromName(extras.getString("field"));
            switch (this.fieldType) {
                case NONE:
                    valid = false;
                    break;
                // FRIEND_NAME falls through to the default branch after its user check, so it also
                // reads the length limits.
                case FRIEND_NAME:
                    this.userMid = extras.getString("userEditMid");
                    if (StringUtils.isEmpty(this.userMid)) {
                        valid = false;
                        break;
                    }
                    // fall through
                default:
                    this.minLength = extras.getInt("field_min", 0);
                    this.maxLength = extras.getInt("field_max", 1000);
                    valid = true;
                    break;
            }
        } else {
            valid = false;
        }
        if (!valid) {
            this.activity.finish();
        }
        ((Header) this.rootView.findViewById(2131623953)).setTitle(getTitle());
        this.countView = (TextView) this.rootView.findViewById(android.R.id.hint);
        this.editText = (EditText) this.rootView.findViewById(android.R.id.edit);
        UserProfile profile = ProfileStore.getProfile();
        String hint = "";
        String text;
        boolean allowEmoji;
        switch (this.fieldType) {
            case MY_NAME:
                text = profile.getName();
                allowEmoji = true;
                break;
            case STATUS_MSG:
                text = profile.getStatusMessage();
                allowEmoji = true;
                break;
            case FRIEND_NAME: {
                Buddy chatInfo = ContactDao.getContactById(DatabaseManager.getWritable(DbType.MAIN), this.userMid);
                text = chatInfo.getCustomName();
                // A friend's hint is the address-book name when both contact key and address-book
                // name are set, cut to maxLength characters, so a 25-character name with maxLength
                // 20 keeps its first 20. Otherwise the hint is the server name.
                if (StringUtils.isNotEmpty(chatInfo.getContactKey()) && StringUtils.isNotEmpty(chatInfo.getAddressBookName())) {
                    hint = chatInfo.getAddressBookName();
                    if (hint.length() > this.maxLength) {
                        hint = hint.substring(0, this.maxLength);
                    }
                } else {
                    hint = chatInfo.getServerName();
                }
                allowEmoji = true;
                break;
            }
            default:
                text = "";
                hint = "";
                allowEmoji = false;
                break;
        }
        // Filters are set before setText, so an over-long stored value is cut by
        // MaxLengthFilter; the cursor is then clamped to maxLength.
        InputFilter[] inputFilterArr = new InputFilter[]{InputFilterFactory.createDefaultFilter(), new MaxLengthFilter(this.maxLength)};
        // The allowEmoji flag is written into the editor's input extras bundle, which
        // getInputExtras(true) creates if needed, for the input method to read.
        if (allowEmoji) {
            Bundle inputExtras = this.editText.getInputExtras(true);
            if (inputExtras != null) {
                inputExtras.putBoolean("allowEmoji", true);
            }
        }
        this.editText.setFilters(inputFilterArr);
        // The watcher is attached before setText, so filling in the initial text runs
        // afterTextChanged and draws the counter at once.
        this.editText.addTextChangedListener(this);
        if (StringUtils.isNotEmpty(text)) {
            this.editText.setText(text);
            // Example: with maxLength 20, a 25-character stored text is cut by the filter and the
            // cursor is placed at 20 instead of 25.
            try {
                if (text.length() > this.maxLength) {
                    this.editText.setSelection(this.maxLength);
                } else {
                    this.editText.setSelection(text.length());
                }
            } catch (Throwable e) {
                // A failure placing the cursor is reported with the text and a call-site label,
                // and screen setup continues.
                NeloReporter.logError(e, "TextView.setSelection", "text=" + text, "jp.quatenex.line.barato.activity.setting.fragment.SettingsProfileFieldFragment.initEdit()");
            }
        } else {
            this.editText.setText("");
        }
        EditText editText = this.editText;
        // A null or empty hint becomes the empty string before setHint.
        if (!StringUtils.isNotEmpty(hint)) {
            hint = "";
        }
        editText.setHint(hint);
        ((Button) this.rootView.findViewById(android.R.id.button1)).setOnClickListener(this);
        // The soft keyboard is asked to stay visible while this screen is shown.
        this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return this.rootView;
    }

    @Override
    public final boolean onBackPressed() {
        int i;
        // Only FRIEND_NAME is guarded. Text that is non-empty but blank, such as three spaces,
        // shows an alert whose button goes to DialogClickFinisher and returns false without
        // calling super. Empty or non-blank text goes to the base class.
        if (this.fieldType == null || !this.fieldType.equals(ProfileFieldKind.FRIEND_NAME)) {
            i = 0;
        } else {
            String obj = this.editText.getText().toString();
            if (!StringUtils.isNotEmpty(obj)) {
                i = 0;
            } else if (!StringUtils.isBlank(obj)) {
                i = 0;
            } else {
                DialogUtil.showAlert(this.context, null, this.context.getString(2131168053), new DialogClickFinisher(this.activity));
                i = 1;
            }
        }
        if (i == 0) {
            return super.onBackPressed();
        }
        return false;
    }

    @Override
    public final void onClick(View view) {
        int i;
        // The value is trimmed before the checks; for MY_NAME a value that trims to null or empty
        // fails outright.
        String value = Trimmer.trim(this.editText.getText().toString());
        if (this.fieldType != ProfileFieldKind.MY_NAME) {
            i = 0;
        } else if (value == null || value.length() == 0) {
            i = 1;
        } else {
            i = 0;
        }
        // Lengths count code points, so an emoji made of a surrogate pair counts once. With limits
        // 1 to 20, a 21-code-point name fails, while 20 two-char emoji pass.
        int codePointCount = value != null ? value.codePointCount(0, value.length()) : 0;
        if (i != 0 || this.minLength > codePointCount || codePointCount > this.maxLength) {
            String message;
            // When minLength is 0 the message names the title and maxLength; otherwise it names
            // both limits.
            if (this.minLength == 0) {
                message = getString(2131167732, getTitle(), String.valueOf(this.maxLength));
            } else {
                message = getString(2131167733, getTitle(), String.valueOf(this.minLength), String.valueOf(this.maxLength));
            }
            this.activity.helper.showMessage(message);
            return;
        }
        switch (this.fieldType) {
            case MY_NAME:
                saveField(ProfileAttribute.DISPLAY_NAME, value);
                return;
            case STATUS_MSG:
                saveField(ProfileAttribute.STATUS_MESSAGE, value);
                return;
            case FRIEND_NAME:
                // An empty friend name falls back to the hint, so clearing the field sends the
                // address-book or server name. Nothing is sent when userMid is null or neither the
                // value nor the hint gives a non-empty name.
                String newName = null;
                if (StringUtils.isNotEmpty(value)) {
                    newName = value;
                } else if (this.editText.getHint() != null) {
                    newName = this.editText.getHint().toString();
                }
                if (this.userMid != null && StringUtils.isNotEmpty(newName)) {
                    this.activity.helper.showProgress();
                    ApiClient.getInstance().execute(new UpdateContactTask(this.userMid, ContactSetting.CONTACT_SETTING_DISPLAY_NAME_OVERRIDE, newName, new FriendNameUpdateCallback(this, this.handler)));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String obj = this.editText.getText().toString();
        int codePointCount = obj.codePointCount(0, obj.length());
        StringBuilder stringBuilder = new StringBuilder(7);
        // The counter reads count/max, such as 5/20. The 7 is only the builder's starting
        // capacity, and longer text such as 1000/1000 grows it.
        stringBuilder.append(codePointCount).append('/').append(this.maxLength);
        this.countView.setText(stringBuilder.toString());
        TextView textView;
        // Outside the limits, such as 0 code points with minLength 1 or 21 with maxLength 20, the
        // counter uses the error colour; otherwise it uses the normal one.
        if (codePointCount < this.minLength || codePointCount > this.maxLength) {
            textView = this.countView;
            if (this.errorColor < 0) {
                this.errorColor = getResources().getColor(2131558665);
            }
            textView.setTextColor(this.errorColor);
            return;
        }
        textView = this.countView;
        if (this.normalColor < 0) {
            this.normalColor = getResources().getColor(2131558666);
        }
        textView.setTextColor(this.normalColor);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Returns the fields as a Display Name.<br />
     * The return strings are kept in the string.xml resources.
     *
     * @return A display name.
     */
    private String getTitle() {
        // A null kind, or any kind without a title string, yields an empty title.
        if (this.fieldType == null) {
            return "";
        }
        switch (this.fieldType) {
            case MY_NAME:
                return getString(2131167133);
            case STATUS_MSG:
                return getString(2131167894);
            case FRIEND_NAME:
                return getString(2131168054);
            default:
                return "";
        }
    }

    /**
     * プロフィールを更新する.
     *
     * @param fieldKind        {@link ProfileAttribute}
     * @param fieldValue       値
     */
    private void saveField(final ProfileAttribute fieldKind, final String fieldValue) {
        // Progress is shown before the request, and ProfileUpdateCallback, given the handler and
        // fieldKind, reports the result for that attribute.
        this.activity.helper.showProgress();
        ApiClient.getInstance().execute(new UpdateProfileRequest(fieldKind, fieldValue, new ProfileUpdateCallback(this, this.handler, fieldKind)));
    }

    /**
     * ネットワークエラー時、エラーコードが「ILLEGAL_ARGUMENT」にあたるか否かを判定する.
     *
     * @param error 発生したネットワークエラー
     */
    static boolean isIllegalArgumentError(Throwable error) {
        // Null or any other error type gives false, since instanceof rejects null.
        return (error instanceof ServiceException) && ((ServiceException) error).code == ErrorCode.ILLEGAL_ARGUMENT;
    }

    /**
     * プロフィールステータスメッセージ変更・表示名変更クラス指定のIntentオブジェクトを返します.
     *
     * @param context    コンテキスト
     * @param fieldType  プロフィールの変更項目種別
     * @return Intent
     */
    public static final Intent createIntent(Context context, ProfileField fieldType) {
        // Only STATUS_MSG and NAME are accepted; null and other values throw
        // IllegalArgumentException. Status messages allow 0 to 20 code points and names 1 to 20,
        // and NAME is stored as MY_NAME for onCreateView.
        if (fieldType == null) {
            throw new IllegalArgumentException("fieldType is null.");
        }
        Intent intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 17);
        switch (fieldType) {
            case STATUS_MSG:
                intent.putExtra("field", ProfileFieldKind.STATUS_MSG.name());
                intent.putExtra("field_min", 0);
                intent.putExtra("field_max", 20);
                break;
            case NAME:
                intent.putExtra("field", ProfileFieldKind.MY_NAME.name());
                intent.putExtra("field_min", 1);
                intent.putExtra("field_max", 20);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return intent;
    }

    /**
     * 表示名設定クラス指定のIntentオブジェクトを返します.
     *
     * @param context      コンテキスト
     * @param userEditMid  編集するユーザーのMID
     * @return IntentまたはNull
     */
    public static final Intent createFriendNameIntent(Context context, String userEditMid) {
        // Returns null instead of an intent when no user is given. The friend name may be 0 to 20
        // code points long, and an empty one falls back to the hint on save.
        if (userEditMid == null) {
            return null;
        }
        Intent intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 17);
        intent.putExtra("field", ProfileFieldKind.FRIEND_NAME.name());
        intent.putExtra("userEditMid", userEditMid);
        intent.putExtra("field_min", 0);
        intent.putExtra("field_max", 20);
        return intent;
    }
}
