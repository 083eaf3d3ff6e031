// Host stand-in: Robolectric's own TabHost shadow keeps tabs in a list of its own and has no
// TabWidget, so a page's tab bar could not be built or tapped. These shadows replace it and its
// TabSpec's and implement nothing, so the framework's TabHost runs as on a device.
package stubs;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup
{
	@Implements(TabHost.TabSpec.class)
	public static class Spec
	{
	}
}
