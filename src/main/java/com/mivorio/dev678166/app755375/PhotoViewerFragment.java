/*
 * One page of the photo pager, built from its argument Bundle. onCreateView fills in the title and
 * caption, sets the caption panel's state, and asks ImageCache for the photo. On a cache hit the
 * drawable is set at once. On a miss the ImageView is tagged with the asset path, and
 * ThumbnailTask sets the image later only if the tag still matches. setCaptionVisible writes the
 * state back into the arguments and updates the panel, which is held only between onCreateView and
 * onDestroyView.
 */
package com.mivorio.dev678166.app755375;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "caption_visible";

    private ImageCache imageCache;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionVisible, ImageCache cache) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // Held in a field, not in the Bundle, so it is lost when the system rebuilds the fragment;
        // onCreateView then falls back to the singleton.
        fragment.imageCache = cache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        captionPanel.setShown(args.getBoolean(CAPTION_VISIBLE), false);

        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        getActivity().registerForContextMenu(photo);
        if (imageCache == null) {
            // A page restored by the pager was not handed the cache; the app has only one.
            imageCache = ImageCache.getInstance(getActivity());
        }
        String path = args.getString(ASSET_PATH);
        photo.setTag(path);
        BitmapDrawable drawable = imageCache.load(path, new ThumbnailTask(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // Cleared on a hit, so a task still finishing for this path finds no match and leaves
            // the image alone.
            photo.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the panel reference, so setCaptionVisible on a page without a view only updates
        // the arguments.
        captionPanel = null;
    }

    /**
     * Kept in the arguments too, so a page built or restored later shows the same state.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        // With no live view, the stored argument alone carries the state to the next onCreateView.
        if (captionPanel != null) {
            captionPanel.setShown(visible, animate);
        }
    }
}
