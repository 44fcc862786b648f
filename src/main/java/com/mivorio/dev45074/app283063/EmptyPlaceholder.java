/*
 * Final class with no members and no behaviour.
 */
package com.mivorio.dev45074.app283063;

public final class EmptyPlaceholder {
}
