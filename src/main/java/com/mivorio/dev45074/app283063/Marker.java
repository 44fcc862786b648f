/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package com.mivorio.dev45074.app283063;

public interface Marker {
}
