package com.mivorio.dev45074.app283063;

import android.content.Context;

/**
 * Supplies an array of class names, resolved with an Android Context.
 */
public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);

}
