package com.mivorio.dev678166.app755375;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The reusable views and helpers. */
@RunWith(RobolectricTestRunner.class)
public class ReusablePartsTest {

    static class Cache extends SparseCache<Object> {
        final List<Object> recycled = new ArrayList<Object>();

        Cache(int chunkSize, int directLimit) {
            super(chunkSize, directLimit);
        }

        @Override
        protected Object[] newArray(int size) {
            return new Object[size];
        }

        @Override
        protected void recycleElement(Object element) {
            recycled.add(element);
        }

        @Override
        protected Object createElement() {
            return new Object();
        }
    }

    @Test
    public void sparseCacheKeepsOwnedElementsAndRecyclesTheRest() {
        Cache direct = new Cache(4, 8);
        direct.ensureCapacity(3, 3);
        Object first = direct.get(2);
        assertNotNull(first);
        assertSame(first, direct.get(2));
        assertNotSame(first, direct.get(0));

        Cache wrapped = new Cache(4, 2);
        wrapped.ensureCapacity(4, 6);
        Object one = wrapped.get(1);
        Object five = wrapped.get(5);
        assertNotNull(five);
        assertNotSame(one, five);
        assertSame(five, wrapped.get(5));
        assertEquals(1, wrapped.recycled.size());
        assertSame(one, wrapped.recycled.get(0));

        wrapped.ensureCapacity(6, 6);
        assertSame(five, wrapped.get(5));
        Object unowned = wrapped.get(2);
        wrapped.ensureCapacity(9, 6);
        assertSame(five, wrapped.get(5));
        assertEquals(2, wrapped.recycled.size());
        assertSame(unowned, wrapped.recycled.get(1));
    }

    /** Column fitting switched off, as a resource setting would. */
    static class NoFitting extends ContextWrapper {
        private final Resources resources;

        NoFitting(Context base) {
            super(base);
            resources = new Resources(base.getAssets(), base.getResources().getDisplayMetrics(),
                    base.getResources().getConfiguration()) {
                @Override
                public boolean getBoolean(int id) {
                    return id == R.bool.column_fitting_enabled ? false : super.getBoolean(id);
                }
            };
        }

        @Override
        public Resources getResources() {
            return resources;
        }
    }

    private static RecyclerView grid(Activity activity, Context context, int width) {
        RecyclerView recycler = new RecyclerView(context);
        FrameLayout root = new FrameLayout(activity);
        root.addView(recycler, new FrameLayout.LayoutParams(width, 500));
        activity.setContentView(root);
        return recycler;
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void columnGridFitsColumnsToThePreferredWidth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(900, LayoutUtils.getPreferredGridWidth(activity));
        RecyclerView laidOut = grid(activity, activity, 1080);
        shadowOf(Looper.getMainLooper()).idle();
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
        laidOut.setLayoutManager(manager);
        assertEquals(4, manager.getSpanCount());
        FrameLayout root = (FrameLayout) laidOut.getParent();
        root.removeView(laidOut);
        root.addView(laidOut);
        assertEquals(4, manager.getSpanCount());

        RecyclerView fresh = grid(activity, activity, 1080);
        ColumnGridLayoutManager waiting = new ColumnGridLayoutManager(activity, 3);
        fresh.setLayoutManager(waiting);
        assertEquals(3, waiting.getSpanCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, waiting.getSpanCount());

        RecyclerView unfitted = grid(activity, new NoFitting(activity), 1080);
        shadowOf(Looper.getMainLooper()).idle();
        ColumnGridLayoutManager fixed = new ColumnGridLayoutManager(activity, 3);
        unfitted.setLayoutManager(fixed);
        assertEquals(3, fixed.getSpanCount());
    }

    @Test
    public void tintableImageViewTintsItsDrawable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TintableImageView view = new TintableImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tint, "#ff0000").build());
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), view.getColorFilter());

        ColorStateList pressable = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.BLUE, Color.GREEN});
        view.setTint(pressable, PorterDuff.Mode.MULTIPLY);
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY), view.getColorFilter());
        view.setPressed(true);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY), view.getColorFilter());

        view.setTint(null, PorterDuff.Mode.SRC_IN);
        assertNull(view.getColorFilter());
    }

    @Test
    public void slidingPanelHidesAfterItsSlideAndShowsAtTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        SlidingPanel panel = new SlidingPanel(activity, null);
        TextView caption = new TextView(activity);
        caption.setText("caption");
        panel.addView(caption);
        parent.addView(panel);
        activity.setContentView(parent);
        panel.setShown(true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(parent.getHeight(), panel.getBottom());

        panel.setShown(false, true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        panel.setShown(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.setShown(false, false);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void bitFlagsTestsBitThree() {
        assertTrue(BitFlags.isFlagSet(12));
        assertFalse(BitFlags.isFlagSet(4));
    }

    @Test
    public void glideLoadsTheManifestModuleAndDecodesAsArgb8888() throws Exception {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(glide));
    }
}
