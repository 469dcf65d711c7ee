// Stand-in for the Baidu Location SDK's BDAbstractLocationListener (com.baidu.location), a vendor location service that is not rebuilt.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
