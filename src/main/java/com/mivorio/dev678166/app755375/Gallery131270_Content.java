/*
 * Shows a swipeable full-screen gallery of photos packaged as assets, one PhotoViewerFragment per
 * entry of the photo file array, with titles and captions taken from parallel string arrays. The
 * pager adapter keeps weak references to the fragments it creates, so a caption toggle can reach
 * every page still alive, and captionsVisible is saved and restored across recreation. Options and
 * context-menu actions lead either to sharing through a content URI or to setting a wallpaper. The
 * wallpaper route first needs storage write permission, copies the asset into public Pictures and
 * offers a Set-as chooser, falling back to wallpaper settings or a direct WallpaperManager stream.
 * A wallpaper-changed receiver, registered in onCreate and removed in onDestroy, confirms direct
 * sets with a toast.
 */
package com.mivorio.dev678166.app755375;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery131270_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Listens for the system wallpaper-changed broadcast and toasts success only while
     * wallpaperPending is set, which applyWallpaper does just before a direct WallpaperManager
     * stream; it then clears the flag, so later wallpaper changes made elsewhere stay silent.
     */
    private final class WallpaperReceiver extends BroadcastReceiver
    {
        private WallpaperReceiver()
        {
        }

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Pager adapter over the photo file array that also records, per position, a weak reference to
     * the fragment it hands out, so the activity can reach live pages for caption changes without
     * keeping destroyed fragments alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
            // Only the reference is cleared and the map entry stays, so later lookups for this
            // position find a reference whose get() returns null until the page is instantiated
            // again.
            WeakReference<Fragment> weakref = fragments.get(Integer.valueOf(position));
            if (weakref != null)
            {
                weakref.clear();
            }
        }

        @Override
        public final int getCount()
        {
            // Reads the array on each call, so the page count always equals the number of photo
            // file entries.
            return getResources().getStringArray(R.array.Gallery131270_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Resources resources = getResources();
            if (resources == null)
                return null;
            String files[] = resources.getStringArray(R.array.Gallery131270_photo_files);
            String titles[] = resources.getStringArray(R.array.Gallery131270_photo_titles);
            String captions[] = resources.getStringArray(R.array.Gallery131270_photo_captions);
            if (files == null || titles == null || captions == null)
                return null;
            // The titles and captions arrays are indexed in parallel with files, so each needs at
            // least as many entries. The current captionsVisible is passed in, so a page rebuilt
            // after a toggle starts in the toggled state. The path prefix matches
            // getPhotoAssetPath: entry a.jpg becomes
            // Gallery131270/gallery_755375_678166_131270/a.jpg.
            return PhotoViewerFragment.newInstance("Gallery131270/gallery_755375_678166_131270/" + files[position], titles[position], captions[position], captionsVisible, imageCache);
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass returns the fragment already held for this position or builds one
            // through getItem; either way, the stored weak reference is replaced with the returned
            // fragment.
            Object obj = super.instantiateItem(container, position);
            if (obj != null)
            {
                PhotoViewerFragment fragment = (PhotoViewerFragment)obj;
                WeakReference<Fragment> weakref = fragments.get(Integer.valueOf(position));
                if (weakref != null)
                {
                    weakref.clear();
                }
                fragments.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        /**
         * Keyed by page position; the values are weak, so the fragment manager alone decides how
         * long a fragment lives.
         */
        Map<Integer, WeakReference<Fragment>> fragments;

        public PhotoPagerAdapter(FragmentManager fragmentmanager)
        {
            super(fragmentmanager);
            fragments = new HashMap<Integer, WeakReference<Fragment>>();
        }
    }
    
    /**
     * Copies the photo asset into a public Pictures subfolder under a unique name and asks the
     * media scanner to index it. With wallpaper set, the base name is "wallpaper"; otherwise the
     * asset's own file name is used. Returns the file URI, or null when there is no asset path, no
     * target name or the copy fails.
     */
    private Uri copyPhotoToPictures(int i, boolean wallpaper)
    {
        File file = null;
        Uri uri;
        String assetPath = getPhotoAssetPath(i);
        if (assetPath == "") return null;
        uri = Uri.parse(assetPath);
        if (uri == null) return null;
        // The last path segment is the asset file name with its extension, e.g. a.jpg for a path
        // built by getPhotoAssetPath.
        String fileName = uri.getLastPathSegment();
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        String prefix;
        // Wallpaper copies share the base name wallpaper with the asset's extension, so a.jpg is
        // saved as wallpaper.jpg, then as wallpaper1.jpg, wallpaper2.jpg and so on as earlier
        // copies remain.
        if (wallpaper) {
            if (fileName == null || "".equals(fileName)) {
                suffix = ".jpg";
                prefix = "wallpaper";
            } else {
                suffix = fileName.substring(fileName.lastIndexOf("."));
                prefix = "wallpaper";
            }
        } else {
            // The name keeps its extension and the suffix adds it again, so "a.png" becomes
            // "a.png.png" or "a.png1.png".
            prefix = fileName;
            if (prefix == null || "".equals(prefix)) {
                prefix = "image";
                suffix = ".jpg";
            }
        }
        File folder;
        // API 8 and later resolve the public Pictures directory through Environment; older
        // releases build the same Pictures path under the external storage root by hand, with the
        // same subfolder in both cases.
        if (android.os.Build.VERSION.SDK_INT >= 8) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Ide Desain Batik Pria");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Ide Desain Batik Pria");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String folderPath = folder.getAbsolutePath();
        String fileUrl = null;
        if (folderPath != null) {
            fileUrl = uniqueFileUrl(folderPath, prefix, suffix);
        }
        if (fileUrl != null) {
            uri = Uri.parse(fileUrl);
            if (uri != null) {
                file = new File(uri.getPath());
            }
        } else {
            uri = null;
        }

        if (file != null) {
            try {
                copyAssetToFile(getResources().getAssets().openFd(assetPath), file);
                // The scan request is sent only after a successful copy, so the media store can
                // index the new image; applyWallpaper still looks up or inserts the row itself.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
                // A failed copy returns null, which applyWallpaper reports with the
                // failed-wallpaper toast.
                uri = null;
            }
        }
        return uri;
    }
    
    /**
     * Streams an asset descriptor's bytes into a file through an 8 KB buffer, closing both streams
     * on success and on failure, and passes IOExceptions on to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetfiledescriptor, File file)
        throws IOException
    {
        BufferedInputStream bufferedinputstream = null;
        BufferedOutputStream bufferedoutputstream = null;
        try
        {
            byte buffer[] = new byte[8192];
            bufferedinputstream = new BufferedInputStream(assetfiledescriptor.createInputStream());
            bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(file));
            while (true)
            {
                int i = bufferedinputstream.read(buffer);
                // read returns -1 only at the end of the stream; each chunk writes exactly the i
                // bytes read, so a short last read of 100 bytes writes 100, not 8192.
                if (i == -1)
                    break;
                bufferedoutputstream.write(buffer, 0, i);
            }
        }
        catch (Throwable throwable)
        {
            if (throwable instanceof IOException)
            {
                throwable.printStackTrace();
            }
            // Close whatever was opened before passing the failure on
            try
            {
                // Either stream may still be null: if the output file cannot be opened, only the
                // input stream exists.
                if (bufferedinputstream != null)
                {
                    bufferedinputstream.close();
                }
                if (bufferedoutputstream != null)
                {
                    bufferedoutputstream.close();
                }
            }
            catch (IOException ioexception1)
            {
                ioexception1.printStackTrace();
                // A failure while closing is thrown in place of the original error.
                throw ioexception1;
            }
            throw throwable;
        }
        try
        {
            // Closing the output stream flushes the bytes still held in its buffer; without it,
            // the end of the file could be missing.
            bufferedinputstream.close();
            bufferedoutputstream.close();
        }
        catch (IOException ioexception2)
        {
            ioexception2.printStackTrace();
            throw ioexception2;
        }
    }
    
    /**
     * Builds a chooser around a SEND intent whose stream extra is a content URI formed by
     * appending the asset path to the FileAssetProvider authority, so nothing is copied to
     * storage. Returns null when sharing is off or the index has no asset path.
     */
    private Intent createShareIntent(int i)
    {
        if (!shareEnabled) return null;
        Intent intent = null;
        if (shareEnabled) {
            Intent shareIntent = new Intent("android.intent.action.SEND");
            // The MIME type is always image/jpeg, whatever the asset's extension.
            shareIntent.setType("image/jpeg");
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev678166.app755375.provider.FileAssetProvider/" + assetPath));
            } else {
                shareIntent = null;
            }
            if (shareIntent != null) {
                intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return intent;
    }

    private static String uniqueFileUrl(String path, String prefix, String suffix)
    {
        String fileName = prefix + suffix;
        File file = new File(path, fileName);
        int i = 0;
        while (file.exists())
        {
            i++;
            fileName = prefix + i + suffix;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }
    
    /**
     * Sets the wallpaper for the current page at once when storage write permission is held.
     * Otherwise it requests the permission with code 2, first showing a rationale dialog when the
     * platform asks for one; onRequestPermissionsResult matches that code and calls applyWallpaper
     * after a grant.
     */
    private void checkStoragePermissionThenSet()
    {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String s = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener onclicklistener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Both buttons share this listener, but only the positive one requests
                        // permission; cancel just dismisses the dialog and leaves the wallpaper
                        // unset.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery131270_Content.this, new String[]{
                                        "android.permission.WRITE_EXTERNAL_STORAGE"
                                }, permissionRequestCode);
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(s).setPositiveButton(android.R.string.ok, onclicklistener).setNegativeButton(android.R.string.cancel, onclicklistener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 2);
            }
        } else {
            applyWallpaper(pager.getCurrentItem());
        }
    }
    
    /**
     * Maps a page index to its asset path under the gallery folder, or returns an empty string for
     * a negative index or one at or past the array length; with three files, index 3 gives the
     * empty string.
     */
    private String getPhotoAssetPath(int i)
    {
        String files[] = getResources().getStringArray(R.array.Gallery131270_photo_files);
        if (i < 0) return "";
        if (i >= files.length) return "";
        if (files[i] == "") return "";
        return "Gallery131270/gallery_755375_678166_131270/" + files[i];
    }
    
    /**
     * Sets the photo at index i as wallpaper by one of two routes. Before API 9, when
     * WallpaperHelper reports no attach-data support, it streams the asset straight into
     * WallpaperManager. Otherwise it copies the asset into Pictures, finds or creates its media
     * store row and offers an ATTACH_DATA chooser, falling back to wallpaper settings or the
     * direct stream when no activity handles it.
     */
    private void applyWallpaper(int i)
    {
        if (!wallpaperEnabled) return;
        if (android.os.Build.VERSION.SDK_INT < 9 && !WallpaperHelper.hasAttachDataSupport()) {
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                try {
                    // Set before streaming so the wallpaper-changed receiver toasts success; an
                    // IOException resets it, so a later unrelated change does not toast.
                    wallpaperPending = true;
                    InputStream inputstream = getResources().getAssets().open(assetPath);
                    try {
                        WallpaperManager.getInstance(this).setStream(inputstream);
                    } finally {
                        // The finally closes the asset stream whether or not setStream succeeds.
                        inputstream.close();
                    }
                    getActivityTitleForAnalytics();
                } catch (IOException ioexception) {
                    wallpaperPending = false;
                    Toast.makeText(this, com.mivorio.dev678166.app755375.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else if (wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(i);
            if (assetPath != "") {
                Uri fileUri = copyPhotoToPictures(i, wallpaperEnabled);
                if (fileUri == null) {
                    Toast.makeText(this, com.mivorio.dev678166.app755375.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                File file = new File(fileUri.getPath());
                String filePath = file.getAbsolutePath();
                Uri uri = null;
                // Looks up an existing media store row by its _data file path, so a file already
                // indexed, for example by the scan that copyPhotoToPictures requested, reuses its
                // id and gets no duplicate row.
                Cursor cursor = getContentResolver().query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
                        "_id"
                }, "_data=? ", new String[] {
                        filePath
                }, null);
                int j;
                if (cursor != null && cursor.moveToFirst()) {
                    j = cursor.getInt(cursor.getColumnIndex("_id"));
                    uri = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(j));
                } else if (file.exists()) {
                    ContentValues contentvalues = new ContentValues();
                    contentvalues.put("_data", filePath);
                    uri = getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentvalues);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (uri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The grant flags let whichever app is picked read and write the media store
                    // URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent intent1 = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try {
                        startActivity(intent1);
                    } catch (ActivityNotFoundException activitynotfoundexception) {
                        // When no app accepts ATTACH_DATA, the wallpaper settings screen is tried
                        // first, and the direct stream is used only when that screen is
                        // unavailable.
                        if (WallpaperHelper.canOpenWallpaperSettings()) {
                            WallpaperHelper.openWallpaperSettings(this);
                        } else {
                            try {
                                if (assetPath != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream inputstream = getResources().getAssets().open(assetPath);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(inputstream);
                                        } finally {
                                            inputstream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioexception) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, com.mivorio.dev678166.app755375.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException nullpointerexception) {
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Applies caption visibility to the fragment at position i, ignoring indexes outside 0 to
     * getCount()-1. It gets the fragment through the adapter's instantiateItem, which returns the
     * existing page or creates it, and also refreshes the weak-reference map.
     */
    private void updateFragmentCaption(int i, boolean visible, boolean animate)
    {
        if (i >= 0 && i < adapter.getCount())
        {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)adapter.instantiateItem(pager, i);
            if (photoviewerfragment != null)
            {
                photoviewerfragment.setCaptionVisible(visible, animate);
            }
        }
    }
    
    @Override
    public final void onPageScrollStateChanged(int position)
    {
    }
    
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // During a swipe, both position and position + 1 can be on screen, so both are synced
        // without animation; on the last page, position + 1 equals getCount() and the range check
        // skips it.
        updateFragmentCaption(position, captionsVisible, false);
        updateFragmentCaption(position + 1, captionsVisible, false);
    }
    
    @Override
    public final void onPageSelected(int position)
    {
        // Drops the pager's reference to the previous page's photo view before the newly selected
        // page is synced.
        pager.currentPhotoView = null;
        updateFragmentCaption(position, captionsVisible, false);
    }
    
    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(com.mivorio.dev678166.app755375.R.string.Gallery131270_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo";
    }
    
    @Override
    protected int getDetailOverridesResId()
    {
        // Swaps each unpinned detail style, with or without a background image, for its pinned
        // counterpart; any other style is returned unchanged.
        int i = super.getDetailOverridesResId();
        if (i == com.mivorio.dev678166.app755375.R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            i = com.mivorio.dev678166.app755375.R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else
        if (i == com.mivorio.dev678166.app755375.R.style.DetailOverrides_UnpinnedNoImage)
        {
            i = com.mivorio.dev678166.app755375.R.style.DetailOverrides_PinnedNoImage;
        }
        return i;
    }
    
    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }
    
    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(com.mivorio.dev678166.app755375.R.array.activity_000_classes);
    }
    
    @Override
    protected boolean isDetailActivity()
    {
        return true;
    }
    
    @Override
    protected boolean isParentReachable()
    {
        return navigationHelper.canNavigateToParent(this, "material");
    }
    
    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        boolean flag;
        int i = pager.getCurrentItem();
        // A current item of -1 hands every item to the superclass.
        if (i != -1)
        {
            // Group ids match onCreateContextMenu: 1 is set-as-wallpaper and 3 is share. Group 2
            // is consumed without any action, and all other groups go to the superclass.
            switch (menuitem.getGroupId())
            {
                case 1:
                    if (wallpaperEnabled)
                        checkStoragePermissionThenSet();
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled)
                    {
                        Intent intent = createShareIntent(i);
                        if (intent != null)
                            startActivity(intent);
                    }
                    break;
                default:
                    return super.onContextItemSelected(menuitem);
            }
            flag = true;
        } else
        {
            flag = super.onContextItemSelected(menuitem);
        }
        return flag;
    }

    
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setToolbarTitle(com.mivorio.dev678166.app755375.R.string.Gallery131270_activity_title);
        // Saved state wins over the configured default, so a caption toggle survives recreation;
        // when the key is missing, captions default to visible.
        if (bundle != null)
        {
            captionsVisible = bundle.getBoolean("CaptionState", true);
        } else
        {
            captionsVisible = captionsEnabled;
        }
        // Obtained before the adapter exists, since getItem passes this cache to every fragment it
        // creates.
        imageCache = ImageCache.getInstance(this);
        IntentFilter intentfilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered here and unregistered in onDestroy, so the receiver lives for the whole
        // activity lifetime.
        registerReceiver(wallpaperChangedReceiver, intentfilter);
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager)findViewById(com.mivorio.dev678166.app755375.R.id.pager);
        // 16 dp gap between pages, converted to pixels.
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, getResources().getDisplayMetrics()));
        // The adapter must be attached before setCurrentItem below, since ViewPager does not move
        // to a page while it has no adapter.
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        if (useIntentIndex)
        {
            int i = -1;
            Bundle bundle1 = getIntent().getExtras();
            if (bundle1 != null)
            {
                // index_position selects the starting photo; -1, the default when the extra is
                // absent, keeps the first page.
                i = bundle1.getInt("index_position", -1);
            }
            if (i != -1)
            {
                pager.setCurrentItem(i, false);
            }
        }
        AdHelper.showBannerAd(this, (LinearLayout)findViewById(com.mivorio.dev678166.app755375.R.id.contentAdLayout), BannerConfig.Placement.CONTENT);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle(com.mivorio.dev678166.app755375.R.string.photo_context_menu_title);
        // Items are told apart by group id, 1 for wallpaper and 3 for share, which
        // onContextItemSelected switches on; every item id is 0.
        if (wallpaperEnabled)
        {
            contextmenu.add(1, 0, 0, com.mivorio.dev678166.app755375.R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled)
        {
            contextmenu.add(3, 0, 0, com.mivorio.dev678166.app755375.R.string.photo_context_menu_share);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        
        getMenuInflater().inflate(com.mivorio.dev678166.app755375.R.menu.photo_viewer_options_menu, menu);
        if (menu != null)
        {
            // Items for disabled features are removed from the inflated menu, so they never show.
            if (!captionsEnabled)
            {
                menu.removeItem(com.mivorio.dev678166.app755375.R.id.captions);
            }
            if (!wallpaperEnabled)
            {
                menu.removeItem(com.mivorio.dev678166.app755375.R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled)
        {
            // Added in code instead of through the menu file, so it appears only when sharing is
            // on.
            MenuItem menuitem = menu.add(0, com.mivorio.dev678166.app755375.R.id.share , 0, com.mivorio.dev678166.app755375.R.string.options_menu_share);
            if (menuitem != null)
            {
                menuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                menuitem.setIcon(com.mivorio.dev678166.app755375.R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(wallpaperChangedReceiver);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        boolean flag;
        flag = true;
        switch (menuitem.getItemId())
        {
            case com.mivorio.dev678166.app755375.R.id.captions:
            {
                // Toggling flips the shared flag, animates only the visible page, then updates
                // every other fragment still alive without animation. Pages whose weak reference
                // was cleared get the new state from getItem when they are rebuilt.
                captionsVisible = !captionsVisible;
                int j = pager.getCurrentItem();
                updateFragmentCaption(j, captionsVisible, true);
                for (int i = 0; i < adapter.getCount(); i++)
                {
                    WeakReference<Fragment> weakref = adapter.fragments.get(Integer.valueOf(i));
                    PhotoViewerFragment photoviewerfragment;
                    if (weakref != null)
                    {
                        photoviewerfragment = (PhotoViewerFragment)weakref.get();
                    } else
                    {
                        photoviewerfragment = null;
                    }
                    if (i != j && photoviewerfragment != null)
                    {
                        photoviewerfragment.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            }
            case com.mivorio.dev678166.app755375.R.id.set_as_wallpaper:
                checkStoragePermissionThenSet();
                break;
            case com.mivorio.dev678166.app755375.R.id.share:
                // The share item exists only when shareEnabled is true, since onCreateOptionsMenu
                // adds it only then.
                startActivity(createShareIntent(pager.getCurrentItem()));
                break;
            default:
                flag = super.onOptionsItemSelected(menuitem);
                break;
        }
        return flag;
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // A denial or an empty result array leaves the wallpaper unset; a grant applies it
                // to whichever page is current when the result arrives.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {    
                    applyWallpaper(pager.getCurrentItem());
                    
                } 
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                break;
        }
    }

    
    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        if (bundle != null) {
            // Same CaptionState key that onSaveInstanceState writes and onCreate reads.
            captionsVisible = bundle.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(bundle);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Stores the current toggle rather than captionsEnabled, so the user's choice is what
            // comes back.
            bundle.putBoolean("CaptionState", captionsVisible);
        }
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
    }


    @Override
    protected void setContentView()
    {
        setContentView(com.mivorio.dev678166.app755375.R.layout.photo_main);
    }

    /**
     * Static, so one helper serves every instance of this activity.
     */
    private static MivorioActivity.NavigationHelper navigationHelper = new MivorioActivity.NavigationHelper();
    PhotoPagerAdapter adapter;
    PhotoViewPager pager;
    int selectedIndex = -1;
    /**
     * Set to 2 before each request, the code that onRequestPermissionsResult handles.
     */
    private int permissionRequestCode;
    private boolean useIntentIndex = true;
    /**
     * Fixed when the activity is constructed; the menus and applyWallpaper all consult it.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isWallpaperDisabled();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperReceiver();
    /**
     * Set just before a direct WallpaperManager stream, and cleared by the receiver or on failure.
     */
    private boolean wallpaperPending = false;
    /**
     * Field initializers run in textual order, so captionsEnabled is already true here; moving
     * this line above it would start with captions hidden.
     */
    private boolean captionsVisible = captionsEnabled;
    /**
     * Filled in onCreate and passed to each fragment by getItem.
     */
    private ImageCache imageCache = null;

}
