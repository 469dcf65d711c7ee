/*
 * Permission name constants for the app's push-related components; all but RECEIVE share the
 * application id as their prefix.
 */
package com.cytalin.unificationmain;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.cytalin.jubaiquan.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.cytalin.jubaiquan.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.cytalin.jubaiquan.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.cytalin.jubaiquan.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.cytalin.jubaiquan.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.cytalin.jubaiquan.permission.PUSH_WRITE_PROVIDER";

    /**
     * RECEIVE uses a different package prefix from the other permissions.
     */
    public static final String RECEIVE = "com.google.android.cdm.permission.RECEIVE";
  }
}
