/*
 * Collects feedback text and up to ChoosePictureState.MAX_COUNT photos, then posts them as a
 * multipart request. Chosen photos live in the shared ChoosePictureState: imagePaths holds the
 * file paths, and ImageGridAdapter.loadNextImage decodes each path from currentIndex onward into
 * bitmaps, which feed the grid. A bottom dialog offers camera, gallery or cancel, and camera
 * results come back through onActivityResult. submitFeedback signs the text fields with ApiParams,
 * adds every image path as a file part and hands the upload to HttpUtils with an UploadCallback.
 */
package com.jalnodex.mall.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPFeedbackActivity;
import com.jalnodex.mall.choosepicture.BitmapFileSaver;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.net.ApiParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * 意见反馈
 */
public class HPOpinionFeeedbackFragment extends Fragment {

	/**
	 * Request code checked in onActivityResult; only results for it add a photo.
	 */
	static final int REQUEST_CODE_CAMERA = 0x00;

	Context context;
	private View rootView;

	private EditText inputEditText;
	private RelativeLayout uploadLayout;
	private GridView gridView;
	ImageGridAdapter imageAdapter;
	HPFeedbackActivity activity;
	/**
	 * Holds the last dialog shown by showPickDialog, so the dialog's button listeners can reach it
	 * through this fragment.
	 */
	Dialog dialog = null;
	
	/**
	 * The camera result handler appends whatever this field holds when the result arrives.
	 */
	String cameraImagePath = "";

	private View.OnClickListener uploadClickListener = new UploadPhotoClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The host must be an HPFeedbackActivity, or this cast throws ClassCastException.
		activity = (HPFeedbackActivity) getActivity();
		// Created in onCreate, so it already exists when initViews attaches it and when
		// onActivityCreated refreshes it.
		imageAdapter = new ImageGridAdapter(context);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view re-creation, while initViews still runs each
		// time to look up the views and reattach listeners and the adapter.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_hp_opinion_feedback, null);
		}
		
		initViews();

		return rootView;
	}

	private void initViews() {
		inputEditText = (EditText) rootView
				.findViewById(R.id.et_feedback_content);
		gridView = (GridView) rootView.findViewById(R.id.noScrollgridview);
		uploadLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_upload_photo);
		
		uploadLayout.setOnClickListener(uploadClickListener);

		gridView = (GridView) rootView.findViewById(R.id.noScrollgridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));

	}

	/**
	 * 调取相机
	 */
	public void showPickDialog() {
		dialog = new Dialog(context, R.style.my_dialog);
		@SuppressLint("InflateParams")
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_camera_control, null);

		contentView.findViewById(R.id.btn_open_camera).setOnClickListener(
				new CameraCaptureClickListener(this));

		contentView.findViewById(R.id.btn_choose_img).setOnClickListener(
				new TestPicClickListener(this));

		contentView.findViewById(R.id.btn_cancel).setOnClickListener(
				new DismissClickListener(this));

		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
		// A spec of 0 is UNSPECIFIED with size 0, so the content measures at its natural height,
		// which then becomes the window height; the width is the full screen width in pixels.
		contentView.measure(0, 0);
		lp.height = contentView.getMeasuredHeight();

		lp.alpha = 9f; // 透明度
		dialogWindow.setAttributes(lp);

		dialog.show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Decodes any paths added since the last pass, for example by a camera result, before the
		// grid is drawn.
		imageAdapter.refresh();

	}

	/**
	 * 选择图片返回结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:
			// Once imagePaths has reached MAX_COUNT, further captures are dropped; a cancelled
			// capture (not RESULT_OK) adds nothing either.
			if (ChoosePictureState.imagePaths.size() >= ChoosePictureState.MAX_COUNT) {
				return;
			} else {
				if (resultCode == Activity.RESULT_OK) {
					// Only the path is added here, and the matching bitmap appears once
					// loadNextImage runs again.
					ChoosePictureState.imagePaths.add(cameraImagePath);
				}
			}

			break;
		}
	}

	/**
	 * 提交反馈意见
	 */
	public void submitFeedback() {
		String content = inputEditText.getText().toString();
		if ("".equals(content)) {
			Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
			return;
		}

		RequestParams params = new RequestParams();
		ApiParams apiParams = new ApiParams("http://api.shop.example/index.php",
				"haipin.custom.feedback");

		apiParams.addParam("uid", PreferenceHelper.getUserField("uid"));
		apiParams.addParam("conten", content);

		// Every signed field is copied into the body, so the signature and the text travel in the
		// same multipart request.
		Map<String, String> signedParams = apiParams.buildSignedParams();
		Set<String> keys = signedParams.keySet();
		for (Object o : keys) {
			String key = o.toString();
			params.addBodyParameter(key, signedParams.get(key));
		}

		// Each chosen path becomes its own "source" part with type image/jpeg, so three photos
		// send three parts under the same name.
		for (int i = 0; i < ChoosePictureState.imagePaths.size(); i++) {
			params.addBodyParameter("source", new File(ChoosePictureState.imagePaths.get(i)), "image/jpeg");
		}

		postFeedback(params, apiParams.getUrl());

	}

	/**
	 * 提交反馈意见
	 * @param params
	 * @param url
	 */
	public void postFeedback(RequestParams params, String url) {
		HttpUtils httpUtils = new HttpUtils();
		// The request runs asynchronously and its outcome is handled by UploadCallback; a new
		// HttpUtils is made for each submission.
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new UploadCallback(this));

	}

	/**
	 * 选择图片的适配器
	 *
	 */
	public class ImageGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Starts at -1, meaning no grid cell is selected.
		 */
		private int selectedPosition = -1;
		private boolean deleteMode;

		public boolean isDeleteMode() {
			return deleteMode;
		}

		public void setDeleteMode(boolean deleteMode) {
			this.deleteMode = deleteMode;
		}

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		public class ImageHolder {
			public ImageView imageView;
		}

		public ImageGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void refresh() {
			loadNextImage();
		}

		@Override
		public int getCount() {

			// One cell more than the loaded bitmaps: the extra last cell is the "add photo" tile,
			// so with 2 bitmaps the grid has 3 cells at positions 0 to 2.
			return ChoosePictureState.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida,
						parent, false);
				holder = new ImageHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ImageHolder) convertView.getTag();
			}

			// Position equal to bitmaps.size() is the add tile; smaller positions show the bitmap
			// at that index.
			if (position == ChoosePictureState.bitmaps.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.bg_photo_add));
				// With MAX_COUNT bitmaps loaded, the add tile sits at position MAX_COUNT and is
				// hidden, so no more photos can be added from the grid.
				if (position == ChoosePictureState.MAX_COUNT) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView
						.setImageBitmap(ChoosePictureState.bitmaps.get(position));
			}

			return convertView;
		}

		public void loadNextImage() {
			// currentIndex counts how many paths have already been decoded; when it equals the
			// path count, only a redraw is posted.
			if (ChoosePictureState.currentIndex == ChoosePictureState.imagePaths.size()) {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);

			} else {

				try {
					System.out.println("Bimp.max:" + ChoosePictureState.currentIndex);
					System.out.println("size:" + ChoosePictureState.imagePaths.size());
					String path = ChoosePictureState.imagePaths.get(ChoosePictureState.currentIndex);
					System.out.println(path);
					Bitmap bitmap = ChoosePictureState.decodeBitmap(path);

					ChoosePictureState.bitmaps.add(bitmap);

					// The saved file is named after the path's base name, the text between its
					// last "/" and last "."; for example ".../DCIM/a.jpg" gives "a".
					BitmapFileSaver.saveBitmap(bitmap,
							""
									+ path.substring(path.lastIndexOf("/") + 1,
											path.lastIndexOf(".")));
					ChoosePictureState.currentIndex++;
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
					// Recurses once for each remaining path on the caller's thread, posting one
					// redraw per decoded image and a final one when the list is done.
					loadNextImage();
				} catch (IOException e) {
					// An IOException ends the pass without advancing currentIndex, so the next
					// refresh starts again from the same path.
					e.printStackTrace();
				}

			}
		}
	}

	private int pendingIndex = 0;

}
