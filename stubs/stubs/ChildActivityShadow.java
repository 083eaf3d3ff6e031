// Host stand-in for a page inside an ActivityGroup (LocalActivityManager), as a device runs it:
// Robolectric's ShadowActivity answers getParent() only from setParent() and makes finish() a
// flag, while on a device the parent is the real mParent and a child's finish() goes to
// mParent.finishFromChild(child). Registered in src/test/resources/robolectric.properties.
package stubs;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ChildActivityShadow extends ShadowActivity
{
	@RealObject
	private Activity real;

	@Implementation
	protected Activity getParent()
	{
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
	}

	@Implementation
	protected void finish()
	{
		if (getParent() != null)
			getParent().finishFromChild(real);
		else
			super.finish();
	}
}
