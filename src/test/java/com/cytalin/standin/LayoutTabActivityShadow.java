package com.cytalin.standin;

import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Robolectric's own TabActivity shadow hands out a fresh TabHost that was never set up, so a
 * TabActivity whose layout holds the TabHost (HomeActivity) could not clear or fill its tabs. This
 * one answers the TabHost of the layout, as Android does.
 */
@Implements(TabActivity.class)
public class LayoutTabActivityShadow extends ShadowActivityGroup {
    @RealObject
    private TabActivity realTabActivity;

    @Implementation
    protected TabHost getTabHost() {
        return realTabActivity.findViewById(android.R.id.tabhost);
    }

    @Implementation
    protected TabWidget getTabWidget() {
        return getTabHost().getTabWidget();
    }
}
