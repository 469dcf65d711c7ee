// Stand-in for flexbox's AlignItems (com.google.android.flexbox), which Maven Central serves only as an AAR built on androidx.
package com.google.android.flexbox;

public interface AlignItems {

    int FLEX_START = 0;

    int STRETCH = 4;
}
