/*
 * Shows the raw scanned text passed in the codeStr extra, with a back icon that finishes the
 * activity and a "复制" action that puts the text on the system clipboard as plain text.
 */
package com.cytalin.commonunification.zbar.client;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.instantmessage.base.base.BaseActivity;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

/**
 * 扫码结果（不是网址、也不是本应用能识别的码时）：显示码的原文（额外参数 codeStr），可复制
 */
public class CaptureResultActivity extends BaseActivity {

    private String codeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_result_layout);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("扫描结果", R.id.title);
        // The value is kept in the field for the copy action and getCodeStr rather than re-read
        // from the intent.
        codeStr = StringUtils.nullToString(getIntent().getStringExtra("codeStr"));
        ((TextView) findViewById(R.id.tv_code_str)).setText(codeStr);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTextViewVisibily("复制", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled "text", and the success toast appears only if the clipboard
                // reports a primary clip afterwards.
                cm.setPrimaryClip(ClipData.newPlainText("text", codeStr));
                if (cm.hasPrimaryClip()) {
                    ToastUtil.showToast(CaptureResultActivity.this, "复制成功");
                }
            }
        });
    }

    public String getCodeStr() {
        return codeStr;
    }
}
