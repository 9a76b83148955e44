package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.StringUtils;
import unnamed.VerifyAccountMigrationCodeTask;

/**
 * Registration step of an account that moves to this device: the user enters the migration PIN
 * code that was set on the old device, and the server checks it.
 */
public class InputMigrationCodeActivity extends RegistrationBaseActivity implements View.OnClickListener
{
    EditText codeEditText;

    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.currentStep = RegistrationStep.INPUTING_MIGRATION_PINCODE;
        setContentView(R.layout.registration_migration_code);
        setHeaderTitle(R.string.registration_migration_code_title);
        this.codeEditText = (EditText) findViewById(R.id.registration_migration_code_input);
        this.codeEditText.addTextChangedListener(new MigrationCodeTextWatcher(this));
        this.submitButton = (Button) findViewById(R.id.registration_migration_code_submit);
        this.submitButton.setOnClickListener(this);
        onCodeChanged();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen("registration_migrationpincode");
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

    /** The code can be sent once something is entered. */
    final void onCodeChanged()
    {
        this.submitButton.setEnabled(StringUtils.isNotEmpty(this.codeEditText.getText().toString()));
    }

    @Override
    public void onClick(View view)
    {
        this.progressDialog = new ProgressDialog(this);
        new VerifyAccountMigrationCodeTask(this.progressDialog, this.session, this.codeEditText.getText().toString(),
                new MigrationCodeCheckCallback(this), new MigrationCodeErrorHandler(this)).execute();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        if (id == 514 || id == 515)
            return new AlertDialogBuilder(this).setMessage(id == 514 ? R.string.registration_dialog_error_migration_code
                    : R.string.registration_dialog_error_migration_failed).setPositiveButton(R.string.ok, null).create();
        return super.onCreateDialog(id);
    }
}
