package com.linecorp.linepay.activity.password;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.activity.common.PayAuthInfo;

import jp.quatenex.line.barato.R;

/**
 * The extra check the pay server may ask for: the user enters his pay ID and password, which go
 * back (as the auth key and token under "extra_pay_auth_info") with the request that the server
 * then checks again. The field ids are those the server's flow texts fill.
 */
public class AdditionalAuthActivity extends PayBaseFragmentActivity implements View.OnClickListener
{
    private EditText idField;
    private EditText passwordField;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    @Override
    public View getContentView()
    {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        idField = new EditText(this);
        idField.setId(R.id.pay_transfer_id);
        passwordField = new EditText(this);
        passwordField.setId(R.id.pay_transfer_password);
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button confirm = new Button(this);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(this);
        form.addView(idField);
        form.addView(passwordField);
        form.addView(confirm);
        return form;
    }

    @Override
    public void onClick(View v)
    {
        String id = idField.getText().toString();
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(password))
        {
            return;
        }
        PayAuthInfo auth = authInfo != null ? authInfo : new PayAuthInfo();
        auth.setAuthKey(id);
        auth.setAuthToken(password);
        setResult(Activity.RESULT_OK, new Intent().putExtra("extra_pay_auth_info", auth.toBundle()));
        finish();
    }
}
