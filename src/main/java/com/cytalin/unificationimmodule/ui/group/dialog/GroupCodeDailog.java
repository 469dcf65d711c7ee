/*
 * Shows a centered dialog with a group's name and a QR code whose payload is a small JSON object
 * holding the group id and the type "group". The constructor only stores the id and name. The
 * initView override binds the views and then calls setData, which asks the image loader for a
 * logo. Both loader callbacks end in a QR code, built without a logo on failure and with a cropped
 * logo on success. getParams sizes the window from the screen dimensions.
 */
package com.cytalin.unificationimmodule.ui.group.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.EncodingUtil;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class GroupCodeDailog extends BaseDialog {
    /**
     * Encoded into the QR payload; it is never shown as text.
     */
    private String groupId;
    private String groupName;
    private ImageView iv_photo;
    private ImageView iv_rw_code;
    private TextView tv_name;


    /**
     * Views are not touched here, because they only exist once initView has bound them.
     */
    public GroupCodeDailog(Context context, String groupId, String groupName) {
        super(context, R.layout.user_code_dialog, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.CENTER, false, true);

        this.groupId = groupId;
        this.groupName = groupName;
    }


    private void setData() {
        tv_name.setText(groupName);

        ImageLoader.getInstance().displayImage("", iv_photo, ImApplication.
                userLogoDisplayImgOption, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                try {
                    // Builds the payload, for example {"groupId":"g1","type":"group"}; both
                    // callbacks build the same map.
                    Map mapData = new LinkedMap();
                    mapData.put("groupId", groupId);
                    mapData.put("type", "group");
                    String json = new JSONObject(mapData).toString();
                    // With no logo bitmap, the code is drawn plain; 700 is the same size argument
                    // used in the logo path.
                    Bitmap qrCodeBitmap = EncodingUtil.createQRCode(null, json, 700);

                    iv_rw_code.setImageBitmap(qrCodeBitmap);
                } catch (WriterException e) {
                    // On an encoding failure the QR view keeps whatever image it had, and the
                    // error is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                super.onLoadingComplete(imageUri, view, bitmap);
                if (bitmap == null) { // 空地址时也算完成但没有图，按无 logo 生成
                    // Reroutes to the plain-code path; the null reason is only handed to the super
                    // call there.
                    onLoadingFailed(imageUri, view, null);
                    return;
                }
                try {
                    Map mapData = new LinkedMap();
                    mapData.put("groupId", groupId);
                    mapData.put("type", "group");
                    String json = new JSONObject(mapData).toString();
                    // This crops rather than scales, taking at most the top-left 100x100 region;
                    // for example, a 240x80 logo becomes a 100x80 piece starting at (0,0).
                    int product_width = (bitmap.getWidth() >= 100 ? 100 : bitmap.getWidth());
                    int product_height = (bitmap.getHeight() >= 100 ? 100 : bitmap.getHeight());
                    Bitmap productBitmap = Bitmap.createBitmap(bitmap, 0, 0, product_width, product_height);

                    Bitmap qrCodeBitmap = EncodingUtil.createQRCode(productBitmap, json, 700);

                    iv_rw_code.setImageBitmap(qrCodeBitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void initView(View view) {
        // Binding must come first, since setData dereferences tv_name, iv_photo and iv_rw_code.
        ViewBindUtil.bindViews(this, view);
        setData();
    }

    @Override
    public WindowManager.LayoutParams getParams() {

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080x1920 screen gives a 756-wide, 960-tall dialog.
        params.width = (int) (DisplayUtil.widthPixels * 0.7);
        params.height = (int) (DisplayUtil.heightPixels * 0.5);
        return params;
    }
}
