package com.mivorio.dev45074.app283063;

/**
 * Five touch modes: center, move, zoom, layout and reset.
 */
public enum TouchMode {
    Center,
    Move,
    Zoom,
    Layout,
    Reset
}
