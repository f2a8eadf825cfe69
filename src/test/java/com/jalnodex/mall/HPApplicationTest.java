/*
 * Robolectric tests of application start-up: image loader setup, a unique code that survives a
 * repeated onCreate, and preference stores that still work when targeting newer platforms.
 */
package com.jalnodex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HPApplicationTest {

	@Test
	public void startInitialisesImageLoaderAndKeepsTheUniqueCode() {
		HPApplication app = (HPApplication) RuntimeEnvironment.getApplication();
		assertTrue(ImageLoader.getInstance().isInited());
		String code = AppPrefs.getUniqueCode(app);
		assertNotNull(code);

		// A second onCreate on the same app must reuse the stored code rather than make a new one.
		app.onCreate();
		assertEquals(code, AppPrefs.getUniqueCode(app));
	}

	/** Platforms from 7.0 refuse world-writable preference files: the app's stores open there too. */
	@Test
	public void preferenceStoresOpenOnNewerPlatforms() {
		HPApplication app = (HPApplication) RuntimeEnvironment.getApplication();
		// Deleting the store first makes onCreate create the code afresh under the raised target.
		app.deleteSharedPreferences(AppPrefs.PREFS_NAME);
		// Raised after the app has already started, so the following onCreate is the run under
		// test.
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		app.onCreate();
		assertNotNull(AppPrefs.getUniqueCode(app));
		UserAddressPrefs.saveAddressValue(app, "city_id", "3");
		assertEquals("3", UserAddressPrefs.getAddressValue(app, "city_id"));
		CouponPrefs.saveCouponValue(app, "coupon_id", "7");
		assertEquals("7", CouponPrefs.getCouponValue(app, "coupon_id"));
	}
}
