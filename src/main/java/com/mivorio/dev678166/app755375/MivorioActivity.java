/*
 * Base activity for the app's screens. onCreate applies a detail style override for detail
 * screens, sets the subclass's layout, and installs the Toolbar as action bar, with the Up arrow
 * when the subclass reports a reachable parent. Pressing Up resolves the parent class through
 * NavigationHelper from the subclass's parent name array, restarts that class with CLEAR_TOP, and
 * finishes this screen. Subclasses supply the layout, toolbar and parent choices through the
 * abstract hooks.
 */
package com.mivorio.dev678166.app755375;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of the app's screens: applies the detail style, sets the layout's Toolbar as the action bar
 * and handles Up to the parent screen.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract void setContentView();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before the layout is inflated below, so the inflated views read the overridden
        // attributes; true makes the style's values replace ones already in the theme.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        if (isToolbarEnabled()) {
            // Looks up the toolbar in the layout that setContentView set just above, so this must
            // come after it.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            // Only the arrow depends on isParentReachable; the Up handler separately requires that
            // a parent class resolves.
            if (actionBar != null && isParentReachable()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected void setToolbarTitle(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(resId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> parent = NavigationHelper.getParentClass(this);
        if (item.getItemId() == android.R.id.home && parent != null) {
            Intent intent = new Intent(this, parent);
            // CLEAR_TOP brings an existing parent instance forward and drops the screens above it,
            // instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    static class NavigationHelper {
        /**
         * The first class named in the activity's parent array, or null when it names none, a
         * missing class or the activity's own class.
         */
        static Class<?> getParentClass(MivorioActivity activity) {
            String[] names = activity.getParentClassNamesArray();
            if (names == null || names.length == 0) {
                return null;
            }
            try {
                Class<?> parent = Class.forName(names[0]);
                // Naming its own class would make Up restart the same screen, so that case counts
                // as no parent.
                return parent == activity.getClass() ? null : parent;
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        public boolean canNavigateToParent(MivorioActivity activity, String style) {
            return getParentClass(activity) != null;
        }
    }
}
