/*
 * Lists the child conversations of one parent session, sending the intent's sessionId as parentId,
 * and loads the first 100 of them once on create. Tapping a row pulls the application id out of
 * the row's latest content and starts JoinEnterpriseApplyInfoActivity with that id, the session
 * id, the user session id and the gateway URL. The latest content is parsed as a JSON object whose
 * businessVariablesJson field is itself a JSON string holding joinId. No event listener is
 * registered here, so the list reloads only when the screen is created again.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.CompanyShenHeRecordListAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 单位审核会话(类型 12)：列出它下面的加入申请会话，点一行打开该申请的详情
 * (会话列表进来时已把 apply_user_type 设为 admin，详情里显示同意/拒绝)
 */
public class ShenHeRecordListActivity extends CommonActivity {

    private ListView listview_shenhe_record;
    private CompanyShenHeRecordListAdapter adapter;
    /**
     * The parent session id, sent as parentId in the list request.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.shenhe_record_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        sessionId = getIntent().getStringExtra("sessionId");
        setActionBarTitle(StringUtils.nullToString(getIntent().getStringExtra("sessionName")), R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new CompanyShenHeRecordListAdapter(this);
        listview_shenhe_record.setAdapter(adapter);
        listview_shenhe_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openApply((ImRecord) parent.getAdapter().getItem(position));
            }
        });
        getRecords();
    }

    private void getRecords() {
        Map<String, String> body = new LinkedMap();
        body.put("parentId", sessionId);
        Map<String, String> page = new LinkedMap();
        page.put("pageNum", "1");
        page.put("pageSize", "100");
        ImRecordRequestApi.getShenHeRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(body), page, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                // A failed or empty response leaves the list unchanged.
                if (response != null && response.isVaild() && response.getData() != null && response.getData().getList() != null) {
                    adapter.setList(response.getData().getList());
                }
            }
        });
    }

    /**
     * 最近消息是加入申请(briefTitle / businessVariablesJson.joinId)，按申请 id 打开详情
     */
    private void openApply(ImRecord record) {
        // A null row ends the tap without opening anything.
        if (record == null) {
            return;
        }
        String joinId = "";
        // Two levels of parsing: for example, content
        // {"businessVariablesJson":"{\"joinId\":\"7\"}"} gives joinId 7. Null or non-JSON content,
        // or a missing inner field, throws here, and the exception is swallowed.
        try {
            JSONObject content = new JSONObject(record.getLastestContent());
            joinId = new JSONObject(content.optString("businessVariablesJson")).optString("joinId");
        } catch (Exception e) {
        }
        // When no id can be read, the tap is ignored and no screen opens.
        if (StringUtils.isBlank(joinId)) {
            return;
        }
        Intent intent = StartActivityTools.getActivityIntent(this, "JoinEnterpriseApplyInfoActivity");
        intent.putExtra("applyId", joinId);
        intent.putExtra("sessionId", record.getSessionId());
        intent.putExtra("userSessionId", record.getUserSessionId());
        // The row's gateway is passed on as is, even when the record has none.
        intent.putExtra("messageGatewayUrl", record.getMessageGatewayUrl());
        startActivity(intent);
    }
}
