/*
 * Shows which members signed in on one day and which did not. The day and an optional group id
 * come from the launching intent, with the day defaulting to today. getDayTrack calls the
 * day-statistics API through the business gateway and fills the signed list adapter, the count
 * texts and the not-signed view from the response. The date picker and the net status view's
 * reload both rerun getDayTrack with the current currentDay. Tapping a signed member opens
 * PersonTrackDetailActivity for that member and the month of currentDay.
 */
package com.cytalin.unificationattendancemodule.ui.sign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.DayStatisticsResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.sign.adapter.TrackMemberListAdapter;
import com.cytalin.unificationattendancemodule.ui.view.TrackListNoSignView;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 团队签到足迹：某日（默认今天）已签到的成员和未签到的成员，点成员看他当月的签到记录
 */
public class KaoQinGroupTrackMainActivity extends CommonActivity {

    private TextView tv_select_day;
    private TextView tv_track_count;
    private TextView tv_nosign_title;
    private ListView listview_track_member;
    private FrameLayout frame_nosign;
    private NetStatusView net_status_view;

    private TrackMemberListAdapter memberListAdapter;
    private TrackListNoSignView trackListNoSignView;
    /**
     * Read by every request and by the member click, which takes substring(0, 7) of it, so it must
     * be at least seven characters long.
     */
    private String currentDay;
    /**
     * Optional; when blank, the request carries no group filter.
     */
    private String attendgroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.kaoqin_group_track_main);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("签到足迹", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));
        // The intent extras "currentDay" and "attendgroupId" are the contract with callers; a
        // blank day falls back to today.
        currentDay = getIntent().getStringExtra("currentDay");
        if (StringUtils.isBlank(currentDay)) {
            currentDay = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        }
        attendgroupId = getIntent().getStringExtra("attendgroupId");

        memberListAdapter = new TrackMemberListAdapter(this);
        listview_track_member.setAdapter(memberListAdapter);
        listview_track_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TrackByTeamDataEntity.SigninList item = memberListAdapter.getItem(position);
                Intent intent = new Intent(KaoQinGroupTrackMainActivity.this, PersonTrackDetailActivity.class);
                intent.putExtra("memberId", item.memberId);
                // The month is the first seven characters of currentDay, so a yyyy-MM-dd day gives
                // yyyy-MM; the full day is passed as well.
                intent.putExtra("markMonth", currentDay.substring(0, 7));
                intent.putExtra("title", StringUtils.nullToString(item.memberName) + "的签到");
                intent.putExtra("currentDay", currentDay);
                intent.putExtra("memberName", item.memberName);
                intent.putExtra("memberPhoto", item.memberPhoto);
                startActivity(intent);
            }
        });
        trackListNoSignView = new TrackListNoSignView(this);
        frame_nosign.addView(trackListNoSignView);

        tv_select_day.setText(currentDay);
        tv_select_day.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSelectDateDialog dialog = new NewSelectDateDialog(KaoQinGroupTrackMainActivity.this, "选择日期");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        // The picked value replaces currentDay and a new request runs at once, so
                        // the label and the list follow the chosen day.
                        currentDay = o.toString();
                        tv_select_day.setText(currentDay);
                        getDayTrack();
                    }
                });
            }
        }, null));
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getDayTrack();
            }
        });
        getDayTrack();
    }

    /**
     * Sets the loading state, then sends strDate and, only when a group id is present,
     * attendgroupId; LinkedMap keeps that insertion order.
     */
    private void getDayTrack() {
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> body = new LinkedMap();
        body.put("strDate", currentDay);
        if (!StringUtils.isBlank(attendgroupId)) {
            body.put("attendgroupId", attendgroupId);
        }
        AttendanceRequestApi.getDayStatistics(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, AttendanceApplication.getAppImp().getHeader(), body, new RequestListener<DayStatisticsResponse>() {
            @Override
            public void requestCallBack(DayStatisticsResponse response) {
                // A null response, an invalid flag or missing data shows the failure state and
                // leaves the previous list and counts on screen.
                if (response != null && response.isVaild() && response.getData() != null) {
                    DayStatisticsDataEntity data = response.getData();
                    memberListAdapter.setSignins(data.signinList);
                    // A null not-signed list counts as zero. The signed count is read back from
                    // the adapter after setSignins, so it matches what the list shows.
                    int noSign = data.noSigninList == null ? 0 : data.noSigninList.size();
                    tv_track_count.setText("已签到" + memberListAdapter.getCount() + "人，未签到" + noSign + "人");
                    tv_nosign_title.setText("未签到（" + noSign + "人）");
                    // The not-signed view is given the day before its members.
                    trackListNoSignView.setdate(currentDay);
                    trackListNoSignView.addDatas(data.noSigninList);
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }
}
