package com.cytalin.unificationappmodule.ui.htmlapp.activity;

/**
 * MyWebViewActivity shown as a dialog (dialog theme in the manifest): the scan screen opens a
 * business component's H5 page here with showDialogFlag true, which hides the native title bar.
 */
public class MyWebViewDialogActivity extends MyWebViewActivity {
}
