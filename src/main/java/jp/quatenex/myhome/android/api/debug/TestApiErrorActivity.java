/*
 * Debug screen for API error test settings. Its state lives in static fields, here or in
 * ServerConfig, so values survive the activity being finished and opened again. onCreate fills
 * each widget from those statics and attaches listeners that write every change straight back. The
 * post-count and error-code buttons apply a value and finish the screen, while the error-code
 * reset stays on screen.
 */
package jp.quatenex.myhome.android.api.debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import jp.quatenex.line.barato.R;

import unnamed.ServerConfig;
import unnamed.StringUtils;

/**
 * API 에러 테스트 설정 편의.
 */
public class TestApiErrorActivity extends Activity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * False when radio1 is checked and true for any other checked id.
	 */
	public static boolean radioSelected;
	public static boolean checkFlagC;
	public static boolean checkFlagD;
	/**
	 * Written only by onSaveErrorCode and onResetErrorCode; separate from ServerConfig.errorCode,
	 * which the error-code buttons edit.
	 */
	public static int errorCode = -850813;
	public static boolean toggleEnabled = false;

	/**
	 * A snapshot of ServerConfig.errorCode taken once, when this class is initialized;
	 * ErrorCodeResetClickListener restores it.
	 */
	static long defaultErrorCode = ServerConfig.errorCode;

	public static String firstText = "";
	public static String secondText = "";
	public static String thirdText = "";

	private EditText errorCodeInput;
	private CheckBox flagCheckBoxC;
	private CheckBox flagCheckBoxD;

	private EditText firstEdit;
	private EditText secondEdit;
	private EditText thirdEdit;
	private ToggleButton toggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_apierror);

		errorCodeInput = (EditText) findViewById(R.id.test_api_error_txt);
		final RadioGroup radio = (RadioGroup) findViewById(R.id.test_api_error_radio);
		radio.setOnCheckedChangeListener(this);

		flagCheckBoxC = (CheckBox) findViewById(R.id.test_api_error_checkbox);
		flagCheckBoxC.setOnCheckedChangeListener(new CheckedFlagListener(this));

		flagCheckBoxD = (CheckBox) findViewById(R.id.test_api_error_checkbox2);
		flagCheckBoxD.setOnCheckedChangeListener(new SecondFlagListener(this));

		// The radio and checkbox listeners are already attached, so restoring their state here
		// writes the same values back to the statics.
		radio.check(radioSelected ? R.id.test_api_error_radio2 : R.id.test_api_error_radio1);

		flagCheckBoxC.setChecked(checkFlagC);
		flagCheckBoxD.setChecked(checkFlagD);

		final EditText postCount = (EditText) findViewById(R.id.test_apierror_posting_count);
		postCount.setText("" + ServerConfig.firstPostCount);
		findViewById(R.id.test_apierror_posting_count_btn).setOnClickListener(new PostCountClickListener(this, postCount));
		findViewById(R.id.test_apierror_posting_count_btn_reset).setOnClickListener(new ResetCountClickListener(this));

		firstEdit = (EditText) findViewById(R.id.test_apierror_first);
		// An empty saved text leaves the layout's own text. The watcher is added only after
		// setText, so restoring the field does not run it.
		if (StringUtils.isNotEmpty(firstText)) {
			firstEdit.setText(firstText);
		}
		firstEdit.addTextChangedListener(new FirstFieldTextWatcher(this));

		secondEdit = (EditText) findViewById(R.id.test_apierror_second);
		if (StringUtils.isNotEmpty(secondText)) {
			secondEdit.setText(secondText);
		}
		secondEdit.addTextChangedListener(new SecondFieldTextWatcher(this));

		thirdEdit = (EditText) findViewById(R.id.test_apierror_third);
		if (StringUtils.isNotEmpty(thirdText)) {
			thirdEdit.setText(thirdText);
		}
		thirdEdit.addTextChangedListener(new ThirdFieldTextWatcher(this));


		toggleButton = (ToggleButton) findViewById(R.id.test_toggleunreadzero);
		toggleButton.setChecked(toggleEnabled);
		toggleButton.setOnCheckedChangeListener(new ToggleButtonListener(this));

		EditText errorCode = (EditText) findViewById(R.id.test_apierror_code_edit);
		errorCode.setText("" + ServerConfig.errorCode);
		findViewById(R.id.test_apierror_code_btn).setOnClickListener(new ErrorCodeClickListener(this, errorCode));
		findViewById(R.id.test_apierror_code_btn_reset).setOnClickListener(new ErrorCodeResetClickListener(this, errorCode));
	}

	/**
	 * Parses errorCodeInput into the static errorCode and finishes; text that is not an integer
	 * shows a toast and keeps the screen open.
	 */
	public void onSaveErrorCode(View view) {
		String errorCodeText = errorCodeInput.getText().toString();
		try {
			errorCode = Integer.parseInt(errorCodeText);
			finish();
		} catch (Exception e) {
			Toast.makeText(this, "integer only", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts the static errorCode back to its initial value and finishes.
	 */
	public void onResetErrorCode(View view) {
		errorCode = -850813;
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than radio1, including -1 when the group is cleared, sets radioSelected to
		// true.
		if (checkedId == R.id.test_api_error_radio1) {
			radioSelected = false;
		} else {
			radioSelected = true;
		}
	}
}
