package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.RegistrationButtonBinder;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.customview.RequiredInputChecker;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AccountManager;
import unnamed.EnforcementStatus;
import unnamed.SettingDao;

/**
 * Sets the PIN code that moving the account to another phone asks for. The code is entered twice
 * and sent to the server; message 1 of the handler reports that it was saved, message 2 an error.
 * While the server requires the code, the screen cannot be left without setting it.
 */
public class MigrationCodeSettingActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    RegistrationTextView pinInput;
    RegistrationTextView confirmInput;
    EditText pinField;
    EditText confirmField;

    final Handler handler = new Handler(Looper.getMainLooper(), this);

    private android.app.ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.migration_code_setting);
        setTitle(R.string.migration_code_setting_title);
        RequiredInputChecker checker = new RequiredInputChecker();
        pinInput = (RegistrationTextView) findViewById(R.id.migration_code_setting_pin);
        pinInput.setOnInflateListener(new MigrationCodeInputListener(this));
        pinInput.setInputChecker(checker);
        confirmInput = (RegistrationTextView) findViewById(R.id.migration_code_setting_confirm);
        confirmInput.setOnInflateListener(new MigrationCodeConfirmInputListener(this));
        confirmInput.setInputChecker(checker);
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        confirmField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        Button submit = (Button) findViewById(R.id.migration_code_setting_submit);
        submit.setOnClickListener(this);
        RegistrationButtonBinder.bind(submit, pinInput, confirmInput);
        findViewById(R.id.migration_code_setting_help).setOnClickListener(new MigrationCodeHelpClickListener(this, false));
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /** While the server requires the code, back does not leave the screen. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isCodeRequired()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private static boolean isCodeRequired() {
        return SettingDao.getInstance().getIntSetting(PreferenceKey.ACCOUNT_MIGRATION_PINCODE,
                EnforcementStatus.NOT_APPLICABLE.getValue()) == EnforcementStatus.NEED_ENFORCED_INPUT.getValue();
    }

    @Override
    public void onClick(View view) {
        String pin = pinField.getText().toString();
        if (!pin.equals(confirmField.getText().toString())) {
            DialogUtil.showMessageDialog(this, R.string.migration_code_setting_mismatch, new MigrationCodeClearClickListener(this));
            return;
        }
        dismissProgressDialog();
        progressDialog = new android.app.ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        AccountManager.getDefaultService().updateAccountMigrationPincode(pin, new MigrationPinSetCallback(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        dismissProgressDialog();
        if (isFinishing()) {
            return true;
        }
        if (msg.what == 1) {
            Toast.makeText(this, R.string.migration_code_setting_saved, Toast.LENGTH_LONG).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (msg.what == 2) {
            ErrorDialogs.showErrorDialog(this, (Throwable) msg.obj, null);
        }
        return true;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
