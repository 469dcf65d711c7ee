/*
 * Shows a bottom sheet of share targets and runs a chain of asynchronous steps for whichever
 * target is tapped. getShareConfig asks the server for share templates; its callback calls
 * replaceData, which fills the template placeholders and writes the results into shareMap.
 * saveShareData then posts the whole shareMap and gets back a share id, and shareToWX builds the
 * share URLs from that id and sends them to the clipboard, an in-app user picker, SMS or WeChat.
 * Each step starts only from the previous step's callback, and all of them read and modify the
 * same shareMap and user fields.
 */
package com.cytalin.commonunification.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 微信分享对话框
 */
public class WXshareDialog extends BaseDialog {

    /**
     * These views are assigned only through ViewBindUtil.bindViews in initView, and setListener
     * dereferences them, so setListener must run after that call.
     */
    private ImageView iv_app_logo;
    private TextView tv_share_hint;
    private TextView tv_app_name;
    private LinearLayout linear_moments;
    private LinearLayout linear_weixin;
    private LinearLayout linear_collect;
    private LinearLayout linear_copy_share_url;
    private LinearLayout linear_share_message;
    private LinearLayout linear_share_in_app;

    private TextView tv_cancel;

    /**
     * The caller's map, kept by reference: it supplies placeholder values (keywordValue, title,
     * enterpriseName, userName, menuId, instantRoute, enterpriseId), and replaceData writes the
     * filled texts and avatar URL back into it, so the caller's instance sees those additions too.
     */
    private Map<String, String> shareMap;
    /**
     * Code that selects the hint text, the placeholder set and the URL shape; per the inline
     * comments "0" invites users, "1" app business, "2" task, "3" organization, "4" person, "5"
     * created business, "6" help, "7" enterprise customer. A blank value disables every share
     * action.
     */
    private String shareType;
    /**
     * Loaded once at construction for the current user id; its real name, avatar, current identity
     * and user id are read throughout the share chain.
     */
    private DbUser user;

    public WXshareDialog(Context context, Map<String, String> shareMap, String shareType) {
        // Uses the share layout, anchored to the bottom of the screen.
        super(context, R.layout.wx_share_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style,
                Gravity.BOTTOM, false, true);
        this.shareMap = shareMap;
        this.shareType = shareType;
        user = DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).getUser(CommonApplication.getAppImp().getUserId());
    }

    @Override
    public void initView(View view) {
        // Views must be bound before setListener touches them.
        ViewBindUtil.bindViews(this, view);
        setListener();
    }

    private void setListener() {
        // Only types "0" and "3" show a hint line; type "3" names the organization from shareMap's
        // enterpriseName.
        if ("0".equals(shareType)) {
            tv_share_hint.setVisibility(View.VISIBLE);
            tv_share_hint.setText("通过以下方式，邀请成员下载" + CommonApplication.getAppImp().getApplicationName());
        } else if ("3".equals(shareType)) {
            tv_share_hint.setVisibility(View.VISIBLE);
            tv_share_hint.setText("通过以下方式，邀请成员加入" + shareMap.get("enterpriseName"));
        } else {
            tv_share_hint.setVisibility(View.GONE);

        }
        // The app key "QHXYL" gets its own logo; every other key uses the default logo.
        if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            iv_app_logo.setImageResource(R.drawable.qh_xiaoyou_logo);
        } else {
            iv_app_logo.setImageResource(R.drawable.logo);
        }
        tv_app_name.setText(CommonApplication.getAppImp().getApplicationName());

        // Each target passes a scene code to getShareConfig: 0, 1 and 2 are handed to WeChat as
        // its scene value, while 10000 (copy), 10001 (in-app) and 10002 (SMS) are local codes that
        // shareToWX handles itself.
        linear_share_in_app.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(10001);
            }
        }, null));

        linear_weixin.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(0);
            }
        }, null));

        linear_moments.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(1);
            }
        }, null));

        linear_collect.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(2);
            }
        }, null));

        linear_copy_share_url.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(10000);
            }
        }, null));

        linear_share_message.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareConfig(10002);
            }
        }, null));

        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        }, null));
    }

    /**
     * First step of the chain; scene is carried unchanged through every later callback.
     */
    private void getShareConfig(final int scene) {
        // Stops before any network call when no share type was given.
        if (StringUtils.isBlank(shareType)) {
            ToastUtil.showToast(mContext, "功能暂未开通");
            return;
        }

        // This request goes out with an empty header map, whereas saveShareData uses the
        // application header.
        Map<String, String> header = new LinkedMap();
        Map<String, String> params = new LinkedMap();
        params.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
        params.put("shareType", shareType);

        if ("3".equals(shareType)) {//分享组织架构时,组织类型不同分享的数据不一样，需要组织类型的字段
            // The company cache key is enterpriseId joined directly with the user id, e.g.
            // enterpriseId "42" and user id "u7" give "427"-style keys like "42u7"; the category
            // is added only when that record exists and is non-blank.
            CompanyEntity companyEntity = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(shareMap.get("enterpriseId") + user.getUserId());
            if (companyEntity != null && !StringUtils.isBlank(companyEntity.getEnterpriseCategory())) {
                params.put("enterpriseCategory", companyEntity.getEnterpriseCategory());
            }
        }

        RegisterRequestApi.getShareConfigData(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> response) {
                // An invalid or empty response ends the chain silently, and the dialog stays open.
                if (response != null && response.isVaild()) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        replaceData(response, scene);
                    }
                }
            }
        });
    }

    /**
     * Fills the server templates with local values, stores them in shareMap, then continues to
     * saveShareData.
     */
    private void replaceData(BaseResponse<Map<String, String>, String> response, final int scene) {
        if (response != null && response.isVaild()) {
            if (response.getData() != null && !response.getData().isEmpty()) {
                // Server templates contain placeholders such as {userName} or {taskTitle} that the
                // branches below substitute by plain text replacement.
                String shareContent = response.getData().get("shareTitle");
                String shareDescription = response.getData().get("shareDescribe");
                String shareMsmContent = response.getData().get("shareMsmContent");
                if ("1".equals(shareType)) {//分享应用业务
                    shareContent = shareContent.replace("{unitKeyWord}", shareMap.get("keywordValue"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName()).replace("{unitKeyWord}", shareMap.get("keywordValue"));
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{unitKeyWord}", shareMap.get("keywordValue"));
                } else if ("2".equals(shareType)) {//分享任务
                    // Example for type "2": with title "Weekly report", a shareTitle of "Task
                    // {taskTitle}" becomes "Task Weekly report".
                    shareContent = shareContent.replace("{taskTitle}", shareMap.get("title"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName());
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{taskTitle}", shareMap.get("title"));
                } else if ("3".equals(shareType)) {//分享组织
                    // Type "3" leaves the description template unchanged and fills only the title
                    // and message.
                    shareContent = shareContent.replace("{userName}", user.getUserRealName()).replace("{enterpriseName}", shareMap.get("enterpriseName"));
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{enterpriseName}", shareMap.get("enterpriseName"));
                } else if ("4".equals(shareType)) {//分享人员
                    shareContent = shareContent.replace("{shareUserName}", shareMap.get("userName"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName()).replace("{shareUserName}", shareMap.get("userName"));
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{shareUserName}", shareMap.get("userName"));
                } else if ("5".equals(shareType)) {//分享创建
                    shareContent = shareContent.replace("{unitKeyWord}", shareMap.get("keywordValue"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName()).replace("{unitKeyWord}", shareMap.get("keywordValue"));
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{unitKeyWord}", shareMap.get("keywordValue"));
                    // Type "5" copies menuId into businessId before shareMap is serialized and
                    // sent to the server.
                    shareMap.put("businessId", shareMap.get("menuId"));
                } else if ("6".equals(shareType)) {//分享帮助
                    shareContent = shareContent.replace("{helpTitle}", shareMap.get("keywordValue"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName()).replace("{helpTitle}", shareMap.get("keywordValue"));
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName()).replace("{helpTitle}", shareMap.get("keywordValue"));
                } else if ("7".equals(shareType)) {//分享企业客户
                    shareContent = shareContent.replace("{enterpriseName}", shareMap.get("enterpriseName"));
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName()).replace("{enterpriseName}", shareMap.get("enterpriseName"));
                    // Type "7" substitutes only the enterprise name into the SMS text.
                    shareMsmContent = shareMsmContent.replace("{enterpriseName}", shareMap.get("enterpriseName"));
                } else if ("0".equals(shareType)) {//邀请用户
                    shareContent = shareContent.replace("{userName}", user.getUserRealName());
                    shareDescription = shareDescription.replace("{userName}", user.getUserRealName());
                    shareMsmContent = shareMsmContent.replace("{userName}", user.getUserRealName());
                }

                // The same filled texts are stored under both share* and wxShow* keys; shareToWX
                // reads the wxShow* keys for the WeChat title and description.
                shareMap.put("shareContent", shareContent);
                shareMap.put("shareDescription", shareDescription);
                shareMap.put("wxShowTitle", shareContent);
                shareMap.put("wxShowDesc", shareDescription);
                shareMap.put("shareMsmContent", shareMsmContent);
                shareMap.put("photo", RegisterRequestApi.getUserAvatorUrl(user.getUserAvator()));

                // The raw config map is passed on because shareToWX needs its shareUrl,
                // shareMsmUrl and shareLogo entries.
                saveShareData(response.getData(), scene);
            }
        }
    }

    /**
     * Posts the filled shareMap to the server; the id returned by the server identifies this share
     * in the URLs built later.
     */
    private void saveShareData(final Map<String, String> configMap, final int scene) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        // shareMap goes out as a single JSON string inside the shareData field, so every key added
        // by replaceData is included.
        params.put("shareData", new Gson().toJson(shareMap));
        params.put("shareType", shareType);
        RegisterRequestApi.saveShareData(header, new JSONObject(params), new RequestListener<BaseResponse<String, String>>() {
            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                // A failed save ends the chain and the dialog stays open; on success the returned
                // data is the share id.
                if (response != null && response.isVaild()) {
                    shareToWX(configMap, response.getData(), scene);
                }
            }
        });
    }

    /**
     * Builds a web URL and an SMS URL from the config bases and the share id, then dispatches on
     * scene.
     */
    private void shareToWX(Map<String, String> configMap, final String shareId, final int scene) {
        String shareUrlHead = configMap.get("shareUrl");
        String shareUrlMsm = configMap.get("shareMsmUrl");

        //除以下应用外，其他应用使用固定的分享地址
        if (!"JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey()) &&
                !"QHWX".equals(CommonApplication.getAppImp().getCurrentAppKey()) &&
                !"QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
            shareUrlHead = "https://share.example/outer/qh/share";
            shareUrlMsm = "https://share.example/browser/qh/share";
        }

        String shareContentUrl;
        String shareContentUrlMsm;
        if ("5".equals(shareType)) {//分享创建的业务
            shareContentUrl = shareUrlHead + "/" + shareMap.get("instantRoute") + "/" + shareMap.get("menuId") + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
            shareContentUrlMsm = shareUrlMsm + "/" + shareMap.get("instantRoute") + "/" + shareMap.get("menuId") + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
        } else if ("7".equals(shareType)) {//分享企业客户
            shareContentUrl = shareUrlHead + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
            shareContentUrlMsm = shareUrlMsm + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
        } else if ("1".equals(shareType)) {//分享应用业务
            shareContentUrl = shareUrlHead + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
            shareContentUrlMsm = shareUrlMsm + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
        } else if ("3".equals(shareType)) {//分享组织架构
            shareContentUrl = shareUrlHead + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
            shareContentUrlMsm = shareUrlMsm + "/" + user.getMyCurrentIdentity() + "?id=" + shareId;
        } else {
            shareContentUrl = shareUrlHead + "?id=" + shareId;
            shareContentUrlMsm = shareUrlMsm + "?id=" + shareId;
        }
        // The copy target puts the web URL on the clipboard, not the SMS URL.
        if (scene == 10000) {//复制
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", shareContentUrl);
            cm.setPrimaryClip(mClipData);
            // The success toast appears only when the clipboard then reports a primary clip.
            if (cm.hasPrimaryClip()) {
                ToastUtil.showToast(mContext, "复制成功");
            }
        } else if (scene == 10001) {//应用内分享
            Intent pickUserIntent = StartActivityTools.getActivityIntent(mContext, "PickUserListActivity");
            pickUserIntent.putExtra("clearFlag", true);
            pickUserIntent.putExtra("selectedEditFlag", true);
            // The cast requires the runtime map to be Serializable, because the whole shareMap
            // travels to the picker screen.
            pickUserIntent.putExtra("shareDataMap", (Serializable) shareMap);
            // The picker starts only for types "1" to "5", each with its own business and
            // operation type; for the other types the intent is built but never started.
            if ("1".equals(shareType)) {
                pickUserIntent.putExtra("bussinessType", "share_business_in_app");
                pickUserIntent.putExtra("operType", "identity");
                mContext.startActivity(pickUserIntent);
            } else if ("2".equals(shareType)) {
                pickUserIntent.putExtra("operType", "identity");
                pickUserIntent.putExtra("bussinessType", "share_task_in_app");
                mContext.startActivity(pickUserIntent);
            } else if ("3".equals(shareType)) {
                pickUserIntent.putExtra("bussinessType", "share_company_organ_in_app");
                pickUserIntent.putExtra("operType", "normal");
                mContext.startActivity(pickUserIntent);
            } else if ("4".equals(shareType)) {
                pickUserIntent.putExtra("bussinessType", "share_user_card_in_app");
                pickUserIntent.putExtra("operType", "normal");
                mContext.startActivity(pickUserIntent);
            } else if ("5".equals(shareType)) {
                pickUserIntent.putExtra("bussinessType", "share_business_create_data_in_app");
                pickUserIntent.putExtra("operType", "identity");
                mContext.startActivity(pickUserIntent);
            }
        } else if (scene == 10002) {//短信分享
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            // The SMS body is the filled message text followed directly by the SMS URL, with no
            // separator.
            sendIntent.putExtra("sms_body", shareMap.get("shareMsmContent") + shareContentUrlMsm);
            mContext.startActivity(sendIntent);
        } else {
            // Both a missing API object and an uninstalled client end in the same toast, and the
            // dialog then closes below.
            if (WXApiUtils.getInstance(mContext).getWXapi() == null) {
                ToastUtil.showToast(mContext, "无法打开微信客户端");
            } else {
                if (WXApiUtils.getInstance(mContext).getWXapi().isWXAppInstalled()) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareContentUrl;
                    // The title and description come from the wxShow* keys written by replaceData.
                    final WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareMap.get("wxShowTitle");
                    msg.description = shareMap.get("wxShowDesc");
                    // The logo is loaded without blocking the calling thread; the request is sent
                    // once it has loaded or failed.
                    ImageLoader.getInstance().loadImage(configMap.get("shareLogo"), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            sendWebpageToWX(msg, loadedImage, scene);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            sendWebpageToWX(msg, null, scene);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            sendWebpageToWX(msg, null, scene);
                        }
                    });
                    // Returns early so the dialog is not closed yet; sendWebpageToWX closes it
                    // after the request has been sent.
                    return;
                } else {
                    ToastUtil.showToast(mContext, "无法打开微信客户端");
                }
            }
        }

        // The remaining paths close the dialog here, including the toast paths where nothing was
        // shared.
        tipClose();
    }

    /**
     * Final WeChat step, reached from every image loader outcome; a failed or cancelled logo load
     * arrives with a null bitmap and the message is sent without a thumbnail.
     */
    private void sendWebpageToWX(WXMediaMessage msg, Bitmap bmp, int scene) {
        if (bmp != null) {
            msg.setThumbImage(bmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current millisecond count, so separate
        // shares get different ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Scene here is 0, 1 or 2, passed straight through from the tapped target.
        req.scene = scene;

        // If the SDK rejects the message, a toast is shown and the dialog stays open.
        if (!req.checkArgs()) {
            ToastUtil.showToast(mContext, "分享的内容不符合要求");
            return;
        }
        WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);
        tipClose();
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond count as the transaction.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The sheet spans the full screen width and is only as tall as its content.
        attributes.width = DisplayUtil.widthPixels * 1;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }
}
