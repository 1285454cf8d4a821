/*
 * Shows the bundled image assets as a grid and offers three actions: tap opens a detail screen,
 * and a long-press menu offers share and set-as-wallpaper. onCreate sizes square thumbnails from
 * the display and attaches PhotoAdapter, which binds one string array through ImageCache.
 * PhotoViewHolder builds the context menu, and onContextItemSelected decodes it, with the group id
 * choosing the action and the item id carrying the adapter position. The wallpaper route may wait
 * on a storage-permission round trip before setAsWallpaper runs. wallpaperPending is shared with
 * WallpaperReceiver so that the next wallpaper-change broadcast toasts success only after a direct
 * setStream attempt.
 */
package com.mivorio.dev678166.app755375;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery131270 extends MivorioActivity {
    /**
     * Static, so one helper is shared by every instance; here it is consulted only by
     * isParentReachable.
     */
    private static MivorioActivity.NavigationHelper activityHelper = new MivorioActivity.NavigationHelper();
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    PhotoAdapter adapter;
    /**
     * Request code for the storage-permission prompt. It is set to 2 before the rationale dialog
     * is shown, because the dialog's click handler reads it later and onRequestPermissionsResult
     * only resumes on code 2.
     */
    int pendingRequestCode;
    /**
     * -1 means not resolved yet; onCreate fills it once from ThemeResolver.
     */
    int themeColor = -1;
    private int lastIndex = -1;
    /**
     * Fixed when the activity object is built. It gates the wallpaper menu entry, whether a
     * context menu is attached at all, and every branch of setAsWallpaper.
     */
    private boolean wallpaperSupported = !WallpaperSupport.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * True only while a direct WallpaperManager.setStream attempt is in flight or has just
     * succeeded. WallpaperReceiver reads it and clears it.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as long
     * as the activity.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Remembers which item the user chose, so the wallpaper action can resume after the
     * asynchronous permission prompt returns.
     */
    private int selectedPosition;
    /**
     * Both values are computed in onCreate before the adapter exists. PhotoViewHolder reads
     * thumbnailSize when it sizes each cell.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * 1 selects a grid with columnCount columns plus spacing decoration; 0 or any other value
     * selects a plain vertical list.
     */
    private int layoutType = 1;

    private Uri exportImage(int index, boolean wallpaper) {
        Uri fileUri;
        File file;
        Uri assetUri;
        String assetName = getAssetPath(index);
        if (assetName == "") {
            return null;
        }
        assetUri = Uri.parse(assetName);
        if (assetUri == null) {
            return null;
        }
        String originalFileName = assetUri.getLastPathSegment();
        // The suffix runs from the last dot, e.g. ".png" for "x/y/photo.png". Asset names
        // therefore need a dot, since lastIndexOf returning -1 would make substring throw.
        String suffix = originalFileName.substring(originalFileName.lastIndexOf("."));
        String prefix;
        if (wallpaper) {
            if (originalFileName == null || "".equals(originalFileName)) {
                prefix = "wallpaper";
                suffix = ".jpg";
            } else {
                suffix = originalFileName.substring(originalFileName.lastIndexOf("."));
                prefix = "wallpaper";
            }
        } else if (originalFileName == null || "".equals(originalFileName)) {
            prefix = "image";
            suffix = ".jpg";
        } else {
            prefix = originalFileName;
        }
        String basePath = "Ide Desain Batik Pria";
        // getExternalStoragePublicDirectory exists only from API 8, so older releases build the
        // same Pictures path by hand from the storage root.
        if (Build.VERSION.SDK_INT >= 8) {
            file = new File(Environment.getExternalStoragePublicDirectory("Pictures"), File.separator + basePath);
        } else {
            file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory())).append(File.separator).append("Pictures").append(File.separator).append(basePath).toString());
        }
        // Creates the whole folder chain on the first export; later exports reuse it.
        if (!file.exists()) {
            file.mkdirs();
        }
        String fullPath = file.getAbsolutePath();
        if (fullPath != null) {
            fullPath = uniqueFilePath(fullPath, prefix, suffix);
        }
        if (fullPath != null) {
            fileUri = Uri.parse(fullPath);
            if (fileUri != null) {
                file = new File(fileUri.getPath());
            } else {
                file = null;
            }
        } else {
            file = null;
            fileUri = null;
        }
        if (file != null) {
            try {
                // AssetManager.openFd only works for assets stored uncompressed in the package;
                // otherwise it throws an IOException, which lands in the catch and yields null.
                copyAsset(getResources().getAssets().openFd(assetName), file);
                // The scan broadcast is asynchronous. This is why setAsWallpaper may not yet find
                // the file in MediaStore and then inserts a row itself.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
            } catch (IOException e) {
                e.printStackTrace();
                fileUri = null;
            }
        }
        return fileUri;
    }

    /**
     * Maps a position to a path under the gallery asset folder using the photo_files array.
     * Callers pass adapter positions over photo_index_files, so the two arrays must line up entry
     * for entry. An empty entry yields "", which every caller treats as "no image". An index
     * outside the array throws.
     */
    private String getAssetPath(int index) {
        String[] imageArray = getResources().getStringArray(R.array.Gallery131270_photo_files);
        return imageArray[index] != "" ? "Gallery131270/gallery_755375_678166_131270/" + imageArray[index] : "";
    }

    private static String uniqueFilePath(String path, String prefix, String suffix) {
        String fileName = prefix + suffix;
        File file = new File(path, fileName);
        int index = 0;
        while (file.exists()) {
            index++;
            fileName = prefix + index + suffix;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    /**
     * Streams the asset into file in 8 KB chunks until read returns -1. Any IOException is logged
     * and rethrown, so exportImage can report failure by returning null. Both buffered streams are
     * closed in the finally block, which also flushes the output.
     */
    private static void copyAsset(AssetFileDescriptor assetFd, File file) throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            while (true) {
                int bytes = inputStream.read(buffer);
                if (bytes == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytes);
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
            throw ioException;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
                throw ioException;
            }
        }
    }

    /**
     * Has two routes. Below API 9, when WallpaperHelper reports no attach-data support, the asset
     * bytes go straight into WallpaperManager. Otherwise the image is exported, mapped to a
     * MediaStore content Uri and offered to an ATTACH_DATA chooser, so another app can apply it.
     * If no app answers, the wallpaper settings screen is opened when possible; if not, the direct
     * setStream route is used. Every failure that is caught shows the same toast.
     */
    private void setAsWallpaper(int index) {
        Uri uri = null;
        String filePath;
        Cursor cursor;
        if (this.wallpaperSupported) {
            if (Build.VERSION.SDK_INT < 9 && !WallpaperHelper.hasAttachDataSupport()) {
                String assetName = getAssetPath(index);
                if (assetName != "") {
                    try {
                        // Set before setStream so that the WALLPAPER_CHANGED broadcast caused by
                        // this call finds it true. It is reset when the stream cannot be read.
                        this.wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(assetName);
                        try {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        getActivityTitleForAnalytics();
                    } catch (IOException e4) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (this.wallpaperSupported) {
                String assetName = getAssetPath(index);
                if (assetName != "") {
                    // wallpaperSupported is always true inside this branch, so the exported copy
                    // gets the "wallpaper" name prefix.
                    uri = exportImage(index, this.wallpaperSupported);
                    if (uri == null) {
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                    File file = new File(uri.getPath());
                    uri = null;
                    filePath = file.getAbsolutePath();
                    ContentResolver contentResolver = getContentResolver();
                    // Looks for a MediaStore row whose _data column equals the exported path. If
                    // the scanner has already indexed it, that row's _id is appended to the images
                    // content Uri.
                    cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", filePath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (uri != null) {
                        Intent setIntent = new Intent("android.intent.action.ATTACH_DATA");
                        setIntent.setDataAndType(uri, "image/*");
                        setIntent.putExtra("mimeType", "image/*");
                        // The grant flags let whichever app receives the intent open the content
                        // Uri without holding storage permissions of its own.
                        setIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent chooser = Intent.createChooser(setIntent, getString(R.string.set_as_chooser_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException e) {
                            if (WallpaperHelper.canOpenWallpaperSettings()) {
                                WallpaperHelper.openWallpaperSettings(this);
                                return;
                            }
                            try {
                                if (assetName != "") {
                                    try {
                                        this.wallpaperPending = true;
                                        InputStream inputStream = getResources().getAssets().open(assetName);
                                        try {
                                            WallpaperManager.getInstance(this).setStream(inputStream);
                                        } finally {
                                            inputStream.close();
                                        }
                                        getActivityTitleForAnalytics();
                                    } catch (IOException e2) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e3) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery131270_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return activityHelper.canNavigateToParent(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The group id selects the action: 1 is wallpaper, 2 does nothing, and 3 is share. The item id
     * carries the adapter position set in onCreateContextMenu. RecyclerView reports a missing
     * position as -1, and such items, like unknown groups, go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int groupId = item.getGroupId();
        int index = item.getItemId();
        if (index != -1) {
            switch (groupId) {
                case 1:
                    if (this.wallpaperSupported) {
                        // Both values are saved before any prompt so that the dialog callback and
                        // onRequestPermissionsResult can resume the same request with the same
                        // item.
                        this.pendingRequestCode = 2;
                        this.selectedPosition = index;
                        // exportImage needs external storage writes to be allowed.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // True when the user has denied the permission before, so a rationale
                            // is shown first. Only its positive button goes on to request the
                            // permission.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = getString(R.string.file_save_permission_request);
                                final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            // Any other button closes the dialog without
                                            // asking for the permission.
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery131270.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery131270.this.pendingRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
                            } else {
                                // The literal 2 must match the case in onRequestPermissionsResult,
                                // just as pendingRequestCode does on the dialog path.
                                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            }
                        } else {
                            // Permission is already held, so the wallpaper is set at once without
                            // a prompt.
                            setAsWallpaper(index);
                        }
                    }
                    return true;
                case 2:
                    return true;
                case 3:
                    if (this.shareEnabled) {
                        String assetPath;
                        Uri uri;
                        Intent openInIntent;
                        if (this.shareEnabled) {
                            Intent shareIntent = new Intent("android.intent.action.SEND");
                            shareIntent.setType("image/jpeg");
                            assetPath = getAssetPath(index);
                            if (assetPath != "") {
                                // Sharing needs no file copy or storage permission. The asset path
                                // is appended to a content Uri of the app's own provider
                                // authority, and that Uri goes out as the SEND stream.
                                uri = Uri.parse("content://com.mivorio.dev678166.app755375.provider.FileAssetProvider/" + assetPath);
                                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                                openInIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                openInIntent = null;
                            }
                        } else {
                            openInIntent = null;
                        }
                        if (openInIntent != null) {
                            startActivity(openInIntent);
                        }
                    }
                    return true;
            }
            return super.onContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    /**
     * The receiver is registered first, so a wallpaper change at any point during the activity's
     * life is seen. The grid is built only if the layout has a recycler view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        if (this.themeColor == -1) {
            this.themeColor = ThemeResolver.getColor(this);
        }
        setToolbarTitle(R.string.Gallery131270_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display deviceDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
            // For a 1080×1920 display the size is min(360, 640) = 360 and 1080/360 gives 3 columns
            // with no remainder, so cells stay at 360. For 1920×1080 the size is min(640, 360) =
            // 360, and 1920/360 = 5.33 is rounded up to 6 columns.
            this.thumbnailSize = Math.min(deviceDisplay.getWidth() / 3, deviceDisplay.getHeight() / 3);
            this.columnCount = deviceDisplay.getWidth() / this.thumbnailSize;
            if (((double) this.columnCount) < ((double) deviceDisplay.getWidth()) / ((double) this.thumbnailSize)) {
                this.columnCount++;
            }
            // After the column count is rounded up, the cell size is recomputed so the columns
            // fill the width. In the landscape example, 1920/6 = 320 pixels per cell.
            this.thumbnailSize = deviceDisplay.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoAdapter(this);
            if (this.layoutType == 1) {
                // Spacing is added only in grid mode; the list layout gets none.
                this.recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0F));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        // The banner goes into contentAdLayout after the grid setup and runs even when no recycler
        // view was found.
        AdHelper.showBannerAd(this, (LinearLayout) findViewById(R.id.contentAdLayout), BannerConfig.Placement.CONTENT);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; an unregistered receiver would leak past the
        // activity.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Handles only request code 2. It resumes the wallpaper action for selectedPosition when the
     * first result is a grant, and does nothing on denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty result array means the request was cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.selectedPosition);
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Listens for WALLPAPER_CHANGED from any source. It toasts only while wallpaperPending is set
     * and clears it at once, so later changes made elsewhere stay silent.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery131270.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery131270.this.wallpaperPending = false;
            }
        }
    }

    /**
     * Supplies one grid cell per entry in photo_index_files. Each bind builds an asset path under
     * the gallery folder and asks ImageCache for a drawable.
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {
        private ImageCache imageCache = null;
        private Context context;
        private final LayoutInflater inflater;
        int photoArrayId = R.array.Gallery131270_photo_index_files;
        Resources resources = Gallery131270.this.getResources();
        String[] photoFiles;

        public PhotoAdapter(Context context) {
            // The file list is read once at construction; getItemCount and every bind use this
            // same array.
            this.photoFiles = this.resources.getStringArray(this.photoArrayId);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
            // A holder without a thumbnail view is left untouched.
            if (!(photoViewHolder == null || photoViewHolder.thumbnail == null)) {
                String path = "Gallery131270/gallery_755375_678166_131270/" + this.photoFiles[position];
                ThumbnailTask thumbnailTask = new ThumbnailTask(photoViewHolder.thumbnail, path);
                // The view is tagged with its path before the cache lookup. The tag is cleared
                // when the cache returns a drawable at once; a null result leaves the tag and the
                // ThumbnailTask handed to load in place.
                photoViewHolder.thumbnail.setTag(path);
                BitmapDrawable result = this.imageCache.load(path, thumbnailTask);
                if (result != null) {
                    photoViewHolder.thumbnail.setImageDrawable(result);
                    photoViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false));
        }

        /**
         * Attaches a click handler to every cell, and a context menu only when at least one of
         * wallpaper or share is enabled. It forces the thumbnail to a thumbnailSize square, so
         * onCreate must have set that size first.
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                if (Gallery131270.this.wallpaperSupported || Gallery131270.this.shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery131270.this.thumbnailSize, Gallery131270.this.thumbnailSize));
                }
            }

            @Override
            public final void onClick(View view) {
                Intent intent;
                int position = getAdapterPosition();
                try {
                    // The detail screen is loaded by name, so if that class is missing, the click does
                    // nothing.
                    intent = new Intent(Gallery131270.this, Class.forName("com.mivorio.dev678166.app755375.Gallery131270_Content"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index_position", position);
                    Navigator.startActivity(Gallery131270.this, intent);
                } catch (ClassNotFoundException e) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Gallery131270.this.wallpaperSupported) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery131270.this.shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
