package jp.quatenex.line.barato.paidcall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

import jp.quatenex.line.barato.paidcall.common.PaidCallBaseActivity;

import unnamed.LayoutResources;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Redeems a call-credit serial code: the user types (or a link brings) the code, which takes
 * letters and digits only, and the redeem button sends it.
 */
public class RedeemActivity extends PaidCallBaseActivity {
    Context context;
    EditText serialEdit;
    /** Cleared while a request is under way, so a second tap sends nothing. */
    boolean redeemEnabled = true;

    /** Opens the screen with the serial code filled in. */
    public static Intent createIntent(Context context, String serial) {
        return new Intent(context, RedeemActivity.class).putExtra("serial", serial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutResources.redeem_layout);
        setHeaderTitle(StringResourceIds.call_redeem_credit_title);
        serialEdit = (EditText) findViewById(ViewIds.call_redeem_input);
        serialEdit.setFilters(new InputFilter[] {new SerialCodeInputFilter(this)});
        String serial = getIntent().getStringExtra("serial");
        if (serial != null) {
            serialEdit.setText(serial);
        }
        findViewById(ViewIds.call_redeem_button).setOnClickListener(new RedeemClickListener(this));
    }
}
