// Host stand-in: Robolectric's ShadowActivity answers getParent() only from setParent(), and its
// finish() only marks the activity finished. A page that an ActivityGroup started
// (LocalActivityManager) has its parent in the real mParent field, and on a device its finish()
// goes to mParent.finishFromChild(page), as here. Groups get the same shadow (Group), since a
// shadow of Activity methods must be the shadow of every Activity; Robolectric's own group shadow
// only answers getCurrentActivity() from a field of its own. Both are registered in
// src/test/resources/robolectric.properties.
package stubs;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ParentShadow extends ShadowActivity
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
		Activity parent = ReflectionHelpers.getField(real, "mParent");
		if (parent != null)
			parent.finishFromChild(real);
		else
			super.finish();
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ParentShadow
	{
	}
}
