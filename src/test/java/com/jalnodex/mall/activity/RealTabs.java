/*
 * Nested shadow classes that add no behaviour except the sandbox check; for TabHost, TabSpec and
 * TabActivity, Robolectric then runs the framework's own methods instead of its shadow records.
 */
package com.jalnodex.mall.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric replaces TabHost, its TabSpec and TabActivity by records that never start a tab's
 * activity. These shadows (use all four in @Config) put the real classes back, so the tab screen
 * starts its tab roots through LocalActivityManager as Android does; the one call Robolectric's
 * ActivityThread can't answer on the way (is this an SDK sandbox activity?) answers no.
 */
public class RealTabs {

	/**
	 * Extending ShadowViewGroup keeps the ViewGroup shadowing that a TabHost inherits, while
	 * declaring no TabHost methods.
	 */
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(TabActivity.class)
	public static class Tabs extends ShadowActivity {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		/**
		 * Returns false for every context and intent, so starting any tab activity is never
		 * treated as a sandbox start.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
