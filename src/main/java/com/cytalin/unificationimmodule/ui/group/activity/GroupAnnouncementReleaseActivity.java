/*
 * Lets the user write and publish a group announcement. onCreate builds the action bar with a back
 * icon and a publish text, both handled by one click listener, and reads the group id and an
 * optional gateway URL from the intent. Publishing checks that text was entered and sends it with
 * the group id as a JSON body. onsuccess then closes the screen on a valid reply, or shows the
 * server's message or a fixed failure toast.
 */
package com.cytalin.unificationimmodule.ui.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 功能：群公告发布界面
 */
public class GroupAnnouncementReleaseActivity extends CommonActivity {

    private String groupid;
    private EditText content;
    /**
     * Optional gateway from the intent; when blank, the request uses the inherited user's gateway
     * URL instead.
     */
    private String messageGatewayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("编辑群公告", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, onclickListener);
        setTextViewVisibily("发布", R.id.right_text, onclickListener);
        content = (EditText) findViewById(R.id.et_view_content);

        groupid = getIntent().getStringExtra("groupId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreate passes
     * it for both action-bar items; it dispatches on the clicked view's id.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.left_icon) {
                finish();
            } else if (id == R.id.right_text) {
                editGroupAnnounce();
            }
        }
    };

    private void editGroupAnnounce() {
        String contentStr = content.getText().toString();
        // An empty field stops here with a toast, and no request is sent.
        if (StringUtils.isEmpty(contentStr)) {
            ToastUtil.showToast(this, "请输入公告内容");
            return;
        }
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        Map<String, String> bodyMap = new LinkedMap();
        bodyMap.put("announcement", contentStr);
        bodyMap.put("groupId", groupid);

        // The body becomes {"announcement": <text>, "groupId": <id>}, in insertion order because
        // LinkedMap keeps it.
        JSONObject paramsJson = new JSONObject(bodyMap);

        ImGroupRequestApi.editGroupAnnounce(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if (!StringUtils.isBlank(messageGatewayUrl)) {
                    return messageGatewayUrl;
                } else {
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, paramsJson, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                onsuccess(baseResponse);
            }
        });
    }

    /**
     * Handles every reply: a valid one closes the screen, an invalid one shows the server message,
     * and a null one shows the fixed failure text.
     */
    private void onsuccess(BaseResponse baseResponse) {
        if (baseResponse != null) {
            if (baseResponse.isVaild()) {
                finish();
            } else {
                ToastUtil.showToast(this, baseResponse.getMessage());
            }
        } else {
            ToastUtil.showToast(this, "发布群公告失败");
        }
        // Runs after each of the three branches, including after finish.
        UIHelper.hideDialogForLoading();
    }
}
