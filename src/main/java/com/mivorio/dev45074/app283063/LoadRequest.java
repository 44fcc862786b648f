/*
 * One queued image load: the loader's worker opens url from the context's assets and delivers the
 * result to callback, which may be null.
 */
package com.mivorio.dev45074.app283063;

// Container for callback, ImageLoader and url
final class LoadRequest {
    final ImageLoader loader;
    final String url;
    final BitmapLoadCallback callback;

    public LoadRequest(ImageLoader inLoader, String inUrl, BitmapLoadCallback inCallback)
    {
        this.loader = inLoader;
        this.url = inUrl;
        this.callback = inCallback;
    }
}
