// Starts the app on the host (Robolectric stands in for the device): the stand-in page server, then
// SplashActivity, carried through the splash to the first page; prints what the screen shows.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.infosys.util.ActivityGroupUtility;

import src.com.dop.controller.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	/** Runs the main looper until cond holds or ten seconds pass (the splash waits two). */
	public static boolean waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	/** The next activity the app started, created and resumed the way the system would. */
	public static Activity follow() throws InterruptedException
	{
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		if (next[0] == null)
			return null;
		try
		{
			Class<? extends Activity> c = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(c, next[0]).setup().get();
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * On SDK 35 ActivityThread asks whether each started activity is an SDK-sandbox one, which
	 * Robolectric's package manager can't answer; that breaks LocalActivityManager (the page
	 * groups). The host turns the sandbox feature off. As on a device, the installed app has a
	 * signing certificate (fixed bytes here), and the map kit's page (MapActivity) is installed.
	 */
	public static void host()
	{
		com.android.sdksandbox.flags.FakeFeatureFlagsImpl flags = new com.android.sdksandbox.flags.FakeFeatureFlagsImpl(
				new com.android.sdksandbox.flags.FeatureFlagsImpl());
		flags.setFlag(com.android.sdksandbox.flags.Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(com.android.sdksandbox.flags.Flags.class, "FEATURE_FLAGS", flags);
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new android.content.pm.Signature[] { new android.content.pm.Signature("host signing certificate".getBytes()) };
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName(app, MapActivity.class));
	}

	/** Splash, then the group with its first page; returns the group once the page shows. */
	public static ActivityGroupUtility launch() throws Exception
	{
		host();
		PageServer.start();
		Robolectric.buildActivity(SplashActivity.class).setup();
		ActivityGroupUtility group = (ActivityGroupUtility) follow();
		waitFor(StartApp::pageShown);
		return group;
	}

	/** True once the current page (AppConstants.ACTIVITY_CONTEXT) shows a rendered page, not the splash. */
	public static boolean pageShown()
	{
		Activity page = app.constants.AppConstants.ACTIVITY_CONTEXT;
		ViewGroup content = page == null ? null : (ViewGroup) page.findViewById(android.R.id.content);
		return content != null && content.getChildCount() > 0 && content.getChildAt(0).getClass() != android.widget.FrameLayout.class;
	}

	/** The texts and controls of a view tree, one per line, indented by depth. */
	public static String describe(View v, String indent)
	{
		StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(" \"").append(((TextView) v).getText()).append('"');
		sb.append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(describe(((ViewGroup) v).getChildAt(i), indent + "  "));
		return sb.toString();
	}

	@Test
	public void start() throws Exception
	{
		ActivityGroupUtility group = launch();
		Activity page = app.constants.AppConstants.ACTIVITY_CONTEXT;
		System.out.println("Page " + app.constants.AppConstants.CURRENT_PAGE_NAME + " in " + page);
		System.out.println(describe(page.getWindow().getDecorView(), ""));
		PageServer.stop();
	}
}
