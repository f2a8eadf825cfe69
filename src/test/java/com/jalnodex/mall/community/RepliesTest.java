/*
 * Sends replies from the comment and post screens under Robolectric and checks what the server
 * stores, what a refused send leaves on screen, and what re-created pages keep. Screens are opened
 * with jalnodex URIs whose pid or tid names the comment or thread being answered. Success is
 * judged from the server state, looked up by message text. The last test also uses loadedUrl, host
 * and recreated from CommunityTestSupport.
 */
package com.jalnodex.mall.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPCommentDetailsFragmentActivity;
import com.jalnodex.mall.activity.HPPostDetailsFragmentActivity;
import com.jalnodex.mall.activity.HPReplyDetailsFragmentActivity;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.fragment.HPCommentDetailsFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RepliesTest extends CommunityTestSupport {

	/** A reply sent from the comment screen goes up as a multipart upload and is stored under its reply. */
	@Test
	public void replyIsStored() throws Exception {
		// pid=1 names the comment being answered; is_groupuser=1 is passed in the query the screen
		// reads.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/comment/?pid=1&is_groupuser=1"));
		final HPCommentDetailsFragmentActivity activity = Robolectric.buildActivity(HPCommentDetailsFragmentActivity.class, intent).setup().get();
		// The reply box is waited for because it appears only after the screen has loaded.
		waitFor(() -> activity.findViewById(R.id.et_reply_details) != null);
		final EditText edit = (EditText) activity.findViewById(R.id.et_reply_details);
		edit.setText("我也喜欢燕麦");
		activity.findViewById(R.id.tv_reply_details_send).performClick();

		// The box is emptied when the send succeeds, so an empty box is the signal to read the
		// state.
		waitFor(() -> edit.getText().length() == 0);
		JsonObject reply = server.getState().find("replies", "message", "我也喜欢燕麦");
		assertEquals("1001", reply.get("authorid").getAsString());
		assertEquals("1", reply.get("reply_pid").getAsString());
		// reply_pid ties the stored reply to comment 1, and tid to that comment's thread.
		assertEquals("1", reply.get("tid").getAsString());
	}

	/** A reply the server refuses (here to a thread it does not know) keeps the typed text and the chosen picture. */
	@Test
	public void refusedPostReplyKeepsItsText() throws Exception {
		// A real temporary file, so the multipart upload has something to attach.
		String picture = File.createTempFile("reply", ".jpg").getPath();
		// imagePaths is static and shared across screens, which is why the test clears it at the
		// end.
		ChoosePictureState.imagePaths.add(picture);
		// tid 999 is not a thread the server knows, so the send is refused.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/post/?tid=999&is_groupuser=1"));
		final HPPostDetailsFragmentActivity activity = Robolectric.buildActivity(HPPostDetailsFragmentActivity.class, intent).setup().get();
		EditText edit = (EditText) activity.findViewById(R.id.et_post_details_reply);
		edit.setText("燕麦粥真好吃");
		activity.findViewById(R.id.tv_post_details_send).performClick();
		// The loading bar going back to GONE marks the end of the request, failed or not.
		waitFor(() -> activity.findViewById(R.id.pb_post_details_loading).getVisibility() == View.GONE);
		assertEquals("燕麦粥真好吃", edit.getText().toString());
		// Exactly the one chosen path must still be held.
		assertEquals(Arrays.asList(picture), ChoosePictureState.imagePaths);
		ChoosePictureState.imagePaths.clear();
	}

	/**
	 * Re-created as on a rotation, the reply details keep their page, and the comment page its page
	 * and its reply, which is still stored under its comment.
	 */
	@Test
	public void reCreatedPagesKeepTheirPageAndReply() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalnodex://m.mall.example/index.php/reply/?pid=1"));
		ActivityController<HPReplyDetailsFragmentActivity> details = Robolectric.buildActivity(HPReplyDetailsFragmentActivity.class, intent).setup();
		details.recreate();
		// Only the scheme changes from jalnodex to http; host, path and query are kept.
		assertEquals("http://m.mall.example/index.php/reply/?pid=1",
				loadedUrl(details.get().getSupportFragmentManager().findFragmentById(R.id.frag)));

		String url = "http://m.shop.example/Home/Group/more/pid/1/uid/1001";
		// Built with the url and two ids of 1 and re-created before use; the send below shows the
		// new instance still knows which comment it answers.
		Fragment comment = recreated(host(HPCommentDetailsFragment.newInstance(url, "1", "1")));
		assertEquals(url, loadedUrl(comment));
		((EditText) comment.getView().findViewById(R.id.et_reply_details)).setText("燕麦配酸奶");
		comment.getView().findViewById(R.id.tv_reply_details_send).performClick();
		// Waits on the server state, since nothing on screen is checked.
		waitFor(() -> server.getState().find("replies", "message", "燕麦配酸奶") != null);
		assertEquals("1", server.getState().find("replies", "message", "燕麦配酸奶").get("reply_pid").getAsString());
	}
}
