/*
 * Lists the child conversations under one parent session and opens the chat for the row that is
 * tapped. The intent's sessionId is sent as parentId, and getRecords runs on create and again
 * whenever the EventBus delivers a notification_childrecord_update_byusersessionid event.
 * Registration in onCreate is paired with unregistration in onDestroy. Each loaded record is
 * stamped and stored locally before the adapter list is replaced. The chat screen receives its
 * arguments through ExtraDataUtil under the key ChatActivity, not through intent extras.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.im.record.response.ImRecordDataResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordListItemBinding;
import com.cytalin.unificationroot.event.EventBusObject;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 公司会话(类型 15)：列出它下面的会话(会话名与已办结/未办结)，点一行打开该会话的聊天。
 * 业务会话(类型 9/17)由同名子类 BussinessRecordListActivity 以同样方式列出
 */
public class CompanyRecordListActivity extends CommonActivity {

    private ListView listview_company_record;
    /**
     * Anonymous data-binding adapter; each row's binding object is kept in the view's tag so
     * recycled rows skip inflation.
     */
    private MyBaseAdapter<ImRecord> adapter;
    /**
     * The parent session id, sent as parentId in every list request.
     */
    private String sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.company_record_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        sessionId = getIntent().getStringExtra("sessionId");
        // A missing sessionName extra becomes an empty title rather than null.
        setActionBarTitle(StringUtils.nullToString(getIntent().getStringExtra("sessionName")), R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MyBaseAdapter<ImRecord>(this) {
            @Override
            public View convertToView(int position, View convertView, ViewGroup parent) {
                CompanyShenheRecordListItemBinding binding;
                if (convertView == null) {
                    binding = CompanyShenheRecordListItemBinding.inflate(mInflater, parent, false);
                    convertView = binding.getRoot();
                    convertView.setTag(binding);
                } else {
                    binding = (CompanyShenheRecordListItemBinding) convertView.getTag();
                }
                ImRecord record = getItem(position);
                binding.setRecord(record);
                // Applies the bound record at once, so a recycled row never shows the previous
                // record's bound values; the fields set by hand below are written after this.
                binding.executePendingBindings();
                binding.timestamp.setText(StringUtils.nullToString(record.getLastestMessageTime()));
                binding.tvRecordLastMsg.setText(StringUtils.nullToString(record.getLastestContent()));
                String unread = StringUtils.nullToString(record.getUnreadCount());
                // The badge is hidden when the count is blank or exactly "0"; for example "3" is
                // shown with the text 3.
                binding.unreadMsgNumber.setVisibility(StringUtils.isBlank(unread) || "0".equals(unread) ? View.GONE : View.VISIBLE);
                binding.unreadMsgNumber.setText(unread);
                return convertView;
            }
        };
        listview_company_record.setAdapter(adapter);
        listview_company_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read back through the parent's adapter, and a null item ends the tap
                // without opening anything.
                ImRecord record = (ImRecord) parent.getAdapter().getItem(position);
                if (record == null) {
                    return;
                }
                Intent intent = StartActivityTools.getActivityIntent(CompanyRecordListActivity.this, "ChatActivity");
                // The chat arguments are stored before startActivity, so they are already in place
                // when the chat screen starts and reads them.
                ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", record.getUserSessionId());
                ExtraDataUtil.getInstance().put("ChatActivity", "businessType", "normal");
                startActivity(intent);
            }
        });
        // Registered before the first load, so a refresh event posted while the request is in
        // flight is not missed.
        EventBus.getDefault().register(this);
        getRecords();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 聊天界面关闭或办结后发出 notification_childrecord_update_byusersessionid，重新读取列表
     */
    public void onEventMainThread(EventBusObject busObject) {
        // Any other event type is ignored.
        if ("notification_childrecord_update_byusersessionid".equals(busObject.getType())) {
            getRecords();
        }
    }

    /**
     * 类型 9 由会话列表带来当前选中的公司(ExtraDataUtil，按本界面名)，选了某个公司时只列该公司的
     */
    private void getRecords() {
        Map<String, String> body = new LinkedMap();
        body.put("parentId", sessionId);
        // The lookup key is the runtime class name, so the BussinessRecordListActivity subclass
        // reads the entry stored under its own name and not this class's.
        CompanyEntity enterprise = (CompanyEntity) ExtraDataUtil.getInstance().get(getClass().getSimpleName(), "enterprise");
        // A null company, a blank id or the id "0" sends no enterpriseId, and the server then
        // returns every child conversation.
        if (enterprise != null && !StringUtils.isBlank(enterprise.getEnterpriseId()) && !"0".equals(enterprise.getEnterpriseId())) {
            body.put("enterpriseId", enterprise.getEnterpriseId());
        }
        Map<String, String> page = new LinkedMap();
        // Only the first page of up to 100 children is ever requested.
        page.put("pageNum", "1");
        page.put("pageSize", "100");
        ImRecordRequestApi.getCompanyRecordListByPage(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getMessageCenterGatewayUrl();
            }
        }, ImApplication.getAppImp().getHeader(), new JSONObject(body), page, new RequestListener<ImRecordDataResponse>() {
            @Override
            public void requestCallBack(ImRecordDataResponse response) {
                if (response != null && response.isVaild() && response.getData() != null && response.getData().getList() != null) {
                    // 聊天界面按 userSessionId 从本地读会话，故先存下(与会话列表一样标上当前用户与身份)
                    for (ImRecord record : response.getData().getList()) {
                        record.setLoginUserId(user.getUserId());
                        record.setLoginIdentityId(user.getMyCurrentIdentity());
                        // The record is keyed by its userSessionId, the same value the chat screen
                        // is given through ExtraDataUtil.
                        record.setKeyId(record.getUserSessionId());
                        LocalRecordService.getInstance(ImApplication.getAppImp().getApplication(), ImRecord.class).insert(record);
                    }
                    // On a failed or empty response the current list is kept as it is.
                    adapter.setList(response.getData().getList());
                }
            }
        });
    }
}
