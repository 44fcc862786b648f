/*
 * Enumerates three edge states: none, left and right.
 */
package com.mivorio.dev45074.app283063;

enum EdgeState {
    NONE,
    LEFT,
    RIGHT
}
