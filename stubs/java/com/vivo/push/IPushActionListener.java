// Stand-in for vivo push's IPushActionListener (com.vivo.push), a vendor push service that is not rebuilt.
package com.vivo.push;

public interface IPushActionListener {

    /** 0 is success; any other value is an error code. */
    void onStateChanged(int state);
}
