/*
 * Four playback states: stopped, preparing, playing and paused.
 */
package com.mivorio.dev45074.app283063;

enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
