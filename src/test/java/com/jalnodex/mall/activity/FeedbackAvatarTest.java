/*
 * Tests of the account screens that store to the stub server. Feedback with pictures taken from
 * the static ChoosePictureState list is stored with its uploads. The feedback history web page
 * survives re-creation. The agent-based feedback keeps the contact. An avatar goes through picking
 * and cropping, is uploaded, and then reaches both the server's user row and the local user
 * fields.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.choosepicture.CropImageActivity;
import com.jalnodex.mall.fragment.HPCommWebViewFragment;
import com.umeng.fb.FeedbackAgent;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAvatarTest extends AccountServerTest {

	@Before
	public void logInUser() {
		logIn();
	}

	private static File picture() throws Exception {
		File file = File.createTempFile("pic", ".png");
		// A real 64 × 48 RGB image is written, so that the image decoders along the path have
		// something to read.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	@Test
	public void feedbackWithTwoPicturesStoresBoth() throws Exception {
		// imagePaths is static, and it must be filled before the activity is built for the grid to
		// show the pictures.
		ChoosePictureState.imagePaths.add(picture().getPath());
		ChoosePictureState.imagePaths.add(picture().getPath());
		HPFeedbackActivity activity = Robolectric.buildActivity(HPFeedbackActivity.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The grid holds one more cell than there are pictures: 2 + 1 = 3.
		assertEquals(3, ((GridView) activity.findViewById(R.id.noScrollgridview)).getCount());
		((EditText) activity.findViewById(R.id.et_feedback_content)).setText("送货太慢");
		activity.findViewById(R.id.tv_feedback_submit).performClick();
		waitFor(() -> server.getState().find("feedbacks", "uid", "1001") != null);
		assertEquals("送货太慢", serverField("feedbacks", "uid", "1001", "content"));
		// source holds the upload ids joined with commas, one per picture.
		String[] uploads = serverField("feedbacks", "uid", "1001", "source").split(",");
		assertEquals(2, uploads.length);
		for (String upload : uploads) {
			// Each upload is stored as image/jpeg, even though the files written above are PNG.
			assertEquals("image/jpeg", serverField("uploads", "id", upload, "content_type"));
		}
	}

	/** The feedback history page keeps its page when re-created, as on a rotation. */
	@Test
	public void historyPageKeepsItsUrlWhenRecreated() {
		assertEquals("http://163.com/", loadedUrl(recreated(host(HPCommWebViewFragment.newInstance("http://163.com/")))));
	}

	@Test
	public void qqFeedbackKeepsTheContact() {
		HPQQFeedbackActivity activity = Robolectric.buildActivity(HPQQFeedbackActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edt_content)).setText("很好用");
		((EditText) activity.findViewById(R.id.edt_contact_information)).setText("13800000001");
		activity.findViewById(R.id.btn_subit).performClick();
		// The contact ends up in the agent's user info under the key "plain".
		assertEquals("13800000001", new FeedbackAgent(activity).getUserInfo().getContact().get("plain"));
	}

	@Test
	public void avatarPickedCroppedAndUploaded() throws Exception {
		HPAccountInformationActivity info = Robolectric.buildActivity(HPAccountInformationActivity.class).setup().get();
		info.findViewById(R.id.rl_account_head).performClick();
		// The head row opens a dialog whose choose-image button starts the picking activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_img).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		// The picked file is handed back as the pick's result, and the account screen reacts by
		// starting CropImageActivity.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		Intent cropIntent = shadowOf(info).getNextStartedActivity();
		assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());

		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		crop.findViewById(R.id.tv_crop_ok).performClick();
		// The crop screen's own result intent is fed back to the account screen, which then
		// uploads.
		shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		// The avatar is empty both at login and before the upload. The last path segment of the
		// new avatar is the upload id, whose stored size must be above zero.
		waitFor(() -> serverField("users", "uid", "1001", "avatar").length() > 0);
		String avatar = serverField("users", "uid", "1001", "avatar");
		String upload = avatar.substring(avatar.lastIndexOf('/') + 1);
		assertTrue(Integer.parseInt(serverField("uploads", "id", upload, "size")) > 0);
		// The local user fields catch up with the server's avatar only after a later answer, so
		// this needs its own wait.
		waitFor(() -> avatar.equals(PreferenceHelper.getUserField("avatar")));
	}
}
