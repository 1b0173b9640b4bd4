/*
 * Collects a phone number and requests a login verification code for it. A text watcher shows the
 * clear icon whenever the field is non-empty, and marks the get-code button selected and recolors
 * it only at exactly 11 characters. Tapping get-code validates the trimmed number with
 * StringUtils.isMobileNo, requests the code, and on any response opens CheckCodeActivity with that
 * number.
 */
package com.lannetix.lanhai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PhoneLoginActivity extends BaseActivity {

	@BindView(R.id.left_iv)
	ImageView leftCloseIv;
	@BindView(R.id.phone_et)
	EditText phoneEt;
	@BindView(R.id.clean_iv)
	ImageView cleanIv;
	@BindView(R.id.get_code_tv)
	TextView getCodeTv;

	@Override
	protected int setCustomContentView() {
		return R.layout.phone_login_layout;
	}

	@Override
	protected void initView() {
		leftCloseIv.setVisibility(View.VISIBLE);
		phoneEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
					cleanIv.setVisibility(View.VISIBLE);
					// The 11-character test only styles the button; a 10-character entry leaves it
					// unselected but can still be tapped, and validity is decided by checkPhone.
					if (phoneEt.getText().length() == 11) {
						getCodeTv.setSelected(true);
						getCodeTv.setTextColor(getResources().getColor(R.color.main_bg_color));
					} else {
						getCodeTv.setSelected(false);
						getCodeTv.setTextColor(getResources().getColor(R.color.main_text_color));
					}

				} else {
					cleanIv.setVisibility(View.INVISIBLE);
					getCodeTv.setSelected(false);
					getCodeTv.setTextColor(getResources().getColor(R.color.main_text_color));
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	@OnClick({R.id.left_iv, R.id.clean_iv, R.id.get_code_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_iv:
				finish();
				break;
			case R.id.clean_iv:
				// Setting empty text fires afterTextChanged, which hides this icon and resets the
				// button.
				phoneEt.setText("");
				break;
			case R.id.get_code_tv:
				// The button's selected look blocks nothing, so taps at any length reach this
				// check.
				if (checkPhone()) {
					getCode();

				} else {
					toastUtils.show("请输入正确的手机号", true);
				}
				break;
		}
	}

	private void getCode() {
		// type "0" is sent with the phone number; a failed request is shown and stays on this
		// screen.
		String phone = phoneEt.getText().toString().trim();
		OkHttpUtils.get().url("https://api.example/blueSea/getVerificationCode")
				.addParams("phone", phone)
				.addParams("type", "0")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				toastUtils.show(getString(R.string.request_failed), true);
			}

			@Override
			public void onResponse(String response, int id) {
				Intent intent = new Intent(baseContext, CheckCodeActivity.class);
				// The number the code was sent to, whatever the field holds now.
				intent.putExtra("intentPhone", phone);
				startActivity(intent);
			}
		});
	}


	private boolean checkPhone() {
		return StringUtils.isMobileNo(phoneEt.getText().toString().trim());
	}
}
