/*
 * Holds the single shared token, built once through the package constructor.
 */
package com.mivorio.dev45074.app283063;

final class TokenHolder {
    public static final PrivateConstructorToken token = new PrivateConstructorToken((byte) 0);
}
