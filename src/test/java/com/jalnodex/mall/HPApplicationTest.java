package com.jalnodex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

		app.onCreate();
		assertEquals(code, AppPrefs.getUniqueCode(app));
	}
}
