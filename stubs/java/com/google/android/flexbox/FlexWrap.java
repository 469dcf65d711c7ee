// Stand-in for flexbox's FlexWrap (com.google.android.flexbox), which Maven Central serves only as an AAR built on androidx.
package com.google.android.flexbox;

public interface FlexWrap {

    int NOWRAP = 0;

    int WRAP = 1;
}
