// Host stand-in: Robolectric's ShadowActivity answers getParent() from a field of its own that
// only its setParent fills, so a page started inside an ActivityGroup (LocalActivityManager)
// would see no parent. This shadow answers with the parent the framework attached.
package stubs;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class PageParentShadow extends ShadowActivity
{
	@RealObject
	private Activity page;

	@Implementation
	protected Activity getParent()
	{
		return ReflectionHelpers.getField(page, "mParent");
	}
}
