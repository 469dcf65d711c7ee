/*
 * Shows one month's attendance for all groups or a chosen attendance group: a summary line,
 * per-member rows in MonthMemberStatAdapter, and the top three of the diligent and monthly late
 * ranks. Click listeners are set in code in onViewCreated. Changing the month or group updates
 * selectMonth or keyid and calls getMonthStatistics, which builds its body from them; on success
 * it fills the summary and list and then requests both ranks. A sequence counter discards stale
 * statistics replies, and binding is nulled on view destruction so late callbacks return early.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.SelectYearMonthDateDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendGroupEntity;
import com.cytalin.unificationapilibrary.attendance.entity.MonthStatisticsDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.RankDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.AttendGroupListResponse;
import com.cytalin.unificationapilibrary.attendance.response.MonthStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.RankDataResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.databinding.FragmentMounthdataBinding;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.adapter.MonthMemberStatAdapter;
import com.cytalin.unificationattendancemodule.ui.daka.activity.KaoQinHostActivity;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;
import com.cytalin.unificationattendancemodule.ui.sign.activity.PersonTrackDetailActivity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 月统计：某月（默认本月）、某考勤组的迟到/早退/签到合计，勤奋榜和迟到榜前三名，每个成员的月度统计
 */
public class MonthFragment extends BaseKaoQinFragment {

    /**
     * Valid between onCreateView and onDestroyView; callbacks check it before touching views.
     */
    private FragmentMounthdataBinding binding;
    /**
     * Created in onViewCreated and refilled on each successful statistics reply.
     */
    private MonthMemberStatAdapter adapter;
    /**
     * Read by gateway; requests are sent only after a null check on this field.
     */
    private DbUser user;
    /**
     * Month in yyyy-MM form, sent as strMonth and passed to the member detail and rank screens.
     */
    private String selectMonth;
    /**
     * Advanced for each statistics request, so replies for an earlier month or group are ignored.
     */
    private int statisticsRequestSeq;
    private String groupName = "全部考勤组";
    /**
     * Filled by getAttendGroupList; empty until it returns, leaving only the all-groups choice.
     */
    private List<AttendGroupEntity> groupList = new ArrayList<AttendGroupEntity>();

    /**
     * Defaults to all groups and the current month.
     */
    public MonthFragment() {
        this(ATTEND_GROUP_ALL, "月统计", CalendarUtil.getCurrentDate("yyyy-MM"));
    }

    public MonthFragment(String keyid, String title, String selectMonth) {
        super(keyid, title);
        this.selectMonth = selectMonth;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMounthdataBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        adapter = new MonthMemberStatAdapter(getActivity());
        binding.forscrlistview.setAdapter(adapter);
        binding.forscrlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's member opens that member's sign-in detail for the selected
                // month.
                MonthStatisticsDataEntity.MemberStatistic member = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), PersonTrackDetailActivity.class);
                intent.putExtra("memberId", member.memberId);
                intent.putExtra("markMonth", selectMonth);
                intent.putExtra("title", StringUtils.nullToString(member.memberName) + "的签到");
                // Today when the selected month is the current one, otherwise the first day of the
                // selected month.
                intent.putExtra("currentDay", currentDayOfMonth());
                intent.putExtra("memberName", member.memberName);
                intent.putExtra("memberPhoto", member.memberPhoto);
                startActivity(intent);
            }
        });
        binding.xialaKaoqinStatSelectTime.setTextData(selectMonth);
        binding.xialaKaoqinStatSelectAttendGroup.setTextData(groupName);
        // The selector stays selected while the month dialog is open and is cleared when a month
        // is picked or the dialog is dismissed by an outside touch.
        binding.xialaKaoqinStatSelectTime.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.xialaKaoqinStatSelectTime.setSelected(true);
                SelectYearMonthDateDialog dialog = new SelectYearMonthDateDialog(getActivity(), "选择月份");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        binding.xialaKaoqinStatSelectTime.setSelected(false);
                        selectMonth = o.toString();
                        binding.xialaKaoqinStatSelectTime.setTextData(selectMonth);
                        getMonthStatistics();
                    }
                });
                dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        binding.xialaKaoqinStatSelectTime.setSelected(false);
                    }
                });
            }
        }, null));
        binding.xialaKaoqinStatSelectAttendGroup.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAttendGroup();
            }
        }, null));
        // Tapping a rank row opens the full diligent or monthly late ranking for the current group
        // and month.
        binding.linearRankOver.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRank(KaoQinHostActivity.RANK_DILIGENT);
            }
        }, null));
        binding.linearRankLater.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRank(KaoQinHostActivity.RANK_LATE_MONTH);
            }
        }, null));
        binding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getMonthStatistics();
            }
        });
        // Both requests start together; the group list does not depend on the statistics.
        getMonthStatistics();
        getAttendGroupList();
    }

    public String getSelectMonth() {
        return selectMonth;
    }

    /**
     * The URL comes from user when the request runs, so user must be non-null; both request
     * methods check it first.
     */
    private ConfigServer gateway() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return user.getBusinessGatewayUrl();
            }
        };
    }

    /**
     * Same shape as the day body but keyed strMonth; attendgroupId is left out for the all-groups
     * key.
     */
    private Map<String, String> body() {
        Map<String, String> body = new LinkedMap();
        body.put("strMonth", selectMonth);
        if (!ATTEND_GROUP_ALL.equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        return body;
    }

    /**
     * 本月时为今天，其他月份为该月 1 日
     */
    private String currentDayOfMonth() {
        String today = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        // Relies on selectMonth being yyyy-MM so that it prefixes a yyyy-MM-dd date; for any other
        // month it appends -01.
        return today.startsWith(selectMonth) ? today : selectMonth + "-01";
    }

    public void getMonthStatistics() {
        if (user == null) {
            binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        // Local copy compared in the callback; if the month or group changes before the reply
        // arrives, the counter has moved on and the reply is ignored.
        final int requestSeq = ++statisticsRequestSeq;
        AttendanceRequestApi.getMonthStatistics(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), new RequestListener<MonthStatisticsResponse>() {
            @Override
            public void requestCallBack(MonthStatisticsResponse response) {
                if (binding == null || getActivity() == null || requestSeq != statisticsRequestSeq) {
                    return;
                }
                if (response != null && response.isVaild() && response.getData() != null) {
                    MonthStatisticsDataEntity data = response.getData();
                    // Blank counts show as 0; with memberCount "8" and the rest blank, the text is
                    // the month followed by 共8人，迟到0次，早退0次，外勤签到0次.
                    TextView summary = (TextView) binding.getRoot().findViewById(R.id.tv_month_summary);
                    summary.setText(selectMonth + "：共" + number(data.memberCount) + "人，迟到" + number(data.lateCount)
                            + "次，早退" + number(data.earlyLeaveCount) + "次，外勤签到" + number(data.signinCount) + "次");
                    // Clearing before adding makes a new month or group replace the rows instead
                    // of appending to them.
                    adapter.clear();
                    adapter.addData(data.memberList);
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    // Rank requests follow only a successful statistics reply.
                    getRankTop(true);
                    getRankTop(false);
                } else {
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * 勤奋榜（diligent 为 true）或月迟到榜的前三名
     */
    private void getRankTop(final boolean diligent) {
        RequestListener<RankDataResponse> listener = new RequestListener<RankDataResponse>() {
            @Override
            public void requestCallBack(RankDataResponse response) {
                if (binding == null || getActivity() == null) {
                    return;
                }
                List<RankDataEntity.RankList> rankList = null;
                if (response != null && response.isVaild() && response.getData() != null) {
                    rankList = response.getData().rankList;
                }
                if (diligent) {
                    showTop(rankList, binding.linearRankOver, binding.linearOverRankNodata, true,
                            binding.rankOverFirst, binding.rankOverSecond, binding.rankOverThird);
                } else {
                    showTop(rankList, binding.linearRankLater, binding.linearLaterRankNodata, false,
                            binding.rankLaterFirst, binding.rankLaterSecond, binding.rankLaterThird);
                }
            }
        };
        if (diligent) {
            AttendanceRequestApi.getRankOver(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), listener);
        } else {
            AttendanceRequestApi.getRankLate(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), listener);
        }
    }

    private void showTop(List<RankDataEntity.RankList> rankList, LinearLayout rankLayout, LinearLayout noData, boolean diligent,
                         ImgByTopTxtByBottomView... views) {
        // A failed or null rank list counts as empty and shows the no-data placeholder.
        int size = rankList == null ? 0 : rankList.size();
        for (int i = 0; i < views.length; i++) {
            if (i < size) {
                RankDataEntity.RankList item = rankList.get(i);
                // Diligent slots show work hours and late slots the monthly late count; blank
                // values show 0.
                String value = diligent ? number(item.workHours) + "小时" : number(item.lateCount) + "次";
                views[i].setVisibility(View.VISIBLE);
                views[i].setData("第" + (i + 1) + "名",
                        StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                        StringUtils.nullToString(item.memberName) + " " + value, AttendanceApplication.attendRankDisplayImgOption);
            } else {
                // INVISIBLE keeps the empty slot's space so filled slots stay in place.
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        rankLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        noData.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Acts only when hosted by KaoQinHostActivity.
     */
    private void openRank(int rank) {
        if (getActivity() instanceof KaoQinHostActivity) {
            ((KaoQinHostActivity) getActivity()).showRank(rank, keyid, selectMonth);
        }
    }

    private void getAttendGroupList() {
        if (user == null) {
            return;
        }
        AttendanceRequestApi.getAttendGroupList(gateway(), AttendanceApplication.getAppImp().getHeader(), new RequestListener<AttendGroupListResponse>() {
            @Override
            public void requestCallBack(AttendGroupListResponse response) {
                if (response != null && response.isVaild() && response.getData() != null) {
                    groupList.clear();
                    groupList.addAll(response.getData());
                }
            }
        });
    }

    private void selectAttendGroup() {
        // Parallel id and name lists with the all-groups entry first, so the chosen index selects
        // both.
        final List<String> ids = new ArrayList<String>();
        final List<String> names = new ArrayList<String>();
        ids.add(ATTEND_GROUP_ALL);
        names.add("全部考勤组");
        for (AttendGroupEntity group : groupList) {
            ids.add(group.getAttendgroupId());
            names.add(group.getAttendgroupName());
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("选择考勤组")
                .setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Updating keyid changes the group in every later request body.
                        keyid = ids.get(which);
                        groupName = names.get(which);
                        binding.xialaKaoqinStatSelectAttendGroup.setTextData(groupName);
                        getMonthStatistics();
                    }
                }).show();
    }

    /**
     * Null or blank shows as 0.
     */
    private static String number(String value) {
        return StringUtils.isBlank(value) ? "0" : value;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets pending callbacks see that the view is gone.
        binding = null;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
