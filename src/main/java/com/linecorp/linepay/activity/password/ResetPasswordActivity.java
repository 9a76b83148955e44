/*
 * Runs password reset as a small state machine on passwordState.step. Without "extra_auth_token"
 * the screen starts from the step PasswordState is created with; with the token it starts at
 * CURRENT_PASSWORD_INPUT. onPasswordEntered acts by step: NOT_SET stores the entry and runs
 * SetPasswordTask, and CURRENT_PASSWORD_INPUT rejects an entry equal to savedPasswordState or else
 * stores it and runs CurrentPasswordTask. NEW_PASSWORD_INPUT runs ConfirmNewPasswordTask when the
 * entry matches the stored one, or else drops back to CURRENT_PASSWORD_INPUT. Each task runs on
 * the background executor behind a blocking wait dialog.
 */
package com.linecorp.linepay.activity.password;

import android.os.Bundle;
import android.view.View;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.activity.common.PayAuthInfo;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AlertDialogBuilder;

public class ResetPasswordActivity extends PayBasePasswordActivity
{
    /**
     * Null selects the start without a token; non-null starts at CURRENT_PASSWORD_INPUT with the
     * input layout.
     */
    String authToken = null;
    
    PayAuthInfo authInfo;
    
    /**
     * While null, which is the default, the repeat check in CURRENT_PASSWORD_INPUT is skipped.
     */
    PasswordState savedPasswordState;
    
    void showCancelResetDialog()
    {
        new AlertDialogBuilder(this)
            .setMessage(2131167979)
            .setPositiveButton(2131166446, new CancelResetPositiveListener(this))
            .setNegativeButton(2131167778, new CancelResetNegativeListener(this))
            .show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        authToken = getIntent().getStringExtra("extra_auth_token");
        titleView.setText(2131167843);
        // Without a token the step is left as PasswordState creates it.
        if (authToken == null)
        {
            setMessage(2131168046, false);
            applyInputState(false);
        }
        else
        {
            passwordState.step = PasswordStep.CURRENT_PASSWORD_INPUT;
            setMessage(2131167856, true);
            applyInputState(true);
        }
    }
    
    @Override
    public final void onNumberKey(int code)
    {
        // Runs the base key handling first, then refreshes the prompt for two steps only. For
        // example, after a mismatch in NEW_PASSWORD_INPUT the step becomes CURRENT_PASSWORD_INPUT,
        // so the next key press replaces the error text with the prompt.
        super.onNumberKey(code);
        if (passwordState.step == PasswordStep.NOT_SET)
        {
            setMessage(2131168046, false);
        }
        else if (passwordState.step == PasswordStep.CURRENT_PASSWORD_INPUT)
        {
            setMessage(2131167856, true);
        }
        
    }
    
    @Override
    final void onPasswordEntered(int[] array)
    {
        switch (passwordState.step)
        {
        case NOT_SET:
            passwordState.setPassword(array);
            showDialog(DialogType.DIALOG_BLOCK_WATING);
            BackgroundExecutor.getDefault().execute(new SetPasswordTask(this));
            break;
        case CURRENT_PASSWORD_INPUT:
            // An entry equal to savedPasswordState is rejected with an error instead of being
            // sent.
            if (savedPasswordState == null || !savedPasswordState.matches(array))
            {
                passwordState.setPassword(array);
                showDialog(DialogType.DIALOG_BLOCK_WATING);
                BackgroundExecutor.getDefault().execute(new CurrentPasswordTask(this));
            }
            else
            {
                passwordInputView.clear();
                setErrorState(true);
                setMessage(2131167859, false);
            }
            break;
        case NEW_PASSWORD_INPUT:
            // The entry is compared with the password stored at the previous step.
            if (passwordState.matches(array))
            {
                showDialog(DialogType.DIALOG_BLOCK_WATING);
                BackgroundExecutor.getDefault().execute(new ConfirmNewPasswordTask(this));
            }
            else
            {
                passwordState.step = PasswordStep.CURRENT_PASSWORD_INPUT;
                passwordInputView.clear();
                setErrorState(true);
                setMessage(2131167858, false);
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    final void applyInputState(boolean isInputState)
    {
        super.applyInputState(isInputState);
        if (isInputState)
        {
            titleView.setText(2131168057);
        }
        else
        {
            titleView.setText(2131167843);
        }
        // Runs after super, so the keypad always stays visible here and only the title depends on
        // isInputState.
        keypadContainer.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onBackPressed()
    {
        // In NOT_SET, back asks for confirmation before leaving; every other step uses the default
        // back behavior.
        if (passwordState.step == PasswordStep.NOT_SET)
        {
            DialogUtil.showConfirm(this, getString(2131167978), new CancelResetListener(this));
        }
        else
        {
            super.onBackPressed();
        }
    }
}
