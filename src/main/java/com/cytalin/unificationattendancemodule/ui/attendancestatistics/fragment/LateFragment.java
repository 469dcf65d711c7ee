/*
 * Shows a monthly ranking of attendance-group members, fetched through
 * AttendanceRequestApi.getRankLate and ordered by count according to its header text.
 * onViewCreated binds the views, reads the current user, attaches a year-month picker and the
 * reload action, creates the adapter and sends the first request. getLateList builds each request
 * from the shared selectDate and keyid fields. The callback passes the reply to onsuccess, which
 * repopulates the adapter and chooses the NetStatusView state. Further requests come only from a
 * confirmed month or a reload.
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

public class LateFragment extends BaseKaoQinFragment {
    /**
     * Month being ranked. It starts as the current month in yyyy-MM form, is replaced by the
     * year-month picker, and is sent as strMonth.
     */
    private String selectDate;
    private View rootView;
    private LeftTxtRightIconView select_time_rank;
    private ListView listview;
    private NetStatusView net_status_view;
    
    private MemberRankListAdapter adapter;

    private TextView tv_paixu;
    /**
     * Current user record read in onViewCreated. getServerUrl takes its gateway URL, so requests
     * must follow that assignment.
     */
    private DbUser user;

    public LateFragment() {
        // Defaults to every attendance group, a fixed title and the current month.
        this(ATTEND_GROUP_ALL, "迟到榜(月)", CalendarUtil.getCurrentDate("yyyy-MM"));
    }

    public LateFragment(String keyid, String title, String selectDate) {
        // keyid and title are stored by the base class. keyid drives the optional group filter,
        // and title is returned by getTitle.
        super(keyid, title);
        this.selectDate = selectDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only the first time. Later calls reuse the stored view, while
        // onViewCreated repeats its setup and request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigns the view fields that the following lines read.
        ViewBindUtil.bindViews(this, view);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        listview.setAdapter(adapter);
        tv_paixu.setText("按迟到次数排序");
        select_time_rank.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state is flipped on opening, set to false once a month is
                // confirmed, and flipped back when an outside touch dismisses the dialog.
                select_time_rank.setSelected(!select_time_rank.isSelected());
                SelectYearMonthDateDialog selectYearMonthDateDialog = new SelectYearMonthDateDialog(getActivity(), "选择时间");
                selectYearMonthDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        select_time_rank.setSelected(false);
                        // Stores the picked month as text, shows it on the selector and requests
                        // that month's ranking at once.
                        selectDate = o.toString();
                        select_time_rank.setTextData(selectDate);
                        getLateList();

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
        // Passes "late" alone, whereas the day-based late ranking adds "statDay" for the same
        // adapter class.
        adapter = new MemberRankListAdapter(getActivity(), "late");
        listview.setAdapter(adapter);
        getLateList();
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Moves the status view to loading before requesting again, replacing the failed
                // or empty panel meanwhile.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getLateList();
            }
        });
    }

    private void getLateList() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // An insertion-ordered map keeps strMonth first and any attendgroupId after it.
        Map<String, String> body = new LinkedMap();
        body.put("strMonth", selectDate);
        // A group id is sent only when keyid is not the literal "attend_group_all"; in the
        // all-groups case only the month is sent.
        if (!"attend_group_all".equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        // Uses a ConfigServer that returns the user's gateway URL whenever the request library
        // asks for the server address.
        AttendanceRequestApi.getRankLate(new ConfigServer() {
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
     * A null or invalid reply shows the failed state and keeps the rows already in the adapter. A
     * valid reply clears the adapter, adds rankList if getData is non-null, and then chooses
     * no-data when getCount is 0 and has-data otherwise.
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

    @Override
    public String getTitle() {
        return title;
    }
}
