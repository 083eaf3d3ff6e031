package src.com.dop.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import java.security.Permission;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import src.com.dop.R;
import src.com.dop.Screen;

/**
 * Job 17: an uncaught exception on a background thread reaches the app's CrashHandler, whose
 * restart thread opens UnCaughtExceptionActivity and then calls System.exit(1). A security
 * manager (still allowed on Java 17) refuses that exit so the test JVM lives; the crash screen's
 * Restart button then starts SplashActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {

	@Test
	public void uncaughtExceptionOpensCrashScreenAndRestartStartsSplash() throws Exception {
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(installed instanceof CrashHandler);
		SessionTimeoutManager.getInstance(); // made on the main thread, as SplashActivity does at start
		// The restart thread is expected to clear this flag; it is checked after the thread ends.
		AppConstants.restartFlag = true;
		CountDownLatch exited = new CountDownLatch(1);
		// One-element arrays let the security manager's inner class hand its results back to the
		// test.
		int[] status = { -1 };
		Thread[] restartThread = new Thread[1];
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so the finally block can remove this manager
			// again.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				restartThread[0] = Thread.currentThread();
				// The refused exit ends the restart thread; it must not reach CrashHandler again.
				Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
				exited.countDown();
				throw new SecurityException("exit refused by the test");
			}
		});
		try {
			new Thread(() -> {
				throw new IllegalStateException("crash");
			}).start();
			// Fails after ten seconds instead of hanging if the crash never reaches the exit.
			assertTrue(exited.await(10, TimeUnit.SECONDS));
			// Joined so the crash screen start and the flag change have happened before they are
			// checked.
			restartThread[0].join(10000);
		} finally {
			// Restored so later tests run with a normal exit and the app's own handler.
			System.setSecurityManager(null);
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
		assertEquals(1, status[0]);
		// ShadowProcess records the kill without ending the JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(AppConstants.restartFlag);
		Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UnCaughtExceptionActivity.class.getName(), crash.getComponent().getClassName());

		UnCaughtExceptionActivity screen = Robolectric.buildActivity(UnCaughtExceptionActivity.class, crash).setup().get();
		Screen.tap(screen.findViewById(R.id.restart));
		Intent restart = shadowOf(screen).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
	}
}
