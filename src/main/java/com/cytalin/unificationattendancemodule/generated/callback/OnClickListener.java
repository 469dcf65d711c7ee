/*
 * Passes each View click to the shared Listener together with the id given at construction, so a
 * single listener can serve many views and tell them apart.
 */
package com.cytalin.unificationattendancemodule.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    /**
     * Fixed per instance; handed back unchanged with every click.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    // Callback Listener
    public interface Listener {
        void _internalCallbackOnClick(int id, android.view.View v);
    }
}
