// Stand-in for the Android Bootstrap library's TypefaceProvider, which no registry here serves.
// The library registers its icon fonts here; this app shows no Bootstrap icons, so there is
// nothing to register.
package com.beardedhen.androidbootstrap;

public class TypefaceProvider {

    public static void registerDefaultIconSets() {
    }
}
