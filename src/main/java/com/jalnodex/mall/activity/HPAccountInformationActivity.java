/*
 * Shows the signed-in user's profile summary and handles changing the avatar. Cached profile data
 * is reread from PreferenceHelper on every resume, so edits made on other screens appear on
 * return, and one click listener built around this activity receives all row clicks. The avatar
 * flow runs from showAvatarDialog, whose buttons go to a picker listener, into onActivityResult.
 * There, request code 1 is a gallery pick and 2 a camera shot, both sent to CropImageActivity
 * under code 3, whose returned path is uploaded by uploadAvatar and sendRequest as a signed
 * multipart POST.
 */
package com.jalnodex.mall.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.choosepicture.CropImageActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.util.BitmapUtils;
import com.jalnodex.mall.widget.RoundedImageView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class HPAccountInformationActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and used for the toasts.
	 */
	Context context;

	private TextView tipView;

	RoundedImageView avatarView; // 头像
	TextView nameView; // 姓名
	private TextView numView; // 帐号
	TextView genderView; // 性别
	private TextView ageView; // 年龄
	private TextView starView; // 星座
	private TextView sexDirectionView; // 性取向
	private TextView merryView; // 婚姻状况
	private TextView locationView; // 生活地点
	private TextView levelView; // 等级

	// 保密
	private TextView genderSecretView; // 性别保密
	private TextView ageSecretView; // 年龄保密
	private TextView sexSecretView; // 性取向保密
	private TextView merrySecretView; // 婚姻状况保密
	private TextView locationSecretView; // 生活地点保密

	/**
	 * Replaced by a new Dialog on every showAvatarDialog call.
	 */
	Dialog dialog = null;
	/**
	 * Must point at the camera output before a request-code-2 result arrives, because its path is
	 * handed to the crop screen; it is deleted once a crop result returns.
	 */
	File photoFile = null;
	// 是否需要裁剪
	private boolean cropEnabled = true;
	// 压缩格式
	private String imageFormat = "jpeg";

	/**
	 * Built from the path the crop screen returns.
	 */
	private File avatarFile;
	/**
	 * Decoded to fit avatarView's measured size before the upload starts.
	 */
	private Bitmap avatarBitmap; // 用户头像
	private Map<String, Object> userInfo;
	/**
	 * Holds year, month and day as strings, in that order; stays null until a saved birthday with
	 * a year is shown.
	 */
	private ArrayList<String> birthDate;
	/**
	 * Defaults to 1 and is replaced by a saved provinceIndex when one exists.
	 */
	private int provinceIndex = 1;

	/** 图片加载器 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/** 点击事件监听器 */
	private View.OnClickListener clickListener = new AccountInfoClickListener(
			this);

	private View.OnClickListener cameraClickListener = new AvatarPickerClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_account_info);
		context = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes values changed on screens this activity
		// opened.
		showUserInfo();
	}

	/**
	 * 读取保存的用户资料并显示
	 */
	private void showUserInfo() {

		userInfo = PreferenceHelper.getUserInfo();
		// A saved avatar wins; otherwise a built-in image is picked by gender, and with no gender
		// 1 or 2 the current image stays.
		if (userInfo.get("avatar") != null) {
			displayImage(userInfo.get("avatar").toString(), avatarView);
		} else {
			Map<String, Object> map = PreferenceHelper
					.loadPreferences("gender");
			// equals compares against the stored object itself, so this matches only when the
			// saved value is the string 1.
			if ("1".equals(map.get("content"))) {
				avatarView.setImageResource(R.drawable.ic_avatar_male);
			} else if ("2".equals(map.get("content"))) {
				avatarView.setImageResource(R.drawable.ic_avatar_female);
			}
		}

		if (userInfo.get("nickname") != null) {
			nameView.setText(userInfo.get("nickname").toString());
		}
		if (userInfo.get("mobile") != null) {
			numView.setText(userInfo.get("mobile").toString());
		}
		if (userInfo.get("level") != null) {
			levelView.setText(userInfo.get("level").toString() + "");
		}

		Map<String, Object> map = PreferenceHelper
				.loadPreferences("gender");
		if (map.get("content") != null) {
			if ("1".equals(map.get("content").toString())) {
				genderView.setText("");
			} else if ("2".equals(map.get("content").toString())) {
				genderView.setText("");
			}
		}
		// Secret markers follow one rule here and below: 0 hides the marker, 3 shows it, and any
		// other value leaves its visibility unchanged.
		if (map.get("is_secret") != null) {
			if ("0".equals(map.get("is_secret").toString())) {
				genderSecretView.setVisibility(View.GONE);
			} else if ("3".equals(map.get("is_secret").toString())) {
				genderSecretView.setVisibility(View.VISIBLE);
			}
		}

		Map<String, Object> birthdayMap = PreferenceHelper
				.loadPreferences("birthday");
		if (birthdayMap.get("age") != null) {
			ageView.setText(birthdayMap.get("age").toString());
		}
		if (birthdayMap.get("constellation") != null) {
			starView.setText(birthdayMap.get("constellation").toString());
		}
		if (birthdayMap.get("is_secret") != null) {
			if ("0".equals(birthdayMap.get("is_secret").toString())) {
				ageSecretView.setVisibility(View.GONE);
			} else if ("3".equals(birthdayMap.get("is_secret").toString())) {
				ageSecretView.setVisibility(View.VISIBLE);
			}
		}
		// 生日日期
		if (birthdayMap.get("year") != null) {
			// Month and day are assumed present whenever year is; a missing one throws
			// NullPointerException.
			birthDate = new ArrayList<String>();
			birthDate.add(birthdayMap.get("year").toString());
			birthDate.add(birthdayMap.get("monthOfYear").toString());
			birthDate.add(birthdayMap.get("dayOfMonth").toString());
		}

		Map<String, Object> sexOrientationMap = PreferenceHelper
				.loadPreferences("sex_orientation");
		if (sexOrientationMap.get("content") != null) {
			sexDirectionView.setText(sexOrientationMap.get("content")
					.toString());
		}
		if (sexOrientationMap.get("is_secret") != null) {
			if ("0".equals(sexOrientationMap.get("is_secret").toString())) {
				sexSecretView.setVisibility(View.GONE);
			} else if ("3".equals(sexOrientationMap.get("is_secret")
					.toString())) {
				sexSecretView.setVisibility(View.VISIBLE);
			}
		}

		Map<String, Object> affectiveMap = PreferenceHelper
				.loadPreferences("affectivestatus");
		if (affectiveMap.get("content") != null) {
			merryView.setText(affectiveMap.get("content").toString());
		}
		if (affectiveMap.get("is_secret") != null) {
			if ("0".equals(affectiveMap.get("is_secret").toString())) {
				merrySecretView.setVisibility(View.GONE);
			} else if ("3".equals(affectiveMap.get("is_secret").toString())) {
				merrySecretView.setVisibility(View.VISIBLE);
			}
		}

		Map<String, Object> addrMap = PreferenceHelper
				.loadPreferences("addr");
		if (addrMap.get("province") != null) {
			// Shown as province and city separated by a space, so a saved province needs a saved
			// city too.
			locationView.setText(addrMap.get("province").toString() + " "
					+ addrMap.get("city").toString());
		}
		if (addrMap.get("is_secret") != null) {
			if ("0".equals(addrMap.get("is_secret").toString())) {
				locationSecretView.setVisibility(View.GONE);
			} else if ("3".equals(addrMap.get("is_secret").toString())) {
				locationSecretView.setVisibility(View.VISIBLE);
			}
		}
		if (addrMap.get("provinceIndex") != null) {
			// parseInt throws NumberFormatException if the saved value is not a whole number.
			provinceIndex = Integer.parseInt(addrMap.get("provinceIndex")
					.toString());
		}
	}

	private void initViews() {
		tipView = (TextView) findViewById(R.id.tv_tip);
		avatarView = (RoundedImageView) findViewById(R.id.iv_account_head);
		nameView = (TextView) findViewById(R.id.tv_account_name);
		numView = (TextView) findViewById(R.id.tv_account_num);
		genderView = (TextView) findViewById(R.id.tv_account_gender);
		ageView = (TextView) findViewById(R.id.tv_account_age);
		starView = (TextView) findViewById(R.id.tv_account_star);
		sexDirectionView = (TextView) findViewById(R.id.tv_account_sex_direction);
		merryView = (TextView) findViewById(R.id.tv_account_merry);
		locationView = (TextView) findViewById(R.id.tv_account_location);
		levelView = (TextView) findViewById(R.id.tv_account_level);

		genderSecretView = (TextView) findViewById(R.id.tv_account_gender_secret);
		ageSecretView = (TextView) findViewById(R.id.tv_account_age_secret);
		sexSecretView = (TextView) findViewById(R.id.tv_account_sex_secret);
		merrySecretView = (TextView) findViewById(R.id.tv_account_merry_secret);
		locationSecretView = (TextView) findViewById(R.id.tv_account_location_secret);

		// Every row shares one listener, which receives the clicked view.
		findViewById(R.id.ll_back).setOnClickListener(clickListener);
		findViewById(R.id.rl_account_head).setOnClickListener(clickListener);
		findViewById(R.id.rl_account_name).setOnClickListener(clickListener);
		findViewById(R.id.rl_account_password).setOnClickListener(
				clickListener);
		findViewById(R.id.rl_account_gender).setOnClickListener(clickListener);
		findViewById(R.id.rl_account_age).setOnClickListener(clickListener);
		findViewById(R.id.rl_account_sex_direction).setOnClickListener(
				clickListener);
		findViewById(R.id.rl_account_merry)
				.setOnClickListener(clickListener);
		findViewById(R.id.rl_account_location).setOnClickListener(
				clickListener);
		findViewById(R.id.rl_account_level).setOnClickListener(clickListener);
	}

	/**
	 * 修改头像对话框
	 */
	final void showAvatarDialog() {
		// The dialog is docked at the bottom, spans the full screen width and routes all three
		// buttons to the picker listener.
		dialog = new Dialog(this, R.style.my_dialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_camera_control, null);
		// 为按钮绑定点击事件监听器
		layout.findViewById(R.id.btn_open_camera).setOnClickListener(
				cameraClickListener);
		layout.findViewById(R.id.btn_choose_img).setOnClickListener(
				cameraClickListener);
		layout.findViewById(R.id.btn_cancel).setOnClickListener(
				cameraClickListener);
		dialog.setContentView(layout);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 添加动画
		dialogWindow.setWindowAnimations(R.style.dialogstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = -20;
		lp.width = getResources().getDisplayMetrics().widthPixels;
		// A measure spec of 0 is UNSPECIFIED with size 0, so the layout reports its natural
		// height, which then becomes the window height.
		layout.measure(0, 0);
		lp.height = layout.getMeasuredHeight();
		lp.alpha = 9.0f;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

	// 上传头像
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {// 如果调用外部图库成功
			if (null != data) {
				Uri uri = data.getData();
				String filePath;
				// URIs with an authority, such as content URIs, are resolved through the
				// MediaStore file-path column; URIs without one are read as a direct file path.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					// 查询选择图片
					Cursor cursor = getContentResolver().query(uri,
							new String[]{MediaStore.Images.Media.DATA}, // 只查询文件路径
							null, null, null);
					// A failed query or an empty result shows a toast and stops, so nothing
					// reaches the crop screen.
					if (cursor == null) {
						Toast.makeText(context, "", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					// 光标移动至开头 获取图片路径
					if (!cursor.moveToFirst()) {
						cursor.close();
						Toast.makeText(context, "", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					filePath = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				} else {
					filePath = uri.getPath();
				}
				// With cropEnabled false the chosen path goes no further.
				if (cropEnabled) {
					Intent intent = new Intent(this, CropImageActivity.class);
					intent.putExtra("path", filePath);
					startActivityForResult(intent, 3);
				}
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {// 如果打开相机
			if (cropEnabled) {
				Intent intent = new Intent(this, CropImageActivity.class);
				// photoFile must be non-null here or getAbsolutePath throws.
				intent.putExtra("path", photoFile.getAbsolutePath());
				startActivityForResult(intent, 3);
			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) {// 如果返回数据成功
			// The camera temp file is removed when a crop returns, whichever source fed the crop.
			if (photoFile != null && photoFile.exists()) {
				photoFile.delete(); // 删除临时文件
			}
			if (data != null) {
				// A missing path extra makes the File constructor throw NullPointerException.
				avatarFile = new File(data.getStringExtra("path"));
				if (avatarFile != null && avatarFile.exists()) {
					avatarBitmap = BitmapUtils.decodeScaledBitmap(avatarFile,
							avatarView.getMeasuredWidth(),
							avatarView.getMeasuredHeight());
					uploadAvatar(avatarFile);
				}
			}

		}
	}

	private void uploadAvatar(File avatarFile) {

		RequestParams requestParams = new RequestParams();
		ApiParams ap = new ApiParams("http://api.mall.example/index.php",
				"haipin.Avatar.avatar");
		ap.addParam("uid", PreferenceHelper.getUserField("uid"));
		Map<String, String> params = ap.buildSignedParams();
		// Signed parameters are copied into body fields one by one, then the image file is
		// attached under the avatar key as image/jpeg.
		for (Object ob : params.keySet()) {
			String k = ob.toString();
			requestParams.addBodyParameter(k, params.get(k));
		}
		requestParams.addBodyParameter("avatar", avatarFile, "image/jpeg");
		sendRequest(requestParams, ap.getUrl());
	}

	public void sendRequest(RequestParams params, String url) {
		HttpUtils http = new HttpUtils();
		// A new HttpUtils is made per upload; the outcome is delivered to AvatarUploadCallback,
		// built with this activity, rather than returned here.
		AvatarUploadCallback ajaxCallback = new AvatarUploadCallback(this);
		// 发送新的请求
		http.send(HttpRequest.HttpMethod.POST, url, params, ajaxCallback);
	}
}
