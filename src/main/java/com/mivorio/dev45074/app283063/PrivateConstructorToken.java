/*
 * Instances can be created only inside this package, through the byte-taking constructor.
 */
package com.mivorio.dev45074.app283063;

public final class PrivateConstructorToken {
    private PrivateConstructorToken() {

    }

    PrivateConstructorToken(byte unused) {
        this();
    }
}
