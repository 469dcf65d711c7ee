/*
 * Shows a one-day ranking of attendance-group members, filled from the business gateway through
 * AttendanceRequestApi.getRankLateDay. onViewCreated binds the views, loads the current user,
 * wires the date picker and the reload action, then sends the first request. After that, a new
 * request is sent only when a date is confirmed or the user asks to reload. getLateList builds
 * each request from the shared selectDate and keyid fields. Its callback passes the response to
 * onsuccess, which refills the MemberRankListAdapter and switches NetStatusView between the
 * has-data, no-data and failed states.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.ViewBindUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.RankDataEntity;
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

public class DayLateRankFragment extends BaseKaoQinFragment {
    /**
     * Date the ranking is requested for. The no-argument constructor sets it to today's date in
     * yyyy-MM-dd form, the picker replaces it, and getLateList sends it as strDate.
     */
    private String selectDate;
    private View rootView;
    private LeftTxtRightIconView select_time_rank;
    private ListView listview;
    private NetStatusView net_status_view;

    private MemberRankListAdapter adapter;
    private TextView tv_paixu;
    /**
     * Current user record, loaded in onViewCreated. Its business gateway URL is read when a
     * request resolves its server, so getLateList must not run before this field is set.
     */
    private DbUser user;

    public DayLateRankFragment() {
        // Defaults to every attendance group, a fixed title and today's date.
        this(ATTEND_GROUP_ALL, "迟到榜(日)", CalendarUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public DayLateRankFragment(String keyid, String title, String selectDate) {
        // keyid and title are handed to the base class; this class reads them back as the keyid
        // and title fields.
        super(keyid, title);
        this.selectDate = selectDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a later view creation returns the same rank_fragment
        // layout without inflating it again. onViewCreated still runs each time and repeats
        // binding, listener setup and the first request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the view fields from the layout, so it must come before every use of
        // select_time_rank, listview, tv_paixu and net_status_view below.
        ViewBindUtil.bindViews(this, view);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        tv_paixu.setText("按迟到时长排序");
        select_time_rank.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selector's selected state while the dialog is up. Confirming a date
                // forces it back to false, and an outside-touch dismissal flips it again, so a
                // click followed by an outside dismissal ends where it started.
                select_time_rank.setSelected(!select_time_rank.isSelected());
                NewSelectDateDialog newSelectDateDialog= new NewSelectDateDialog(getActivity(), "选择时间");
                newSelectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        select_time_rank.setSelected(false);
                        // The picked value is kept as its toString text, shown on the selector and
                        // sent at once as a new request.
                        selectDate = o.toString();
                        select_time_rank.setTextData(selectDate);
                        getLateList();
                    }
                });
                newSelectDateDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        select_time_rank.setSelected(!select_time_rank.isSelected());
                    }
                });
            }
        }, null));
        select_time_rank.setTextData(selectDate);
        // The same adapter class serves every ranking page; this one passes "late" with "statDay",
        // while LateFragment passes "late" alone.
        adapter = new MemberRankListAdapter(getActivity(), "late", "statDay");
        listview.setAdapter(adapter);
        getLateList();
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Switches to the loading state before asking again, so the failed or empty panel
                // is not shown while the call is pending.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getLateList();
            }
        });
    }

    private void getLateList() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // Insertion-ordered map, so strDate always comes before the optional attendgroupId.
        Map<String, String> body = new LinkedMap();
        body.put("strDate", selectDate);
        // attendgroupId is added only for a concrete group. When keyid equals the literal
        // "attend_group_all", the body carries the date alone.
        if (!"attend_group_all".equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        // The server address is supplied through ConfigServer, so it is the user's gateway URL at
        // the moment the request library asks for it.
        AttendanceRequestApi.getRankLateDay(new ConfigServer() {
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
     * A null response and a response whose isVaild is false both show the failed state and leave
     * the previous rows in the adapter. A valid response clears the list first and adds rankList
     * only when data is present. With null data the count stays 0 and the no-data state is shown;
     * otherwise the state follows getCount after the refill.
     */
    private void onsuccess(RankDataResponse rankDataResponse) {
        if (rankDataResponse != null) {
            if (rankDataResponse.isVaild()) {
                adapter.clear();
                RankDataEntity rankDataEntity = rankDataResponse.getData();
                if (rankDataEntity != null) {
                    adapter.addData(rankDataEntity.rankList);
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
