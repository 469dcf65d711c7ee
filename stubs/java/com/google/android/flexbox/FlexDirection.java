// Stand-in for flexbox's FlexDirection (com.google.android.flexbox), which Maven Central serves only as an AAR built on androidx.
package com.google.android.flexbox;

public interface FlexDirection {

    int ROW = 0;
}
