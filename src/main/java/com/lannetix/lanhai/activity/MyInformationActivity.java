/*
 * Shows and edits the signed-in user's profile: nickname, sex and avatar. On start it fills the
 * sex picker with a male and a female entry, then posts the stored token to fetch the current
 * profile into the fields. Tapping the avatar row opens a bottom sheet that launches the camera or
 * the gallery once the permission check passes. Either result goes through a square crop whose
 * output is kept in photoFile and mCutUri and then shown in the avatar view. The finish button
 * uploads the nickname, the sex text and an image file, then posts a sticky "refreshInfo" event
 * and closes.
 */
package com.lannetix.lanhai.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lannetix.lanhai.R;
import com.lannetix.lanhai.base.BaseActivity;
import com.lannetix.lanhai.data.Constance;
import com.lannetix.lanhai.model.SexPicker;
import com.lannetix.lanhai.model.UserInfoModel;
import com.lannetix.lanhai.utils.DateUtils;
import com.lannetix.lanhai.utils.DisplayUtils;
import com.lannetix.lanhai.utils.FileUtils;
import com.lannetix.lanhai.utils.ImageUtils;
import com.lannetix.lanhai.utils.PermissionUtils;
import com.lannetix.lanhai.utils.SharedPreferenceUtils;
import com.lannetix.lanhai.views.BottomDialog;
import com.lannetix.lanhai.views.iospickerview.OptionsPickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的信息
 */

public class MyInformationActivity extends BaseActivity {

	@BindView(R.id.left_iv)
	ImageView leftCloseIv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.sex_tv)
	TextView sexTv;
	@BindView(R.id.head_ll)
	LinearLayout headLl;
	@BindView(R.id.nick_name_et)
	EditText nickNameEt;
	@BindView(R.id.sex_ll)
	LinearLayout sexLl;
	@BindView(R.id.head_iv)
	CircleImageView headIv;
	@BindView(R.id.finish_tv)
	TextView finishTv;
	@BindView(R.id.right_iv)
	ImageView rightIv;

	/**
	 * Filled by addSexInfo with male at index 0 and female at index 1, and selectSex depends on
	 * that order when it maps text to a row.
	 */
	private List<SexPicker> sexLists = new ArrayList<>();
	/**
	 * Picker row: 0 for male, 1 for any other text.
	 */
	private int sexIndex;
	/**
	 * Reread from sexTv by both selectSex and updateUserInfo before use, so the visible text is
	 * what gets sent.
	 */
	private String sexValue;
	/**
	 * Both permissions are checked together before either the camera or the gallery opens.
	 */
	private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
	/**
	 * Crop output file made by cutForPhoto; once it is set, updateUserInfo uploads it instead of a
	 * snapshot of the avatar view.
	 */
	private File photoFile;
	/**
	 * Target URI of the camera photo, read back in onActivityResult to start cropping.
	 */
	private Uri imageUri;
	/**
	 * File URI of photoFile, given to the crop as its output and loaded into the avatar once
	 * cropping succeeds.
	 */
	private Uri mCutUri;

	@Override
	protected int setCustomContentView() {
		return R.layout.my_infomation_layout;
	}

	@Override
	protected void initView() {
		leftCloseIv.setVisibility(View.VISIBLE);
		leftCloseIv.setImageResource(R.mipmap.left_back);
		finishTv.setVisibility(View.VISIBLE);
		rightIv.setVisibility(View.GONE);
		titleTv.setText("我的信息");
	}

	@Override
	protected void initData() {
		// The picker entries are built before the network request, so they exist however the
		// request ends.
		addSexInfo();
		getUserInfo();
	}

	/**
	 * Posts the stored token and fills nickname, avatar and sex text from the response. Errors are
	 * ignored, so the fields keep their layout defaults.
	 */
	private void getUserInfo() {
		OkHttpUtils.post().url("https://api.example/blueSea/personInfo").addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token")
		).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				// A refused request (an expired token) has no data and leaves the fields as they were.
				UserInfoModel userInfoModel = gson.fromJson(response, UserInfoModel.class);
				if (userInfoModel == null || userInfoModel.getData() == null) {
					return;
				}
				nickNameEt.setText(userInfoModel.getData().getUserName());
				// With both caches skipped, the avatar is fetched again on every load instead of
				// reusing an older copy of the same URL.
				Glide.with(baseContext).load(userInfoModel.getData().getIcon())
						.error(R.mipmap.user_default)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.skipMemoryCache(true)
						.into(headIv);
				sexTv.setText(userInfoModel.getData().getSex());
			}
		});
	}

	@OnClick({R.id.left_iv, R.id.head_ll, R.id.nick_name_et, R.id.sex_ll, R.id.finish_tv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.left_iv:
				finish();
				break;
			case R.id.head_ll:
				selectHead();
				break;
			case R.id.nick_name_et:
				nickNameEt.setCursorVisible(true);
				// Each tap on the field installs this Done listener again, replacing the one set
				// before.
				nickNameEt.setOnEditorActionListener((v, actionId, event) -> {
					// Returning false lets the editor still run its default handling.
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						hideKeyBoard();
					}
					return false;
				});
				break;
			case R.id.sex_ll:
				selectSex();
				break;
			case R.id.finish_tv:
				// The screen closes when the server has taken the change; a failure keeps it open.
				updateUserInfo();
				break;
		}
	}


	/**
	 * Sends a multipart post. Without a cropped photo, the avatar view is drawn to a bitmap and
	 * saved under the name "head", and the file at that name is attached. A file is therefore
	 * attached even when the avatar was not changed.
	 */
	private void updateUserInfo() {
		String nickName = nickNameEt.getText().toString().trim();
		sexValue = sexTv.getText().toString().trim();
		File newFile;
		if (photoFile != null) {
			newFile = new File(photoFile.getPath());
		} else {
			FileUtils.saveBmp2Gallery(baseContext, ImageUtils.getViewBitmap(headIv), "head");
			newFile = FileUtils.getOutputPhotoFile("head");
		}

		OkHttpUtils.post().url("https://api.example/blueSea/updatePersonInfo")
				.addHeader("token", SharedPreferenceUtils.getStringData(baseContext, "token"))
				.addFile("imageFile", String.valueOf(Calendar.getInstance().getTimeInMillis()), newFile)
				.addParams("sex", sexValue)
				.addParams("userName", nickName).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				toastUtils.show(getString(R.string.request_failed), true);
			}

			@Override
			public void onResponse(String response, int id) {
				toastUtils.show("更改成功", false);
				// Sticky, so a subscriber that registers after this post still receives the
				// refresh notice.
				EventBus.getDefault().postSticky("refreshInfo");
				finish();
			}
		});
	}

	/**
	 * 隐藏键盘
	 */
	private void hideKeyBoard() {
		InputMethodManager inputMethodManager = (InputMethodManager) baseContext.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(nickNameEt.getWindowToken(), 0);
	}

	/**
	 * 选择头像
	 */
	private void selectHead() {
		BottomDialog dialog = new BottomDialog(baseContext, R.layout.chose_head_layout, true);
		dialog.show();
		dialog.getWindow().findViewById(R.id.cancel_tv).setOnClickListener(view -> dialog.dismiss());
		dialog.getWindow().findViewById(R.id.take_photo_tv).setOnClickListener(view -> {
			dialog.dismiss();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Only a true result from the permission check opens the camera; otherwise this
				// tap ends here.
				if (PermissionUtils.checkPermissionArray(baseContext, permissions, 0x07f8)) {
					getHeadIcon(0);
				}
			} else {
				getHeadIcon(0);
			}
		});
		dialog.getWindow().findViewById(R.id.chose_album_tv).setOnClickListener(view -> {
			dialog.dismiss();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (PermissionUtils.checkPermissionArray(baseContext, permissions, 0x07f8)) {
					getHeadIcon(1);
				}
			} else {
				getHeadIcon(1);
			}

		});
	}

	/**
	 * Type 0 opens the camera writing into a file named from the current time, type 1 opens the
	 * gallery picker, and any other value does nothing.
	 */
	private void getHeadIcon(int type) {
		switch (type) {
			case 0:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				long time = System.currentTimeMillis();
				String date = DateUtils.formatterDate5(time);
				File outputPhotoFile = FileUtils.getOutputPhotoFile(date);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					imageUri = FileProvider.getUriForFile(baseContext, "com.lannetix.lanhai.fileProvider", outputPhotoFile);
				} else {
					imageUri = Uri.fromFile(outputPhotoFile);
				}

				if (outputPhotoFile != null) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, Constance.CODE_CAMERA_REQUEST);
				}
				break;
			case 1:
				Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(openAlbumIntent, Constance.CODE_PHOTO_REQUEST);
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Three request codes form a chain: gallery or camera, then crop, then display.
		switch (requestCode) {
			case Constance.CODE_PHOTO_REQUEST:
				if (Activity.RESULT_OK == resultCode && data != null) {
					// The picked image goes on to cropping; the cropped result returns under
					// CODE_RESULT_REQUEST.
					Intent intent = cutForPhoto(data.getData());
					startActivityForResult(intent, Constance.CODE_RESULT_REQUEST);
				}
				break;
			case Constance.CODE_CAMERA_REQUEST:
				// The photo is read from the saved imageUri rather than from data, because the
				// camera wrote it to that URI.
				if (Activity.RESULT_OK == resultCode && imageUri != null) {
					Intent intent = cutForPhoto(imageUri);
					startActivityForResult(intent, Constance.CODE_RESULT_REQUEST);
				}
				break;
			case Constance.CODE_RESULT_REQUEST:
				if (Activity.RESULT_OK == resultCode && mCutUri != null) {
					String newPath = FileUtils.getUriPath(baseContext, mCutUri);
					if (!TextUtils.isEmpty(newPath)) {
						File newFile = new File(newPath);
						if (newFile != null) {
							// Only the view changes here; the upload later reads the file through
							// photoFile.
							Glide.with(baseContext).load(mCutUri)
									.error(R.mipmap.user_default).into(headIv);

						}
					}
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@NonNull
	private Intent cutForPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		long time = System.currentTimeMillis();
		String date = DateUtils.formatterDate5(time);
		photoFile = FileUtils.getOutputPhotoFile(date);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mCutUri = Uri.fromFile(photoFile);
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", DisplayUtils.dip2px(baseContext, 200));
		intent.putExtra("outputY", DisplayUtils.dip2px(baseContext, 200));
		intent.putExtra("scale", true);
		// False asks the crop app to write to EXTRA_OUTPUT instead of returning a bitmap inside
		// the result intent.
		intent.putExtra("return-data", false);
		if (uri != null) {
			intent.setDataAndType(uri, "image/*");
		}
		if (mCutUri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
		}
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/**
	 * 选择性别
	 */
	private void selectSex() {
		sexValue = sexTv.getText().toString().trim();
		// Any text other than the male string, including an empty one, preselects the female row.
		if (sexValue.equals(getString(R.string.male))) {
			sexIndex = 0;
		} else {
			sexIndex = 1;
		}
		// options1 is the chosen row; it is copied into sexIndex and its label into sexTv.
		OptionsPickerView build = new OptionsPickerView.Builder(baseContext, (options1, option2, options3, v) -> {
			sexIndex = options1;
			sexValue = sexLists.get(options1).getPickerViewText();
			sexTv.setText(sexValue);
		}).setTitleText(baseContext.getString(R.string.choose_sex))
				.setContentTextSize(18)
				.setSelectOptions(0)//默认选中项
				.setOutSideCancelable(false)
				.isDialog(true)
				.build();

		build.setPicker(sexLists);//一级选择器
		// Set after setPicker so the current sex, not the builder's row 0, is highlighted when the
		// picker opens.
		build.setSelectOptions(sexIndex);
		build.show();
	}


	private void addSexInfo() {
		// Clearing first keeps repeated calls from adding duplicate entries.
		sexLists.clear();
		SexPicker sexPicker = new SexPicker();
		sexPicker.sex = getString(R.string.male);
		SexPicker sexPicker1 = new SexPicker();
		sexPicker1.sex = getString(R.string.female);
		sexLists.add(sexPicker);
		sexLists.add(sexPicker1);
	}
}
