/*
 * Collects a board name and description and posts them to create a board. The desk id from the
 * intent is added to the body only when it is non-blank. The organization label comes from the
 * locally stored identity that matches the user's current identity id. Validation runs before any
 * request. While the request runs a loading dialog is shown; on success the new board's detail
 * opens, RESULT_OK is set and this screen closes.
 */
package com.cytalin.unificationxietongmodule.ui.board.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.response.BoardInfoResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 创建工作板：名称（必填，20 字以内）和描述，放在打开方传来的桌面（deskId）上，建在当前身份的组织下
 */
public class CreateBoardActivity extends CommonActivity {

    private EditText edit_board_name;
    private EditText edit_board_desc;
    private TextView tv_board_organ;
    /**
     * Comes from the "deskId" intent extra and is null when the extra was not passed.
     */
    private String deskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.create_board_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("创建工作板", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        deskId = getIntent().getStringExtra("deskId");
        // With no user, or no stored identity for the current id, the organization label stays
        // empty.
        DbIdentityEntity identity = user == null ? null : DbIdentityService.getInstance(XietongApplication.getAppImp().getApplication(),
                DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
        tv_board_organ.setText(identity == null ? "" : "所属组织：" + StringUtils.nullToString(identity.getOrganName()));
        findViewById(R.id.tv_create_board).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createBoard();
            }
        }, null));
    }

    private void createBoard() {
        // The name is trimmed first, so spaces alone count as blank and surrounding spaces don't
        // count toward the limit.
        String name = edit_board_name.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            ToastUtil.showToast(this, "请输入工作板名称");
            return;
        }
        // length counts UTF-16 units: a name of 20 CJK characters passes and 21 is rejected.
        if (name.length() > 20) {
            ToastUtil.showToast(this, "工作板名称不能超过20个字");
            return;
        }
        // LinkedMap keeps the insertion order of the keys in the JSON body.
        Map<String, String> body = new LinkedMap();
        body.put("boardName", name);
        // The description is optional; an empty string is sent when it is left blank.
        body.put("boardDesc", edit_board_desc.getText().toString().trim());
        if (!StringUtils.isBlank(deskId)) {
            body.put("deskId", deskId);
        }
        UIHelper.showDialogForLoading(this, null, false);
        BoardRequestApi.createBoard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, XietongApplication.getAppImp().getHeader(), new JSONObject(body), new RequestListener<BoardInfoResponse>() {
            @Override
            public void requestCallBack(BoardInfoResponse response) {
                // The dialog shown before the request is hidden first, whatever the outcome.
                UIHelper.hideDialogForLoading();
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(CreateBoardActivity.this, "创建成功");
                    if (response.getData() != null) {
                        // The detail is opened before finish, so it takes this screen's place.
                        // Without data in the response the screen only closes.
                        BoardDetailActivity.open(CreateBoardActivity.this, response.getData().getBoardId());
                    }
                    // Lets the caller see through its activity result that a board was created.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A null response shows the generic "创建失败"; otherwise the server's message is
                    // shown.
                    ToastUtil.showToast(CreateBoardActivity.this, response == null ? "创建失败" : response.getMessage());
                }
            }
        });
    }
}
