/*
 * Shows a monthly ranking of attendance-group members, requested through
 * AttendanceRequestApi.getRankOver and sorted by average working hours according to its header
 * text. onViewCreated binds the views, loads the current user, attaches a year-month picker and
 * the reload action, then sends the first request. getDiligentList builds each request from
 * selectDate and keyid. Its callback routes the response to onsuccess, which repopulates the
 * shared adapter and sets the NetStatusView state. Only a confirmed month or a reload sends a
 * later request.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.SelectYearMonthDateDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.response.RankDataResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter.MemberRankListAdapter;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.LeftTxtRightIconView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class DiligentFragment extends BaseKaoQinFragment  {
    /**
     * Month the ranking is requested for. It starts as the current month in yyyy-MM form, is
     * replaced by the year-month picker, and is sent as strMonth.
     */
    private String selectDate;
    private View rootView;
    private LeftTxtRightIconView select_time_rank;
    private ListView listview;
    private NetStatusView net_status_view;
    private MemberRankListAdapter adapter;
    private TextView tv_paixu;
    /**
     * Current user read in onViewCreated. Its gateway URL becomes the server address of each
     * request, so requests depend on this field having been set first.
     */
    private DbUser user;

    public DiligentFragment() {
        // Defaults to all attendance groups, a fixed title and the current month.
        this(ATTEND_GROUP_ALL, "勤奋榜", CalendarUtil.getCurrentDate("yyyy-MM"));
    }

    public DiligentFragment(String keyid, String title, String selectDate) {
        // keyid and title go to the base class; keyid later picks the group filter and title is
        // what getTitle returns.
        super(keyid, title);
        this.selectDate = selectDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is reused on later view creations, while everything in
        // onViewCreated, including the first request, runs again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Populates the view fields, which every following statement reads.
        ViewBindUtil.bindViews(this, view);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        select_time_rank.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is toggled on opening, reset to false when a month is
                // confirmed, and toggled back when the dialog is closed by touching outside it.
                select_time_rank.setSelected(!select_time_rank.isSelected());
                SelectYearMonthDateDialog selectYearMonthDateDialog = new SelectYearMonthDateDialog(getActivity(), "选择时间");
                selectYearMonthDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        select_time_rank.setSelected(false);
                        // The picker's result is stored as text, shown on the selector and sent
                        // straight away as a new month request.
                        selectDate = o.toString();
                        select_time_rank.setTextData(selectDate);
                        getDiligentList();

                    }
                });
                selectYearMonthDateDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        select_time_rank.setSelected(!select_time_rank.isSelected());
                    }
                });
            }
        }, null));
        select_time_rank.setTextData(selectDate);
        // Only the "diligent" tag is passed here, unlike the day-based late ranking, which also
        // passes "statDay".
        adapter = new MemberRankListAdapter(getActivity(), "diligent");
        listview.setAdapter(adapter);
        tv_paixu.setText("按平均工时排序");
        getDiligentList();
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // The loading state replaces the failed or empty panel until the reloaded response
                // arrives.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getDiligentList();
            }
        });
    }

    @Override
    public String getTitle() {
        return title;
    }

    private void getDiligentList() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // LinkedMap keeps strMonth as the first entry, followed by attendgroupId when one is
        // added.
        Map<String, String> body = new LinkedMap();
        body.put("strMonth", selectDate);
        // A group id is sent only when keyid is not the literal "attend_group_all"; otherwise the
        // body holds just the month.
        if (!"attend_group_all".equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        // getServerUrl reads the gateway URL from user each time it is called, rather than taking
        // a copy when the request is built.
        AttendanceRequestApi.getRankOver(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        }, header, body, new RequestListener<RankDataResponse>() {
            @Override
            public void requestCallBack(RankDataResponse rankDataResponse) {
                onsuccess(rankDataResponse);
            }
        });

    }

    /**
     * Null and invalid responses both show the failed state, and earlier rows stay in the adapter.
     * A valid response clears the adapter and, when getData is non-null, adds its rankList. The
     * state then depends on getCount: 0, for example after null data, gives no-data, and any rows
     * give has-data.
     */
    private void onsuccess(RankDataResponse rankDataResponse) {
        if (rankDataResponse != null) {
            if (rankDataResponse.isVaild()) {
                adapter.clear();
                if (rankDataResponse.getData() != null) {
                    adapter.addData(rankDataResponse.getData().rankList);
                }
                if (adapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                }

            } else {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            }
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
        }
    }

}
