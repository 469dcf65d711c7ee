// Stand-in for the support library's android.support.multidex.MultiDex, which Maven Central serves only as an AAR.
package android.support.multidex;

import android.content.Context;

/** On a JVM every class is already on the class path, so there are no secondary dex files to load. */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // Nothing to install: the classes are all on one class path.
    }
}
