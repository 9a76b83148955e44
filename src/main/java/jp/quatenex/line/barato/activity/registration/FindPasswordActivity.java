package jp.quatenex.line.barato.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonBaseActivity;

/**
 * Asks how a forgotten password is found again: by the account's email address, which the login
 * screen then looks up, or through the NAVER password page.
 */
public class FindPasswordActivity extends CommonBaseActivity implements View.OnClickListener
{
    private EditText emailEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_find_password);
        this.emailEditText = (EditText) findViewById(R.id.registration_find_password_email);
        findViewById(R.id.registration_find_password_send).setOnClickListener(this);
        findViewById(R.id.registration_find_password_naver).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        Intent result = new Intent();
        if (view.getId() == R.id.registration_find_password_naver)
            result.putExtra("go-to-find-naver-password", true);
        else
            result.putExtra("email-address", this.emailEditText.getText().toString().trim());
        setResult(RESULT_OK, result);
        finish();
    }
}
