/*
 * Robolectric tests for the grid and the photo pager. They cover tapping a thumbnail, toggling
 * captions across pages and through recreation, keeping the caption state while swiping, Up
 * navigation, and ThumbnailTask's tag check against recycled views. The helpers build the pager at
 * a start index through its index_position extra and reach a page's view through the adapter's
 * fragment references. Caption state is read from the panel's visibility, with the main looper's
 * clock advanced so that slide animations end.
 */
package com.mivorio.dev678166.app755375;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The grid and the pager: opening a photo, captions, and Up. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * An asset path in the gallery's photo folder, given directly to ThumbnailTask and ImageCache.
     */
    private static final String PHOTO = "Gallery131270/gallery_755375_678166_131270/photo_1.jpg";

    static ActivityController<Gallery131270_Content> pagerAt(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery131270_Content.class)
                .putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery131270_Content.class, intent).setup();
    }

    static View page(Gallery131270_Content activity, int position) {
        Fragment fragment = activity.adapter.fragments.get(position).get();
        return fragment.getView();
    }

    static int captionVisibility(Gallery131270_Content activity, int position) {
        return page(activity, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void tapOnThumbnailOpensThePagerAtThatPhotoThroughTheInterstitial() throws Exception {
        Gallery131270 grid = Robolectric.buildActivity(Gallery131270.class).setup().get();
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        AppStartTest.waitForThumbnails(recycler);
        recycler.getChildAt(2).performClick();

        // The intent was started right after the tap and nothing is left in progress, so the
        // interstitial did not hold the start back.
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery131270_Content.class.getName(), started.getComponent().getClassName());
        assertTrue(AdHelper.interstitial instanceof NetworkInterstitial);
        assertNull(AdHelper.interstitialInProgress);

        Gallery131270_Content pager = Robolectric.buildActivity(Gallery131270_Content.class, started).setup().get();
        // Child 2 of the grid opens the pager at index 2.
        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals("Blue triangle", ((TextView) page(pager, 2).findViewById(R.id.title)).getText().toString());
        assertEquals("A blue triangle on white", ((TextView) page(pager, 2).findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, captionVisibility(pager, 2));
    }

    @Test
    public void captionsItemTogglesEveryLivePageAndTheStateSurvivesRecreation() {
        ActivityController<Gallery131270_Content> controller = pagerAt(1);
        Gallery131270_Content pager = controller.get();
        // Page 1 is current; pages 0 and 2 are its live neighbours.
        shadowOf(pager).clickMenuItem(R.id.captions);
        // The current page slides away and only then goes; the others go at once.
        assertEquals(View.VISIBLE, captionVisibility(pager, 1));
        assertNotNull(page(pager, 1).findViewById(R.id.caption_panel).getAnimation());
        assertEquals(View.GONE, captionVisibility(pager, 0));
        assertEquals(View.GONE, captionVisibility(pager, 2));
        // One second lets the slide finish; after that the current page's panel is GONE too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionVisibility(pager, 1));

        // Showing again makes all three pages VISIBLE at once, with no wait for the current one.
        shadowOf(pager).clickMenuItem(R.id.captions);
        for (int i = 0; i <= 2; i++) {
            assertEquals(View.VISIBLE, captionVisibility(pager, i));
        }

        shadowOf(pager).clickMenuItem(R.id.captions);
        // The captions were hidden just before recreation; the restored pages come back hidden,
        // since each page keeps the state in its arguments.
        pager = controller.recreate().get();
        for (int i = 0; i <= 2; i++) {
            assertEquals(View.GONE, captionVisibility(pager, i));
        }
    }

    @Test
    public void swipingKeepsTheCaptionState() {
        Gallery131270_Content pager = pagerAt(0).get();
        shadowOf(pager).clickMenuItem(R.id.captions);
        // Page 2 is reached only after the toggle, as the pager moves to 1; it must still show the
        // hidden state.
        pager.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionVisibility(pager, 1));
        assertEquals(View.GONE, captionVisibility(pager, 2));
    }

    @Test
    public void upFromThePagerReturnsToTheGridWhichHasNoUp() {
        Gallery131270_Content pager = pagerAt(0).get();
        // The pager has a reachable parent, so its bar shows Up.
        assertTrue((pager.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(pager).clickMenuItem(android.R.id.home);
        Intent up = shadowOf(pager).getNextStartedActivity();
        assertEquals(Gallery131270.class.getName(), up.getComponent().getClassName());
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pager.isFinishing());

        Gallery131270 grid = Robolectric.buildActivity(Gallery131270.class).setup().get();
        // The grid has no parent, so its bar has no Up flag.
        assertEquals(0, grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void lateThumbnailSkipsARecycledViewAndTheNextLoadHitsTheCache() throws Exception {
        ImageView recycled = new ImageView(RuntimeEnvironment.getApplication());
        // A tag naming another path stands for a view rebound to another photo before the decode
        // finished.
        recycled.setTag("another photo");
        // Runs on the test thread; its post to the main looper runs at idle().
        new ThumbnailTask(recycled, PHOTO).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(recycled.getDrawable());

        ImageView waiting = new ImageView(RuntimeEnvironment.getApplication());
        waiting.setTag(PHOTO);
        // The earlier run cached PHOTO, so load returns it and does not submit the task; the view
        // left empty after the wait shows that no task touched it.
        assertNotNull(ImageCache.getInstance(RuntimeEnvironment.getApplication()).load(PHOTO, new ThumbnailTask(waiting, PHOTO)));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(waiting.getDrawable());
    }
}
