/*
 * One pager page. newInstance stores everything the page needs in its arguments bundle.
 * onCreateView fills in the text, turns a tap into gallery.toggleDetails and a long press into
 * setPhotoAsWallpaper, and asks the shared ImageLoader for the photo. A cached photo is applied at
 * once; otherwise it arrives later through onBitmapLoaded. onDestroyView drops the view references
 * so a late delivery is ignored. setDetailsVisible writes its value back into the arguments, so a
 * page whose view is rebuilt starts with the current setting.
 */
package com.mivorio.dev45074.app283063;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

// One page of the gallery: the photo, with its title and caption below
public final class PhotoViewerFragment extends Fragment implements BitmapLoadCallback {
    private ImageViewTouch photo;
    private View details;

    /**
     * Uses the arguments bundle because the framework rebuilds fragments with the no-argument
     * constructor and restores only their arguments.
     */
    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean detailsVisible, boolean detailsMode) {
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("detailsVisible", detailsVisible);
        args.putBoolean("detailsMode", detailsMode);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // Assumes the page is hosted by Gallery25607.
        final Gallery25607 gallery = (Gallery25607) getActivity();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        details = view.findViewById(R.id.details);
        // Must come after details is found, or the visibility would be stored but not shown.
        setDetailsVisible(args.getBoolean("detailsVisible"));

        photo = (ImageViewTouch) view.findViewById(R.id.photo);
        photo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gallery.toggleDetails();
            }
        });
        photo.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Before the photo has loaded there is no bitmap, so the press is not consumed.
                if (!(photo.getDrawable() instanceof BitmapDrawable)) return false;
                gallery.setPhotoAsWallpaper(((BitmapDrawable) photo.getDrawable()).getBitmap());
                return true;
            }
        });
        // Returns the cached drawable, or null and calls onBitmapLoaded later, as ImageLoaderTest
        // shows.
        BitmapDrawable cached = gallery.imageLoader.loadBitmap(args.getString("path"), this);
        if (cached != null) {
            onBitmapLoaded(cached);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        photo = null;
        details = null;
    }

    public void onBitmapLoaded(BitmapDrawable bitmap) {
        // The page may be gone by the time the photo arrives.
        if (photo != null) {
            // A null matrix with reset set to true starts each new photo at the fit with no zoom.
            photo.setImage(bitmap, null, true);
        }
    }

    // The panel shows only where the gallery's details mode is on
    void setDetailsVisible(boolean visible) {
        // Stored even without a view, so a page whose view is rebuilt picks up the latest value.
        getArguments().putBoolean("detailsVisible", visible);
        if (details != null) {
            // With detailsMode off, the details stay GONE whatever visible is.
            details.setVisibility(visible && getArguments().getBoolean("detailsMode") ? View.VISIBLE : View.GONE);
        }
    }
}
