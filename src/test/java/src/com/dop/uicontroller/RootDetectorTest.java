package src.com.dop.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;

/**
 * Job 19: MainActivity.onCreate prints RootDetector's colour. Under Robolectric the build tags,
 * emulator checks and /system paths are all negative, so on a host the colour is RED exactly when
 * an "su" program can be started; the one command the detector writes to it is "exit".
 */
@RunWith(RobolectricTestRunner.class)
public class RootDetectorTest {

	@Test
	public void mainActivityPrintsTheHostsRootColour() throws Exception {
		// The table entry under "k" is the single command written to "su".
		assertEquals("exit\n", RootDetector.lookupTable.get("k"));
		// This mirrors the check on the host: an executable "su" in any PATH directory.
		boolean su = false;
		for (String dir : System.getenv("PATH").split(File.pathSeparator))
			su |= new File(dir, "su").canExecute();

		// Output is captured only around the launch. It is restored in finally so that a failing
		// launch cannot leave System.out redirected.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			StartApp.launch();
		} finally {
			System.setOut(out);
		}
		assertTrue(StartApp.pageShown());
		// The colour is printed as an int and ends with the platform line separator, as println
		// writes it.
		assertTrue(printed.toString().contains("FBCustomTheme.setAppTheme() ALEX112:: " + (su ? Color.RED : Color.GREEN) + System.lineSeparator()));
	}
}
