/*
 * End-to-end Robolectric tests of the MPIN flows, driven through the pages with Screen against the
 * stub PageServer. The helpers walk activation, SMS OTP and Set MPIN in that order. They then read
 * the BANK_SEED_DB row straight from seed.db and decrypt its license with a StringCipher keyed by
 * an MPIN. Tests compare stored seeds with the server's, check the form fields the server
 * receives, and check that the seed's trailing hex counter moves on by one per login.
 */
package app.mpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.TokenGenerator;
import app.crypto.StringCipher;
import src.com.dop.Screen;
import src.com.dop.controller.DataCache;
import stubs.PageServer;
import stubs.StartApp;

/** Jobs 8, 9, 10: activation and Set MPIN, login with the MPIN, change and forgot MPIN. */
@RunWith(RobolectricTestRunner.class)
public class MpinTest {

	/** From the home page: activation, SMS OTP, Set MPIN, as a user does it. */
	static void activate(String user, String mpin) throws Exception {
		Screen.tap("Activate this device");
		Screen.waitPage("Android_Activation_UserAndPassowrdRq");
		Screen.type("User ID*", user);
		Screen.type("Password*", "secret");
		Screen.tap("Activate");
		// The Activate tap leads to the SMS OTP page, which setMpin waits for first.
		setMpin(mpin);
	}

	/** From the SMS OTP page to the Set MPIN answer. */
	static void setMpin(String mpin) throws Exception {
		Screen.waitPage("Android_SMSOTPRq");
		// The SMS OTP 123456 is also the key serverSeed uses to open the activation license, so
		// the two values must stay equal.
		Screen.type("SMS OTP*", "123456");
		Screen.tap("Submit");
		Screen.waitPage("Android_SetMPINRq");
		// Labels are matched as written: New MPIN has no asterisk, Confirm MPIN does.
		Screen.type("New MPIN", mpin);
		Screen.type("Confirm MPIN*", mpin);
		Screen.tap("Set MPIN");
		Screen.waitPage("Android_SetMPINDone");
	}

	/** From a page with a "Log in" link: the login page, filled and submitted. */
	static void login(String user, String mpin) throws Exception {
		Screen.tap("Log in");
		Screen.waitPage("Android_LoginRq");
		Screen.type("User ID*", user);
		Screen.type("MPIN*", mpin);
		Screen.tap("Login");
	}

	/** The BANK_SEED_DB row of the user: license text and client id. */
	static String[] row(String user) {
		// Opens seed.db read-only and closes it in finally after the cursor, so the check neither
		// changes the app's data nor leaves a handle open.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("seed.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery("SELECT license, clientId FROM BANK_SEED_DB WHERE _userId = ?", new String[] { user })) {
			// A missing row fails the test rather than returning null; callers query USER1 after
			// typing user1, so ids are looked up upper-cased.
			assertTrue("no row for " + user, c.moveToFirst());
			// Index 0 is the license blob as a String, index 1 the client id.
			return new String[] { new String(c.getBlob(0)), c.getString(1) };
		} finally {
			db.close();
		}
	}

	/** The stored seed of the user, decrypted with the given MPIN. */
	static String seed(String user, String mpin) throws InvalidCipherTextException {
		// A wrong MPIN makes decrypt throw InvalidCipherTextException, which the tests use to
		// prove an old key no longer opens the seed.
		return new String(new StringCipher(mpin).decrypt(row(user)[0].getBytes()));
	}

	/** The seed the server sent on the Set MPIN page, opened with the SMS OTP. */
	static String serverSeed() throws InvalidCipherTextException {
		// Activation_License_Key is read from DataCache after Set MPIN and opened with the same
		// OTP that was typed.
		return new String(new StringCipher("123456").decrypt(DataCache.getInstance().get("Activation_License_Key").getBytes()));
	}

	/**
	 * The last 16 characters are a hex counter, e.g. a seed ending in 000000000000000A gives 10.
	 */
	static long counter(String seed) {
		return Long.parseLong(seed.substring(seed.length() - 16), 16);
	}

	/** The OTP field login sends for a password: Base64 of its SHA-256. */
	static String otp(String password) throws Exception {
		// SHA-256 over the UTF-8 bytes gives 32 bytes, which Base64 turns into a 44-character
		// string.
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8")));
	}

	@Test
	public void activationStoresServerSeedUnderMpin() throws Exception {
		StartApp.launch();
		activate("user1", "1357");

		// The stored seed opened with the MPIN equals the server's, so activation keeps the server
		// seed, re-encrypted under the MPIN.
		assertEquals(serverSeed(), seed("USER1", "1357"));
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("TRUE", form.get("LICENSE_STORE_SUCCESS"));
		// The client id sent with the result must be the one written to the row.
		assertEquals(row("USER1")[1], form.get("CLIENT_ID"));
		Screen.find("Licence stored: TRUE");
	}

	@Test
	public void loginSendsOtpFromStoredSeedAndAdvancesIt() throws Exception {
		StartApp.launch();
		activate("user1", "1357");
		String before = seed("USER1", "1357");

		login("user1", "1357");
		Screen.waitPage("Android_Accounts");
		String after = seed("USER1", "1357");
		// The first 40 characters, the secret, stay fixed while the counter in the last 16 moves
		// on by exactly one.
		assertEquals(before.substring(0, 40), after.substring(0, 40));
		assertEquals(counter(before) + 1, counter(after));
		Map<String, String> form = PageServer.lastRequest().form;
		// The OTP sent comes from the seed as it was before this login, hashed the way otp() does
		// it.
		assertEquals(otp(new TokenGenerator().generatePassword(before.getBytes())), form.get("OTP"));
		assertEquals("USER1", form.get("USER_ID"));
		assertEquals(row("USER1")[1], form.get("CLIENT_ID"));
		Screen.find("Welcome USER1");
	}

	@Test
	public void changeMpinRekeysSeed() throws Exception {
		StartApp.launch();
		activate("user1", "1357");
		login("user1", "1357");
		Screen.waitPage("Android_Accounts");
		String seed = seed("USER1", "1357");

		Screen.tap("Change MPIN");
		Screen.waitPage("Android_ChangeMPIN");
		Screen.type("Old MPIN*", "1357");
		Screen.type("New MPIN*", "2468");
		Screen.type("Confirm MPIN*", "2468");
		Screen.tap("Change MPIN");
		Screen.waitPage("Android_ChangeMPINDone");
		// Same seed under the new key: re-keying must neither advance nor alter it.
		assertEquals(seed, seed("USER1", "2468"));
		try {
			seed("USER1", "1357");
			fail("seed still opens with the old MPIN");
		} catch (InvalidCipherTextException expected) {
		}
		Map<String, String> form = PageServer.lastRequest().form;
		assertEquals("TRUE", form.get("CHANGE_MPIN_DONE"));
		// Changing the MPIN sends an empty one-time password.
		assertEquals("", form.get("CHANGE_MPIN_OTP"));
		assertEquals(row("USER1")[1], form.get("CLIENT_ID"));
	}

	@Test
	public void forgotMpinSendsClientIdAndStoresNewSeedUnderNewMpin() throws Exception {
		StartApp.launch();
		activate("user1", "1357");
		String[] old = row("USER1");

		Screen.tap("Log in");
		Screen.waitPage("Android_LoginRq");
		Screen.tap("Forgot MPIN");
		Screen.waitPage("Android_ForgotMPIN");
		Screen.type("User ID*", "user1");
		Screen.tap("Continue");
		Screen.waitPage("Android_SMSOTPRq");
		// Forgot MPIN sends the old client id already, before the OTP step.
		assertEquals(old[1], PageServer.lastRequest().form.get("CLIENT_ID"));

		setMpin("2468");
		assertEquals(serverSeed(), seed("USER1", "2468"));
		// After the new Set MPIN the row holds a new client id, the one sent with that request.
		assertEquals(PageServer.lastRequest().form.get("CLIENT_ID"), row("USER1")[1]);
		assertNotEquals(old[1], row("USER1")[1]);
	}

	@Test
	public void unknownUserAndWrongMpinTakeTheirOwnPaths() throws Exception {
		StartApp.launch();
		activate("user1", "1357");
		String seed = seed("USER1", "1357");
		Screen.tap("Log in");
		Screen.waitPage("Android_LoginRq");
		// Request count before the unknown-user attempt; if it is unchanged afterwards, the
		// refusal happened on the device.
		int sent = PageServer.requests().size();

		Screen.type("User ID*", "user2");
		Screen.type("MPIN*", "1357");
		Screen.tap("Login");
		View alert = Screen.dialog().getWindow().getDecorView();
		assertNotNull(Screen.find(alert, "This user is not registered on this device. Please activate first."));
		assertEquals(sent, PageServer.requests().size());
		Screen.tap(alert, "Ok");

		// A wrong MPIN is not caught here: a password is sent, and the seed stays where it was.
		Screen.type("User ID*", "user1");
		Screen.type("MPIN*", "2468");
		Screen.tap("Login");
		Screen.waitPage("Android_Accounts");
		assertEquals(seed, seed("USER1", "1357"));
		// The sent OTP differs from the one the correct seed gives, so the wrong MPIN produces a
		// different password rather than an error.
		assertNotEquals(otp(new TokenGenerator().generatePassword(seed.getBytes())), PageServer.lastRequest().form.get("OTP"));

		// Change MPIN with a wrong old MPIN: the code's alert, nothing sent, the seed keeps its key.
		Screen.tap("Change MPIN");
		Screen.waitPage("Android_ChangeMPIN");
		sent = PageServer.requests().size();
		Screen.type("Old MPIN*", "9753");
		Screen.type("New MPIN*", "2468");
		Screen.type("Confirm MPIN*", "2468");
		Screen.tap("Change MPIN");
		assertNotNull(Screen.find(Screen.dialog().getWindow().getDecorView(), "The old MPIN is not correct."));
		assertEquals(sent, PageServer.requests().size());
		assertEquals(seed, seed("USER1", "1357"));
	}
}
