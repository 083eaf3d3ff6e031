/*
 * Drives SplashActivity through the two ways a launch can go under Robolectric. With a network,
 * the splash shows its version text, StartApp.follow moves it on, and the home page comes from
 * PageServer; the test then recomputes the APP_ID that request carried from the request id it also
 * carried. With both mobile and Wi-Fi reported down, the splash shows a dialog instead, and OK
 * finishes it without starting any activity. PageServer is started before the splash is built so
 * the launch request has a listener.
 */
package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import src.com.dop.Screen;
import stubs.PageServer;
import stubs.StartApp;

/** Job 1: the launcher start, and the start without network. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenHomePageFromServer() throws Exception {
		StartApp.host();
		// Returns at once if a server is already running, so each test can call it; the port comes
		// from the config's HTTP_URL, or 80 when that URL names none.
		PageServer.start();
		// The record of requests is static and outlives a test, so it is emptied here so that
		// lastRequest means this launch's request.
		PageServer.clearRequests();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(Screen.find(splash.getWindow().getDecorView(), "Version 1.0"));

		StartApp.follow();
		Screen.waitPage("Android_HomeRq");
		assertTrue(splash.isFinishing());
		assertEquals("Android_HomeRq", PageServer.lastRequest().query.get("page"));
		Map<String, String> sent = PageServer.lastRequest().form;
		// The expected id is recomputed from USER_REQUEST_ID rather than written as a fixed value,
		// since that id is the salt.
		assertEquals(appId(sent.get("USER_REQUEST_ID")), sent.get("APP_ID"));
		assertNotNull(Screen.find("Accounts"));
		assertNotNull(Screen.find("Log in"));
	}

	/** RequestParamModifier's rule: PBKDF2 of the certificate's SHA-512 (Base64), salted with the request id. */
	private static String appId(String requestId) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		byte[] cert = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
		String password = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-512").digest(cert));
		// A SHA-512 digest is 64 bytes, which Base64 turns into an 88-character password; a
		// 512-bit PBKDF2 key over 100 rounds is again 64 bytes, so the returned id is also 88
		// characters.
		return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
				.generateSecret(new PBEKeySpec(password.toCharArray(), requestId.getBytes(), 100, 512)).getEncoded());
	}

	@Test
	public void noNetworkShowsDialogAndOkCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are set to disconnected so that neither can report a connection when
		// the splash checks.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network connection is not available. Please check network settings.",
				shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		assertTrue(splash.isFinishing());
		// Null here means the splash finished on OK without handing on to another activity.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
