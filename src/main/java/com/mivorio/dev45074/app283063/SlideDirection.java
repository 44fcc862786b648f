/*
 * Passed to SlidePanel.show; PartsTest uses UP and DOWN.
 */
package com.mivorio.dev45074.app283063;

// Where a SlidePanel leaves the screen once its time is up
public enum SlideDirection {
    UP,
    DOWN,
    NONE
}
