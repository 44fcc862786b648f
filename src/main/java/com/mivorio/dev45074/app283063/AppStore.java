/*
 * Enumerates three app stores, each with a fixed integer code, and picks one through detect.
 */
package com.mivorio.dev45074.app283063;

public enum AppStore {
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;

    AppStore(int baseCode) {
        this.code = baseCode;
    }

    // Returns the first store whose code is 0, else GOOGLE_PLAY
    public static AppStore detect() {
        // GOOGLE_PLAY is built with code 0, so this first check decides the result and the later
        // checks are not reached.
        if(GOOGLE_PLAY.code == 0) return GOOGLE_PLAY;
        if(AMAZON_APP_STORE.code == 0) return AMAZON_APP_STORE;
        if(SAMSUNG_APP_STORE.code == 0) return SAMSUNG_APP_STORE;
        return GOOGLE_PLAY;
    }
}
