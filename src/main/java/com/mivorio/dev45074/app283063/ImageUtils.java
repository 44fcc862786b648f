package com.mivorio.dev45074.app283063;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    /**
     * Zero or less means not set, and 1024 is used instead.
     */
    static int maxTextureWidth;
    static int maxTextureHeight;

    public static Bitmap decodeSampledBitmap(InputStream inStream) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass fills only outWidth and outHeight, but it consumes the stream.
        BitmapFactory.decodeStream(inStream, null, options);

        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // Rewinds for the second pass; if reset fails, decoding continues from where the first
            // pass stopped and may return null.
            inStream.reset();
        }
        catch (IOException e) {
            Log.w("ImageUtils", "Attempt to reset image stream failed: " + e.toString());
        }
        return BitmapFactory.decodeStream(inStream, null, options);
    }

    /**
     * The result is always a power of two and at least 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        int maxTextureSize_Width = 1024;
        if (ImageUtils.maxTextureWidth > 0) {
            maxTextureSize_Width = ImageUtils.maxTextureWidth;
        }
        int maxTextureSize_Height = 1024;
        if (ImageUtils.maxTextureHeight > 0) {
            maxTextureSize_Height = ImageUtils.maxTextureHeight;
        }

        // Use the requested size unless the texture size is smaller than 1024
        if (1024 <= maxTextureSize_Width) {
            maxTextureSize_Width = reqWidth;
        }
        if (1024 <= maxTextureSize_Height) {
            maxTextureSize_Height = reqHeight;
        }

        // Calculate the smallest inSampleSize value which is a power of 2 and keeps both
        // dimensions within limits
        if (height > maxTextureSize_Height || width > maxTextureSize_Width) {
            // Example: 3000x2000 with limit 1024 halves to 1500x1000, still too wide, so the
            // sample becomes 4 (750x500).
            while ((height / inSampleSize) > maxTextureSize_Height || (width / inSampleSize) > maxTextureSize_Width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
