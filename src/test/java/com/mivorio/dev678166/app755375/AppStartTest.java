/*
 * Starts the app from the manifest's launcher entry, as the host would, and checks the first
 * screen: the toolbar title is Gallery and one thumbnail is loaded per photo in the index array.
 * It also draws the decor view with native graphics to target/app-start.png and prints a summary
 * line. GalleryTest shares waitForThumbnails to wait out the background decoding.
 */
package com.mivorio.dev678166.app755375;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host does, from the launcher entry of the manifest; also the README's
 * start command, which prints what the screen shows and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Idles the main looper until every thumbnail of the grid has its image. */
    static int waitForThumbnails(RecyclerView grid) throws InterruptedException {
        int loaded = 0;
        // Loops until at least one child has loaded and all have, or for 200 tries of about 10 ms
        // each, about 2 s in all. The sleep gives ImageCache's worker threads time to decode, and
        // idle() runs the posts they made to the main looper. With no children it uses all 200
        // tries and returns 0.
        for (int tries = 0; tries < 200 && (loaded == 0 || loaded < grid.getChildCount()); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            loaded = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                    loaded++;
                }
            }
        }
        return loaded;
    }

    @Test
    public void launcherStartsTheGridWithOneThumbnailPerPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the resolved launch intent, so the test follows whatever
        // the manifest names as launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        int photos = context.getResources().getStringArray(R.array.Gallery131270_photo_index_files).length;
        int loaded = waitForThumbnails(grid);
        CharSequence title = ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();

        View window = activity.getWindow().getDecorView();
        // Relies on setup having laid out the decor view; a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/app-start.png");
        FileOutputStream out = new FileOutputStream(png);
        screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen: " + launcher.getSimpleName() + ", title \"" + title + "\", "
                + loaded + " of " + photos + " thumbnails shown; picture: " + png.getAbsolutePath());

        assertEquals("Gallery", String.valueOf(title));
        assertEquals(photos, grid.getAdapter().getItemCount());
        // Fails if any thumbnail was still undecoded when waitForThumbnails gave up.
        assertEquals(photos, loaded);
    }
}
