/*
 * Starts an in-process server, points the app at it through a system property, then walks from the
 * launcher's first screen to the tab screen, printing each screen's visible text and saving a
 * picture. The property and the server are undone in a finally block, so a failure part way still
 * leaves neither behind. StartTest supplies the launch, follow and text helpers.
 */
package com.jalnodex.mall.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnodex.mall.MallServerTest;
import com.jalnodex.mall.R;
import com.jalnodex.mall.net.ApiParams;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (left out of the normal test run): starts the stub server, launches
 * the app as Android's launcher does, and prints what each screen shows on the way from the
 * welcome pages to the tab screen's home feed, saving a picture of each under target/.
 *
 *     mvn -B -ntp test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Tabs.class, RealTabs.NoSandbox.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose a free port; getBaseUrl then carries whichever port was
		// bound.
		MallServer server = new MallServer().start(0);
		// Routes the app's requests to this server for the length of the run.
		System.setProperty(ApiParams.API_BASE_PROPERTY, server.getBaseUrl());
		try {
			Activity welcome = StartTest.launch();
			show(welcome, "start-welcome");

			// swipe to the last welcome page and tap its button
			((ViewPager) welcome.findViewById(R.id.welcome_pager)).setCurrentItem(2, false);
			// Lets the page change settle before the enter button on the last page is clicked.
			shadowOf(Looper.getMainLooper()).idle();
			welcome.findViewById(R.id.btn_welcome_enter).performClick();
			MainFragmentActivity main = StartTest.follow(MainFragmentActivity.class);
			// The feed is awaited only when the tabs opened on the mall home; the wait ends on
			// either a loaded list or the error view, so the picture never shows a half-loaded
			// state.
			if (main.getLocalActivityManager().getCurrentActivity() instanceof HPQQMallHomeFragmentActivity) {
				HPQQMallHomeFragmentActivity home = (HPQQMallHomeFragmentActivity) main.getLocalActivityManager().getCurrentActivity();
				MallServerTest.waitFor(() -> home.goddessList != null || home.errorView.isShown());
			}
			show(main, "start-tabs");
		} finally {
			System.clearProperty(ApiParams.API_BASE_PROPERTY);
			server.stop();
		}
	}

	private static void show(Activity activity, String name) {
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		System.out.print(StartTest.shownText(screen));
		try {
			// An unmeasured view has zero width or height, and createBitmap then throws; the catch
			// below covers that as well as missing graphics.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// The path is relative to the working directory; if target/ does not exist the stream
			// fails and the picture is skipped.
			File file = new File("target", name + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				// PNG is lossless, so the quality value of 100 has no effect.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("(picture: " + file.getAbsolutePath() + ")");
		} catch (Throwable noGraphics) {
			// no native graphics here: the texts above are all there is
		}
	}
}
