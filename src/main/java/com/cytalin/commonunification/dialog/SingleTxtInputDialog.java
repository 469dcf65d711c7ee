/*
 * Centered dialog with a title and one EditText. The constructor stores the title, the hint and an
 * INPUT_* code, and the optional setDefaultText pre-fills the field. initView applies all of
 * these, then wires cancel to tipClose and confirm to tipCloseAndReturn with the field's text.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

/**
 * 单行文字输入，确定后返回输入的文字（去掉首尾空格，可能为空串，由调用方检查）
 */
public class SingleTxtInputDialog extends BaseDialog {

    /**
     * 输入类型：1 文字、2 数字、3 手机号、4 密码
     */
    public static final String INPUT_TEXT = "1";
    public static final String INPUT_NUMBER = "2";
    public static final String INPUT_PHONE = "3";
    public static final String INPUT_PASSWORD = "4";

    private TextView tv_title;
    private EditText et_input;
    private TextView tv_cancel;
    private TextView tv_sure;

    private String title;
    private String hint;
    /**
     * Compared with equals against the INPUT_* constants. A null or unknown value falls back to
     * plain text.
     */
    private String inputType;
    private String defaultText;

    /**
     * @param title     标题
     * @param hint      输入框提示
     * @param inputType 输入类型，见 INPUT_*
     */
    public SingleTxtInputDialog(Context context, String title, String hint, String inputType) {
        super(context, R.layout.single_txt_input_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, true, true);
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
    }

    /**
     * 输入框的初始文字
     */
    public SingleTxtInputDialog setDefaultText(String defaultText) {
        // The value is read only in initView, so it takes effect only when set before initView
        // runs. Returning this lets the call be chained after the constructor.
        this.defaultText = defaultText;
        return this;
    }

    @Override
    public void initView(View view) {
        ViewBindUtil.bindViews(this, view);
        tv_title.setText(title == null ? "" : title);
        et_input.setHint(hint == null ? "" : hint);
        if (INPUT_NUMBER.equals(inputType)) {
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (INPUT_PHONE.equals(inputType)) {
            et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (INPUT_PASSWORD.equals(inputType)) {
            // The password variation bits only mean something when combined with the text class,
            // so both are set.
            et_input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            et_input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (defaultText != null) {
            et_input.setText(defaultText);
            // Puts the cursor after the pre-filled text so typing appends to it. For example,
            // "abc" puts the cursor at index 3.
            et_input.setSelection(defaultText.length());
        }
        // Requests focus so the field is the active input when the dialog appears.
        et_input.requestFocus();
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
        tv_sure.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim drops outer spaces, so "  ab " returns "ab" and a field of only spaces
                // returns an empty string.
                tipCloseAndReturn(et_input.getText().toString().trim());
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 屏幕宽度的 80%
        attributes.width = (int) (DisplayUtil.widthPixels * 0.8);
        // A widthPixels of 0 would give a width of 0, so any non-positive result falls back to
        // MATCH_PARENT. With 1080 pixels the width is 864.
        if (attributes.width <= 0) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
