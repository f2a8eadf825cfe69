/*
 * Composes a forum post: a title, a body, a target group picked from a bottom dialog, and up to a
 * fixed number of photos, then sends them as one signed multipart POST. Photo state is shared with
 * the picture chooser through the static lists and `currentIndex` in `ChoosePictureState`. On
 * every `onResume`, `PhotoGridAdapter.loadPhotos` decodes any paths added since the last pass,
 * saves a smaller copy of each into `uploadFiles`, and notifies the grid. Submitting validates the
 * fields first, then builds the signed parameters, attaches every file in `uploadFiles`, and sends
 * them asynchronously.
 */
package com.jalnodex.mall.activity;

import android.annotation.SuppressLint;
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
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.GroupBean;
import com.jalnodex.mall.choosepicture.BitmapFileSaver;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.net.ApiParams;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class HPSendPostActivity extends BaseActivity {

	ProgressBar uploadProgress;

	private LinearLayout backButton;
	LinearLayout submitLayout;
	TextView submitText;
	private EditText titleInput;
	private EditText contentInput;
	private TextView readmeText;
	TextView typeText;
	private RelativeLayout typeLayout;
	private GridView photoGrid;
	private RelativeLayout uploadPhotoLayout;

	// 选择对话框
	Dialog typeDialog = null;
	Dialog cameraDialog = null;

	// list与adpter
	private ListView typeList;
	private GroupDialogAdapter groupAdapter;
	PhotoGridAdapter photoAdapter;

	// 发帖区
	private String fid;
	private String fName;

	// 拍照
	static final int REQUEST_CAMERA = 0;
	String photoPath = "";

	// 区域数据
	List<String> groupNames;
	/**
	 * Position in `groups` and `groupNames` of the chosen group. -1 means nothing is chosen, and
	 * `submitPost` then keeps the fid from the intent.
	 */
	int selectedGroupIndex = -1;
	/**
	 * Stays true until the dialog adapter first binds the row whose fid matches the opening fid.
	 * That row is then marked once, so later choices are not overwritten.
	 */
	private boolean groupSelectionPending = true;
	private ArrayList<GroupBean> groups;

	// 类型名称与id的对应
	private HashMap<String, String> groupIdToName;

	// 上传时使用的较小的照片文件
	ArrayList<File> uploadFiles = new ArrayList<File>();

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_send_post);

		context = this;
		// The order matters. `readIntentExtras` fills `groups`, which `initAdapters` reads.
		// `initAdapters` creates `photoAdapter`, which `initViews` hands to the grid.
		readIntentExtras();
		initAdapters();
		initViews();
	}

	@SuppressWarnings("unchecked")
	private void readIntentExtras() {
		Intent intent = getIntent();

		fid = intent.getStringExtra("fid");
		fName = intent.getStringExtra("fName");
		// May be null if the extra is absent. `initAdapters` then leaves the group lists empty.
		groups = (ArrayList<GroupBean>) (intent.getSerializableExtra("myGroupList"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// `onResume` also runs after returning from the camera or the picture chooser, so any
		// paths added meanwhile are decoded here.
		photoAdapter.refresh();
	}

	// 初始化视图层次id
	private void initViews() {

		uploadProgress = (ProgressBar) this.findViewById(R.id.pb_upload);
		uploadProgress.setVisibility(View.GONE);

		// 视图
		backButton = (LinearLayout) findViewById(R.id.ll_send_post_back);
		submitLayout = (LinearLayout) findViewById(R.id.ll_send_post_submit);
		submitText = (TextView) this.findViewById(R.id.tv_send_post_submit);
		titleInput = (EditText) this.findViewById(R.id.et_send_post_title);
		contentInput = (EditText) this.findViewById(R.id.et_send_post_content);
		readmeText = (TextView) this.findViewById(R.id.tv_send_post_readme);
		typeText = (TextView) this.findViewById(R.id.tv_send_post_type);
		typeLayout = (RelativeLayout) this.findViewById(R.id.rl_send_post_type);
		photoGrid = (GridView) this.findViewById(R.id.noScrollgridview);
		uploadPhotoLayout = (RelativeLayout) this.findViewById(R.id.rl_upload_photo);

		// 数据
		typeText.setText(fName);

		// 事件绑定
		titleInput.addTextChangedListener(titleWatcher);
		backButton.setOnClickListener(clickListener);
		submitLayout.setOnClickListener(clickListener);
		readmeText.setOnClickListener(clickListener);
		typeLayout.setOnClickListener(clickListener);
		uploadPhotoLayout.setOnClickListener(clickListener);

		// gridView相关
		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new SendPostItemClickListener(this));
	}

	// 显示相机操作选项对话框
	public void showCameraDialog() {

		cameraDialog = new Dialog(context, R.style.my_dialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_camera_control, null);
		layout.findViewById(R.id.btn_open_camera).setOnClickListener(new CameraCaptureClickListener(this));
		layout.findViewById(R.id.btn_choose_img).setOnClickListener(new ChoosePictureClickListener(this));
		layout.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(this));

		cameraDialog.setContentView(layout);
		Window dialogWindow = cameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;

		// 设置宽度
		lp.width = getResources().getDisplayMetrics().widthPixels;
		// Measuring with 0, which is UNSPECIFIED for both dimensions, gives the layout's natural
		// height, and the window is sized to exactly that.
		layout.measure(0, 0);
		// 设置高度
		lp.height = layout.getMeasuredHeight();

		lp.alpha = 9.0f;
		dialogWindow.setAttributes(lp);

		cameraDialog.show();
	}

	/**
	 * 从相机返回后调用
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CAMERA:
			// A photo from the camera, whose path was stored in `photoPath`, is kept only while
			// under `MAX_COUNT` and only if the result is OK. It is decoded on the next
			// `onResume`.
			if (ChoosePictureState.imagePaths.size() < ChoosePictureState.MAX_COUNT) {
				if (resultCode == RESULT_OK) {
					ChoosePictureState.imagePaths.add(photoPath);
				}
			}
			break;

		default:
			break;
		}
	}

	private TextWatcher titleWatcher = new SendPostTextWatcher(this);

	// 初始化各个adpter
	private void initAdapters() {
		// 区域名称列表
		groupNames = new ArrayList<String>();
		// Maps each group fid to its name. A repeated fid keeps the last name.
		groupIdToName = new HashMap<String, String>();
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				groupNames.add(groups.get(i).getName());
				groupIdToName.put(groups.get(i).getFid(), groups.get(i).getName());
			}
		}

		// 实例化adapter
		groupAdapter = new GroupDialogAdapter(context);
		photoAdapter = new PhotoGridAdapter(context);
	}

	private View.OnClickListener clickListener = new SendPostClickListener(this);

	/**
	 * 点击提交按钮后使用
	 */
	final void validateAndSubmit() {
		// 验证操作依次进行，若通过则启动异步任务，否则弹出提示
		if ("".equals(titleInput.getText().toString())) {
			// The checks run in order and stop at the first failure: empty title, title under 4
			// characters, body under 4 characters. For example, a title of "abc" fails the second
			// check. Length counts UTF-16 chars, so four Chinese characters pass.
			Toast.makeText(context, "请输入标题", Toast.LENGTH_SHORT).show();
		} else if (titleInput.getText().toString().length() < 4) {
			Toast.makeText(context, "标题至少要四个字哦~", Toast.LENGTH_SHORT).show();
		} else if (contentInput.getText().toString().length() < 4) {
			Toast.makeText(context, "内容至少要四个字哦~", Toast.LENGTH_SHORT).show();
		} else {
			submitPost();
		}
	}

	/**
	 * 通过HashMap的值寻找对应的键
	 */
	public static String findKeyByValue(HashMap<String, String> hashMap, String value) {
		// Linear scan that returns the first key whose value equals `value`, or null if none does.
		// HashMap iteration order is unspecified, so with duplicate values which key is returned
		// is arbitrary.
		String key = null;
		for (String key_ : hashMap.keySet()) {
			if (hashMap.get(key_).equals(value)) {
				key = key_;
				break;
			}

		}
		return key;
	}

	private void submitPost() {
		// 使对应按钮不再可以点击
		submitLayout.setClickable(false);
		String title = titleInput.getText().toString();
		String content = contentInput.getText().toString();
		String fName = typeText.getText().toString();
		// The group picked in the dialog, by its place in the list; else the one the screen was opened for.
		fid = selectedGroupIndex < 0 ? fid : groups.get(selectedGroupIndex).getFid();

		// 获得请求的url
		RequestParams p = new RequestParams();
		// The endpoint and method name go into `ApiParams`, and the post fields are added before
		// `buildSignedParams` is called, so they are included in what it returns.
		ApiParams api = new ApiParams("https://api.mall.example/index.php", "haipin.Post.send");
		api.addParam("authorid", PreferenceHelper.getUserField("uid"));
		api.addParam("action", "post");
		api.addParam("subject", title);
		api.addParam("message", content);
		api.addParam("fid", fid);
		api.addParam("password", PreferenceHelper.getUserField("password"));

		// 包装上传的帖子中的数据
		Map<String, String> ps = api.buildSignedParams();
		// Each signed parameter becomes a plain text field of the multipart body.
		for (Object keyobj : ps.keySet()) {
			String key = keyobj.toString();
			String value = ps.get(key);
			p.addBodyParameter(key, value);
		}

		// 包装上传的帖子中的图片
		for (int i = 0; i < uploadFiles.size(); i++) {
			File imgFile = uploadFiles.get(i);
			// Photos become file parts named by their index, with type image/jpeg. For example,
			// two files give fields uploadfile0 and uploadfile1.
			p.addBodyParameter("uploadfile" + i, imgFile, "image/jpeg");
		}
		sendRequest(p, api.getUrl());
	}

	private void sendRequest(RequestParams p, String url) {
		HttpUtils http = new HttpUtils();

		// 设置
		http.configHttpCacheSize(10 * 4096);
		// Two request threads, with 30-second connect and socket timeouts (30 * 1000 ms). The
		// result is handled asynchronously by `UploadCallback`.
		http.configRequestThreadPoolSize(2);
		http.configTimeout(30 * 1000);
		http.configSoTimeout(30 * 1000);
		// 发送
		http.send(HttpRequest.HttpMethod.POST, url, p, new UploadCallback(this));
	}

	// 显示选择区域对话框
	public void showGroupDialog() {
		// Built anew on each call, reusing the single `groupAdapter`, so checked state comes from
		// `selectedGroupIndex` rather than from an earlier dialog.
		typeDialog = new Dialog(context, R.style.my_dialog);// 创建自定义样式dialog
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_hp_send_post_dialog, null);
		typeList = (ListView) layout.findViewById(R.id.lst_post_type_dialog);
		typeList.setDivider(null);
		typeList.setAdapter(groupAdapter);
		typeDialog.setContentView(layout);

		// 对Window进行设置
		Window dialogWindow = typeDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = -20;

		// 设置对话框宽度
		lp.width = context.getResources().getDisplayMetrics().widthPixels;
		layout.measure(0, 0);
		lp.height = layout.getMeasuredHeight();
		lp.alpha = 9.0f;
		dialogWindow.setAttributes(lp);

		// 显示
		typeDialog.show();
	}

	public class GroupDialogAdapter extends BaseAdapter {
		final HPSendPostActivity activity = HPSendPostActivity.this;
		private Context context;

		public GroupDialogAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return groupNames == null ? 0 : groupNames.size();
		}

		@Override
		public Object getItem(int position) {
			return groupNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = convertView;
			GroupDialogHolder holder = null;

			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.layout_hp_send_post_dialog_item, null);
				holder = new GroupDialogHolder();

				holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_send_post_dialog_item);
				holder.checkBox = (CheckBox) view.findViewById(R.id.cb_send_post_dialog);
				holder.nameText = (TextView) view.findViewById(R.id.tv_send_post_dialog);
				view.setTag(holder);
			} else {
				holder = (GroupDialogHolder) view.getTag();
			}

			holder.nameText.setText(groupNames.get(position));
			// The checkbox carries its row position as its tag.
			holder.checkBox.setTag(position);

			// `groups` and `groupNames` are filled in the same order, so `position` indexes both.
			// Preselection happens only when the matching row is actually bound, that is, when it
			// is visible.
			if (groupSelectionPending && groups.get(position).getFid().equals(fid)) {
				selectedGroupIndex = position;
				groupSelectionPending = false;
			}

			// Checked state is set both ways because recycled rows keep their previous check.
			if (selectedGroupIndex == position) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			// A fresh listener is attached on each bind so it holds the current holder and
			// position, not those of the row the view was recycled from.
			holder.itemLayout.setOnClickListener(new SendPostTypeClickListener(this, holder, position));

			return view;
		}
	}

	class GroupDialogHolder {
		LinearLayout itemLayout;
		CheckBox checkBox;
		TextView nameText;
	}

	public class PhotoGridAdapter extends BaseAdapter {
		private boolean selecting;
		/**
		 * -1 means no photo cell is selected.
		 */
		private int selectedPosition = -1;
		Handler handler = new SendPostHandler(this);
		private LayoutInflater inflater;

		public PhotoGridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public boolean isSelecting() {
			return selecting;
		}

		public void setSelecting(boolean selecting) {
			this.selecting = selecting;
		}

		public void refresh() {
			loadPhotos();
		}

		@Override
		public int getCount() {
			// One extra cell for the trailing "add photo" tile. For example, 3 bitmaps give 4
			// cells, and the last one is the add tile.
			return ChoosePictureState.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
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
			PhotoHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new PhotoHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {

				holder = (PhotoHolder) convertView.getTag();
			}
			// Visibility is reset because a recycled cell may have been hidden as the add tile.
			holder.image.setVisibility(View.VISIBLE);
			if (position == ChoosePictureState.bitmaps.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bg_photo_add));
				// Once the bitmaps reach `MAX_COUNT`, the add tile sits at position `MAX_COUNT`
				// and is hidden, so no more photos can be added from the grid.
				if (position == ChoosePictureState.MAX_COUNT) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(ChoosePictureState.bitmaps.get(position));
			}
			return convertView;
		}

		// 加载图片
		public void loadPhotos() {

			// `currentIndex` counts how many `imagePaths` have already been processed. Only paths
			// past it are decoded, so repeated resumes do not reload the same photos.
			while (ChoosePictureState.currentIndex != ChoosePictureState.imagePaths.size()) {
				try {
					String path = ChoosePictureState.imagePaths.get(ChoosePictureState.currentIndex);
					Bitmap bm = ChoosePictureState.decodeBitmap(path);
					ChoosePictureState.bitmaps.add(bm);

					// 另存为带small_前缀的文件，用于上传
					String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
					// The base name is the text between the last "/" and the last ".". For
					// example, "/sdcard/DCIM/a.jpg" is saved as "small_a". A path with no "."
					// makes `substring` throw, and the catch below then skips it.
					File smallImg = BitmapFileSaver.saveBitmap(bm, "small_" + fileName);
					uploadFiles.add(smallImg);
					ChoosePictureState.currentIndex++;
					// A `what = 1` message goes to the adapter's handler after each photo that
					// loads.
					Message message = new Message();
					message.what = 1;

					handler.sendMessage(message);
				} catch (Exception e) {
					// The index still advances on failure. Without this, the loop would retry the
					// same path forever.
					e.printStackTrace();
					// 跳过出错的图片，避免死循环
					ChoosePictureState.currentIndex++;
				}

			}

			// A final `what = 1` is always sent, even when no new paths were found, so every
			// refresh notifies the handler.
			Message message = new Message();
			message.what = 1;

			handler.sendMessage(message);
		}

		public class PhotoHolder {
			public ImageView image;
		}
	}

}
