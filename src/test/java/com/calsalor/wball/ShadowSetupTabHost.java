package com.calsalor.wball;

import android.widget.TabHost;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's TabActivity hands out a TabHost that was never set up, so the real clearAllTabs
 * fails on its missing tab widget. This clears the tabs that Robolectric's TabHost recorded, as a
 * set-up host would.
 */
@Implements(TabHost.class)
public class ShadowSetupTabHost extends ShadowTabHost {

	@Implementation
	protected void clearAllTabs() {
		List<?> specs = ReflectionHelpers.getField(this, "tabSpecs");
		specs.clear();
	}
}
