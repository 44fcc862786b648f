/*
 * Pages through the gallery's photos, one PhotoViewerFragment per entry of the photo file resource
 * array. It keeps weak references to the live fragments by position, so callers can reach them
 * without keeping them alive. Each fragment is built from the matching file, title and caption
 * entries, with the gallery asset folder prefixed to the file, and from the gallery's current
 * details settings.
 */
package com.mivorio.dev45074.app283063;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Adapter class for gallery
public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    final Gallery25607 gallery;
    /**
     * Maps each position to a weak reference to the fragment last instantiated there; a cleared
     * entry keeps its key in the map.
     */
    private Map fragmentRefs;

    public final Fragment getExistingFragment(int position) {
        WeakReference wr = (WeakReference)this.fragmentRefs.get(position);
        return ((Fragment)(wr != null ? wr.get() : null));
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference wr = (WeakReference)this.fragmentRefs.get(position);
        if (wr != null) {
            wr.clear();
        }
    }

    public final int getCount() {
        // The file array sets the count; getItem indexes titles and captions by the same position,
        // so those arrays need at least as many entries.
        return gallery.getResources().getStringArray(R.array.Gallery25607_photo_files).length;
    }

    public final Fragment getItem(int position) {
        final Resources resources = gallery.getResources();
        PhotoViewerFragment fragment = null;

        if (resources != null) {
            String[] files = resources.getStringArray(R.array.Gallery25607_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery25607_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery25607_photo_captions);

            if (files != null && titles != null && captions != null) {
                fragment = PhotoViewerFragment.newInstance(
						"Gallery25607/gallery_283063_45074_25607/" + files[position],
						titles[position], captions[position], gallery.detailsVisible, gallery.detailsMode);
            }
        }

        // Null when the resources or any of the three arrays are unavailable.
        return fragment;
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the manager already holds; the reference for the position is
        // replaced either way.
        Object result = super.instantiateItem(container, position);
        if (result != null) {
            WeakReference wr = (WeakReference) fragmentRefs.get(position);
            if (wr != null) {
                wr.clear();
            }
            this.fragmentRefs.put(position, new WeakReference(result));
        }

        return result;
    }


    public PhotoPagerAdapter(Gallery25607 inGallery, FragmentManager fm) {
        super(fm);

        this.fragmentRefs = new HashMap();
        this.gallery = inGallery;
    }
}
