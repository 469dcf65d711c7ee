/*
 * Shows a centered dialog that confirms sharing content into a chat session, filled from a
 * caller-supplied map with the session name, member count, photo list, share title and
 * description. initView binds the views, fills them from the map, and then attaches the buttons.
 * Cancel closes through tipClose; Send closes through tipCloseAndReturn with the string "send".
 * The dialog is three quarters of DisplayUtil.widthPixels wide, and its height wraps its content.
 */
package com.cytalin.modulebridgelibrary.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.commonunification.utils.nineimage.NineImageLoading;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;

import java.util.List;
import java.util.Map;

public class ShareInAppDialog extends BaseDialog {

    private RoundImageView iv_group_avator;
    private TextView tv_group_name;
    private TextView tv_group_user_count;
    private TextView tv_share_title;
    private TextView tv_share_desc;
    private TextView tv_share_from;
    private TextView tv_send;
    private TextView tv_cancel;
    private RoundImageView iv_share_photo;

    /**
     * Keys read are sessionName, sessionCount, sessionPhoto (cast to List), shareTitle and
     * shareDesc; missing text keys pass through nullToString.
     */
    private Map<String, Object> dialogMap;


    public ShareInAppDialog(Context context, Map<String, Object> dialogMap) {
        super(context, R.layout.share_in_app_layout,
                R.style.unification_uilibrary_module_gray_bg_style_no_animation, Gravity.CENTER, false, false);
        // showData reads dialogMap during initView, so initView has to run after this assignment.
        this.dialogMap = dialogMap;


    }

    @Override
    public void initView(View contentView) {
        ViewBindUtil.bindViews(this, contentView);
        showData();
        setListener();
    }

    private void showData() {
        tv_group_name.setText(StringUtils.nullToString(dialogMap.get("sessionName")));
        // The member count is shown only when the value's nullToString form is not blank. For
        // example, 12 renders "(12人)", while a missing key hides the view.
        if (!StringUtils.isBlank(StringUtils.nullToString(dialogMap.get("sessionCount")))) {
            tv_group_user_count.setText("(" + dialogMap.get("sessionCount") + "人)");
            tv_group_user_count.setVisibility(View.VISIBLE);
        } else {
            tv_group_user_count.setVisibility(View.GONE);
        }

        // The raw list is handed to NineImageLoading to draw the avatar; a value that is not a
        // List makes this cast throw ClassCastException.
        List photoUrlList = (List) dialogMap.get("sessionPhoto");
        new NineImageLoading(iv_group_avator, photoUrlList);

        tv_share_title.setText(StringUtils.nullToString(dialogMap.get("shareTitle")));
        tv_share_desc.setText(StringUtils.nullToString(dialogMap.get("shareDesc")));


        // The app key "QHXYL" picks a different logo; every other key uses the default logo.
        if ("QHXYL".equals(ModuleBridgeAppImp.getAppImp().getCurrentAppKey())) {
            iv_share_photo.setImageResource(R.drawable.qh_xiaoyou_logo);
        } else {
            iv_share_photo.setImageResource(R.drawable.logo);
        }

        // The source line is "来自" followed directly by the application name.
        tv_share_from.setText("来自" + ModuleBridgeAppImp.getAppImp().getApplicationName());

    }

    private void setListener() {
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInAppDialog.this.tipClose();
            }
        }, null));

        tv_send.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "send" is the value returned to the caller; Cancel returns nothing.
                ShareInAppDialog.this.tipCloseAndReturn("send");
            }
        }, null));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The int cast truncates: a width of 1080 pixels gives 810, and 1081 gives 810 as well.
        lp.width = (int) (DisplayUtil.widthPixels * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return lp;
    }


}
