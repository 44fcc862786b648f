/*
 * Subtype of ClassNamesProvider that adds no methods of its own.
 */
package com.mivorio.dev45074.app283063;

public interface ClassNamesSource extends ClassNamesProvider {
}
