/*
 * Shows a one-day ranking of attendance-group members, fetched through
 * AttendanceRequestApi.getRankEarly and ordered by start-of-work time according to its header
 * text. onViewCreated creates the adapter, binds the views, loads the current user, wires the day
 * picker and the reload action, and sends the first request. getEarlyList builds each request from
 * selectDate and keyid. onsuccess turns the reply into adapter contents and a NetStatusView state.
 * A new request follows each confirmed date and each reload.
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

public class EarlyFragment extends BaseKaoQinFragment {
    /**
     * Day being ranked, in yyyy-MM-dd form by default. It is overwritten by the picker and sent as
     * strDate on every request.
     */
    private String selectDate;
    private View rootView;
    private LeftTxtRightIconView select_time_rank;
    private ListView listview;
    private NetStatusView net_status_view;

    private MemberRankListAdapter adapter;
    private TextView tv_paixu;
    /**
     * User loaded in onViewCreated, whose business gateway URL serves as the server address.
     * getEarlyList relies on it being set before any request resolves its server.
     */
    private DbUser user;

    public EarlyFragment() {
        // Defaults to all attendance groups, a fixed title and today's date.
        this(ATTEND_GROUP_ALL, "早到榜", CalendarUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public EarlyFragment(String keyid, String title, String selectDate) {
        // The group key and title are stored by the base class; keyid later decides whether a
        // group filter is sent.
        super(keyid, title);
        this.selectDate = selectDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens once per fragment instance. Later calls return the cached view, but
        // onViewCreated still repeats binding, adapter creation and the first request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rank_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBindUtil.bindViews(this, view);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        // The "early" tag is passed to the adapter class shared by all the ranking pages.
        adapter = new MemberRankListAdapter(getActivity(), "early");
        listview.setAdapter(adapter);
        tv_paixu.setText("按上班时间排序");
        select_time_rank.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggled when the picker opens, forced to false when a date is confirmed, and
                // toggled back when the dialog is dismissed by an outside touch.
                select_time_rank.setSelected(!select_time_rank.isSelected());
                NewSelectDateDialog newSelectDateDialog= new NewSelectDateDialog(getActivity(), "选择时间");
                newSelectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        select_time_rank.setSelected(false);
                        // The chosen date replaces selectDate as text, appears on the selector and
                        // triggers a new request.
                        selectDate = o.toString();
                        select_time_rank.setTextData(selectDate);
                        getEarlyList();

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
        listview.setAdapter(adapter);
        getEarlyList();
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows loading before the repeated request, so the previous failed or empty panel
                // is not left showing.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getEarlyList();
            }
        });
    }

    @Override
    public String getTitle() {
        return title;
    }

    private void getEarlyList() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        // Insertion order is kept, so strDate precedes the optional attendgroupId.
        Map<String, String> body = new LinkedMap();
        body.put("strDate", selectDate);
        // attendgroupId is added only when keyid differs from the literal "attend_group_all", so
        // the all-groups case sends the date alone.
        if (!"attend_group_all".equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        // The endpoint is resolved through ConfigServer from the user's gateway URL at the moment
        // the request library asks for it.
        AttendanceRequestApi.getRankEarly(new ConfigServer() {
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
     * The failed state covers both a null reply and one whose isVaild returns false, and in both
     * cases the previous rows stay. A valid reply clears the adapter, adds rankList when getData
     * is non-null, and picks the state from getCount: 0 gives no-data, and anything higher gives
     * has-data.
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
