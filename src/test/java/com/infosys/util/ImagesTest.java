/*
 * Robolectric tests of images. Page, tab and menu icons must come from the named drawable
 * resources. A server image must be fetched once and then served from ImageCache's disk cache, and
 * the cache type picks the directory. Unknown names give null. freshProcess clears ImageCache's
 * static instance so init runs again as after a restart, and openCache waits until the disk cache
 * is open. Drawables are identified by the resource id Robolectric records, where -1 means not
 * built from a resource.
 */
package com.infosys.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import app.constants.AppConstants;
import app.constants.PageParser;
import src.com.dop.R;
import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 16: page images, tab and menu icons by name; a server image through the image cache. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

	/** The image shown beside (in the same cell as) a text. */
	private static Drawable iconBeside(View root, String text) {
		// Takes the first ImageView under the text's parent, so the icon must share that parent
		// with its label.
		return Screen.all((View) Screen.find(root, text).getParent(), ImageView.class).get(0).getDrawable();
	}

	private static int resourceOf(Drawable d) {
		// Icons may be wrapped in a state list; the drawable for the empty state, the default one,
		// is what gets checked.
		if (d instanceof StateListDrawable)
			d = shadowOf((StateListDrawable) d).getDrawableForState(new int[0]);
		return shadowOf(d).getCreatedFromResId();
	}

	@Test
	public void pageTabAndMenuIconsAreTheNamedDrawables() throws Exception {
		ActivityGroupUtility group = StartApp.launch();
		assertEquals(R.drawable.icon_banking, resourceOf(iconBeside(Screen.page().getWindow().getDecorView(), "Accounts")));

		RoboMenu menu = new RoboMenu(group);
		// Fills a detached RoboMenu through the group's own menu code; its first item must be
		// Help.
		group.onCreateOptionsMenu(menu);
		MenuItem help = menu.getItem(0);
		assertEquals("Help", help.getTitle().toString());
		assertEquals(R.drawable.icon_feedback, resourceOf(help.getIcon()));

		Screen.tap("Tabs and locate us");
		Screen.waitPage("Android_LoginRq");
		assertEquals(R.drawable.icon_feedback, resourceOf(iconBeside(group.getWindow().getDecorView(), "Contact")));
	}

	@Test
	public void serverImageIsFetchedOnceThenTakenFromTheDiskCache() throws Exception {
		freshProcess();
		StartApp.launch();
		String url = AppConstants.CURRENT_URL + "icon_share_app.png";
		PageServer.clearRequests();
		Screen.tap("Contact us");
		Screen.waitPage("Android_ContactUS");
		// A placeholder until the image arrives from the server; then it is kept under its owner.
		assertTrue(StartApp.waitFor(() -> serverImageWidth() > 1));
		int width = serverImageWidth();
		// The image is then kept in ImageCache under its URL and the owner key share.
		assertTrue(StartApp.waitFor(() -> ImageCache.getInstance().get(url, "share") != null));
		assertTrue(imageRequests() > 0);

		Screen.tap("Home");
		Screen.waitPage("Android_HomeRq");
		PageServer.clearRequests();
		Screen.tap("Contact us");
		Screen.waitPage("Android_ContactUS");
		// The second visit shows the same width with no request for the file, so the image came
		// from the cache.
		assertEquals(width, serverImageWidth());
		assertEquals(0, imageRequests());
	}

	/** As in a new process: the image cache opens its disk directory on its first init. */
	private static void freshProcess() {
		// Clears the private static singleton by reflection; the field name instance must match
		// ImageCache.
		ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
	}

	private static ImageCache openCache(String type) throws InterruptedException {
		freshProcess();
		ImageCache cache = ImageCache.getInstance();
		cache.init(RuntimeEnvironment.getApplication(), type);
		// init opens the disk cache in the background, so this waits until getDiskCache is
		// non-null.
		StartApp.waitFor(() -> cache.getDiskCache() != null);
		return cache;
	}

	@Test
	public void cacheTypeChoosesTheDirectoryAndTheOwnerDecidesAHit() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Bitmap bmp = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		String url = "http://bank.example/logo.png";

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ImageCache cache = openCache("SD_CARD_CACHE");
		cache.put(url, bmp, "logo");
		// One put writes one file under the external cache's images directory.
		assertEquals(1, new File(app.getExternalCacheDir(), "images").list().length);
		assertEquals(4, cache.get(url, "logo").getWidth());
		// A hit needs both the URL and the owner that stored it: the same URL with banner misses,
		// and so does another URL with logo.
		assertNull(cache.get(url, "banner"));
		assertNull(cache.get("http://bank.example/other.png", "logo"));
		// The memory key is the current language, an underscore, the URL and the owner with
		// nothing between the last two; assertSame shows the very bitmap object is kept.
		assertSame(bmp, cache.getFromMemory(LanguageSettings.getCurrentLanguage() + "_" + url + "logo"));
		// Choosing the card also stores MODE_SD_CARD in the app preferences.
		assertEquals(ImageCache.MODE_SD_CARD, new AppPreferences(app).getImageCachingType());

		// Without a mounted card the app's own cache directory is used, and the setting follows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		cache = openCache("SD_CARD_CACHE");
		cache.put("http://bank.example/banner.png", bmp, "banner");
		assertEquals(1, new File(app.getCacheDir(), "images").list().length);
		assertEquals(ImageCache.MODE_APP_MEMORY, new AppPreferences(app).getImageCachingType());
	}

	@Test
	public void imageAskedForWhileTheDiskCacheOpensIsWaitedFor() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String url = "http://bank.example/logo.png";
		openCache("APP_MEMORY_CACHE").put(url, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888), "logo");

		// A new process whose disk cache takes a moment to open; the splash starts again meanwhile.
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			task.run();
		}).start());
		freshProcess();
		ImageCache cache = ImageCache.getInstance();
		cache.init(app, "APP_MEMORY_CACHE");
		// A second init, as a restarted splash makes; it must not disturb the open already under
		// way.
		cache.init(app, "APP_MEMORY_CACHE");
		// get must wait for the disk cache rather than return null, so the bitmap stored earlier
		// comes back with its width of 4.
		Bitmap cached = cache.get(url, "logo");
		assertNotNull(cached);
		assertEquals(4, cached.getWidth());
	}

	@Test
	public void unknownDrawableNameIsNoneAndServerUrlGivesPlaceholder() {
		Context previous = AppConstants.SHARED_CONTEXT;
		AppConstants.SHARED_CONTEXT = RuntimeEnvironment.getApplication();
		try {
			// An unknown drawable name gives null, not a placeholder.
			assertNull(CommonUtils.loadDrawable("no_such_icon.png", false, null));
			// A server URL gives a 1-pixel placeholder, records the URL in CommonUtils.imageTag
			// and sets PageParser.tagPending.
			Drawable placeholder = CommonUtils.loadDrawable("http://bank.example/new.png", true, "logo");
			assertEquals(1, placeholder.getIntrinsicWidth());
			assertEquals("http://bank.example/new.png", CommonUtils.imageTag);
			assertTrue(PageParser.tagPending);
		} finally {
			// Restores the static state that later tests read.
			PageParser.tagPending = false;
			AppConstants.SHARED_CONTEXT = previous;
		}
	}

	/** Width of the image on the page that no app resource supplied (0 if none). */
	private static int serverImageWidth() {
		int width = 0;
		for (ImageView image : Screen.all(Screen.page().getWindow().getDecorView(), ImageView.class)) {
			Drawable d = image.getDrawable();
			// Only bitmaps not built from a resource count, and the widest one wins.
			if (d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() == -1)
				width = Math.max(width, d.getIntrinsicWidth());
		}
		return width;
	}

	private static int imageRequests() {
		int n = 0;
		// Counts only requests whose path ends with the image's file name.
		for (PageServer.Request r : PageServer.requests())
			if (r.path.endsWith("icon_share_app.png"))
				n++;
		return n;
	}
}
