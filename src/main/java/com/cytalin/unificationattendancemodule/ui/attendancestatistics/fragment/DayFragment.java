/*
 * Shows one day's attendance statistics for all groups or a chosen attendance group, plus the top
 * three of two daily ranks. Clicks open member lists, track screens or full rankings. The selected
 * date and group id form the body of every request; getDayStatistics starts the cycle, and only
 * after it succeeds are the two rank requests sent. A sequence counter shared by the statistics
 * and rank callbacks drops replies that belong to an older selection, and binding is nulled when
 * the view is destroyed so late callbacks return early.
 */
package com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.attendance.AttendanceRequestApi;
import com.cytalin.unificationapilibrary.attendance.entity.AttendGroupEntity;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatistic;
import com.cytalin.unificationapilibrary.attendance.entity.DayStatisticsDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.RankDataEntity;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;
import com.cytalin.unificationapilibrary.attendance.response.AttendGroupListResponse;
import com.cytalin.unificationapilibrary.attendance.response.DayStatisticsResponse;
import com.cytalin.unificationapilibrary.attendance.response.RankDataResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;
import com.cytalin.unificationattendancemodule.databinding.NewFragmentDaydataBinding;
import com.cytalin.unificationattendancemodule.ui.daka.activity.KaoQinHostActivity;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;
import com.cytalin.unificationattendancemodule.ui.sign.activity.KaoQinGroupTrackMainActivity;
import com.cytalin.unificationattendancemodule.ui.sign.activity.PersonTrackDetailActivity;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ImgByTopTxtByBottomView;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 日统计：某日（默认今天）、某考勤组（默认全部）的出勤、外勤、应到人数，迟到/早退/旷工等各项人数，
 * 早到榜和迟到榜前三名。点各项看名单，点榜单进排行榜
 */
public class DayFragment extends BaseKaoQinFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; every network callback that touches
     * views checks it first.
     */
    private NewFragmentDaydataBinding binding;
    /**
     * Loaded in onViewCreated; gateway reads its business gateway URL, so requests are sent only
     * after a null check on this field.
     */
    private DbUser user;
    /**
     * Day in yyyy-MM-dd form, sent as strDate and also used to derive the month for the member
     * detail screen.
     */
    private String selectDate;
    /**
     * Label shown in the group selector; kept in step with keyid by selectAttendGroup.
     */
    private String groupName = "全部考勤组";
    /**
     * Last successful day statistics; it feeds the member lists opened by clicks and is redrawn
     * when the view is recreated.
     */
    private DayStatisticsDataEntity dayData;
    /**
     * Filled asynchronously by getAttendGroupList; until it returns, the group picker offers only
     * the all-groups entry.
     */
    private List<AttendGroupEntity> groupList = new ArrayList<AttendGroupEntity>();
    /**
     * Incremented for each day statistics request; the statistics callback and both rank callbacks
     * compare their captured value with it and ignore stale replies.
     */
    private int requestSeq;

    /**
     * Defaults to all attendance groups and today's date.
     */
    public DayFragment() {
        this(ATTEND_GROUP_ALL, "日统计", CalendarUtil.getCurrentDate("yyyy-MM-dd"));
    }

    public DayFragment(String keyid, String title, String selectDate) {
        super(keyid, title);
        this.selectDate = selectDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewFragmentDaydataBinding.inflate(inflater, container, false);
        // Exposes the fragment to the layout's binding expressions, through which the layout's
        // clicks reach onClick.
        binding.setDayFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        user = DbUserService.getInstance(AttendanceApplication.getAppImp().getApplication(), DbUser.class).getUser(AttendanceApplication.getAppImp().getUserId());
        binding.xialaKaoqinStatSelectTime.setTextData(selectDate);
        binding.xialaKaoqinStatSelectAttendgroup.setTextData(groupName);
        binding.netStatusView.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                getDayStatistics();
            }
        });
        // After the view is recreated, the cached data is drawn at once while a fresh request
        // runs.
        if (dayData != null) {
            showDayData(dayData);
        }
        getDayStatistics();
        getAttendGroupList();
    }

    public String getSelectDate() {
        return selectDate;
    }

    /**
     * Builds a ConfigServer whose URL is read from user when the request runs; callers must
     * already have checked user for null.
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
     * A new ordered map per request; attendgroupId is left out for the all-groups key, so the
     * server then receives only strDate.
     */
    private Map<String, String> body() {
        Map<String, String> body = new LinkedMap();
        body.put("strDate", selectDate);
        if (!ATTEND_GROUP_ALL.equals(keyid)) {
            body.put("attendgroupId", keyid);
        }
        return body;
    }

    /**
     * 日统计，成功后再取早到榜和迟到榜
     */
    public void getDayStatistics() {
        // Without a stored user no request is made; the status view shows failure and its reload
        // listener can retry.
        if (user == null) {
            binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
            return;
        }
        binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        // Taking the new sequence number before sending means any reply to an earlier request,
        // including its rank follow-ups, no longer matches.
        final int seq = ++requestSeq;
        AttendanceRequestApi.getDayStatistics(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), new RequestListener<DayStatisticsResponse>() {
            @Override
            public void requestCallBack(DayStatisticsResponse response) {
                // Drops replies that arrive after the view is gone or after a newer request was
                // started, for example when the date is changed twice in quick succession.
                if (binding == null || getActivity() == null || seq != requestSeq) {
                    return;
                }
                if (response != null && response.isVaild() && response.getData() != null) {
                    dayData = response.getData();
                    showDayData(dayData);
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                    // Ranks are requested only after the statistics succeed, and they capture the
                    // same sequence number.
                    getRankTop(true);
                    getRankTop(false);
                } else {
                    binding.netStatusView.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }
            }
        });
    }

    /**
     * Binds the whole entity to the layout and then sets each counter row; a null statistics block
     * makes every count and the total zero.
     */
    private void showDayData(DayStatisticsDataEntity data) {
        binding.setDayStatisticsData(data);
        DayStatistic statistic = data.statistics;
        int total = statistic == null ? 0 : toInt(statistic.totalCount);
        showItem(binding.tvLater, binding.ivProgressLater, statistic == null ? 0 : toInt(statistic.lateCount), total);
        showItem(binding.tvEarlyOut, binding.ivProgressEarlyOut, statistic == null ? 0 : toInt(statistic.earlyLeaveCount), total);
        showItem(binding.tvLeave, binding.ivProgressLeave, 0, total);
        showItem(binding.tvKuang, binding.ivProgressKuang, statistic == null ? 0 : toInt(statistic.absentCount), total);
        showItem(binding.tvOut, binding.ivProgressOut, 0, total);
        // Counts distinct member ids in the sign-in list, so several sign-ins by one member count
        // once.
        Set<String> signers = new HashSet<String>();
        for (TrackByTeamDataEntity.SigninList signin : data.signinList == null ? new ArrayList<TrackByTeamDataEntity.SigninList>() : data.signinList) {
            signers.add(signin.memberId);
        }
        // The total is raised to the signer count, so a total of 0 with three signers gives a full
        // bar rather than an empty one.
        showItem(binding.tvSign, binding.ivProgressSign, signers.size(), Math.max(total, signers.size()));
        showItem(binding.tvTrip, binding.ivProgressTrip, statistic == null ? 0 : toInt(statistic.tripCount), total);
        showItem(binding.tvQue, binding.ivProgressQue, statistic == null ? 0 : toInt(statistic.lackCount), total);
    }

    /**
     * 人数和按比例的进度条（最宽 120dp）
     */
    private void showItem(TextView textView, ImageView progress, int count, int total) {
        textView.setText(count + "人");
        float density = getResources().getDisplayMetrics().density;
        // Width is 120dp scaled by count over total and capped at full width; with density 3,
        // count 5 and total 20 that is 360 × 0.25 = 90 px.
        int width = total <= 0 ? 0 : (int) (120 * density * Math.min(1f, count / (float) total));
        ViewGroup.LayoutParams params = progress.getLayoutParams();
        // A 2dp minimum keeps a stub visible for zero counts or a zero total; with density 3 that
        // is 6 px.
        params.width = Math.max((int) (2 * density), width);
        progress.setLayoutParams(params);
    }

    /**
     * 早到榜（early 为 true）或日迟到榜的前三名
     */
    private void getRankTop(final boolean early) {
        // Captures the current sequence without incrementing it, so these replies are dropped once
        // a newer statistics request starts.
        final int seq = requestSeq;
        RequestListener<RankDataResponse> listener = new RequestListener<RankDataResponse>() {
            @Override
            public void requestCallBack(RankDataResponse response) {
                if (binding == null || getActivity() == null || seq != requestSeq) {
                    return;
                }
                List<RankDataEntity.RankList> rankList = null;
                if (response != null && response.isVaild() && response.getData() != null) {
                    rankList = response.getData().rankList;
                }
                if (early) {
                    showTop(rankList, binding.linearRankZaodao, binding.linearEarlyRankNodata, true,
                            binding.rankEarlyFirst, binding.rankEarlySecond, binding.rankEarlyThird);
                } else {
                    showTop(rankList, binding.linearRankLater, binding.linearLaterRankNodata, false,
                            binding.rankLaterFirst, binding.rankLaterSecond, binding.rankLaterThird);
                }
            }
        };
        if (early) {
            AttendanceRequestApi.getRankEarly(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), listener);
        } else {
            AttendanceRequestApi.getRankLateDay(gateway(), AttendanceApplication.getAppImp().getHeader(), body(), listener);
        }
    }

    private void showTop(List<RankDataEntity.RankList> rankList, LinearLayout rankLayout, LinearLayout noData, boolean early,
                         ImgByTopTxtByBottomView... views) {
        // A null or failed rank list counts as empty.
        int size = rankList == null ? 0 : rankList.size();
        // One slot per view passed in; rank items beyond the number of views are ignored, and
        // empty slots become INVISIBLE so they keep their space in the row.
        for (int i = 0; i < views.length; i++) {
            if (i < size) {
                RankDataEntity.RankList item = rankList.get(i);
                // Early ranks show the sign time; late ranks show the late minutes.
                String value = early ? StringUtils.nullToString(item.signTime) : "迟到" + StringUtils.nullToString(item.lateMinutes) + "分钟";
                views[i].setVisibility(View.VISIBLE);
                views[i].setData("第" + (i + 1) + "名",
                        StringUtils.isBlank(item.memberPhoto) ? "" : RegisterRequestApi.getUserAvatorUrl(item.memberPhoto),
                        StringUtils.nullToString(item.memberName) + " " + value, AttendanceApplication.attendRankDisplayImgOption);
            } else {
                views[i].setVisibility(View.INVISIBLE);
            }
        }
        // Exactly one of the rank row and the no-data placeholder is visible.
        rankLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        noData.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Fetched once per view creation; a failed reply leaves the previous list unchanged.
     */
    private void getAttendGroupList() {
        if (user == null) {
            return;
        }
        AttendanceRequestApi.getAttendGroupList(gateway(), AttendanceApplication.getAppImp().getHeader(), new RequestListener<AttendGroupListResponse>() {
            @Override
            public void requestCallBack(AttendGroupListResponse response) {
                // This callback touches only groupList, so it needs no binding check.
                if (response != null && response.isVaild() && response.getData() != null) {
                    groupList.clear();
                    groupList.addAll(response.getData());
                }
            }
        });
    }

    /**
     * 布局里 15 处点击都到这里
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xiala_kaoqin_stat_select_time) {
            // The selector stays selected while the date dialog is open and is cleared when a date
            // is picked or the dialog is dismissed by an outside touch.
            binding.xialaKaoqinStatSelectTime.setSelected(true);
            NewSelectDateDialog dialog = new NewSelectDateDialog(getActivity(), "选择日期");
            dialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object o) {
                    binding.xialaKaoqinStatSelectTime.setSelected(false);
                    // A picked date replaces selectDate and reloads, which also advances the
                    // sequence and invalidates pending rank replies.
                    selectDate = o.toString();
                    binding.xialaKaoqinStatSelectTime.setTextData(selectDate);
                    getDayStatistics();
                }
            });
            dialog.touchOutSideClose(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    binding.xialaKaoqinStatSelectTime.setSelected(false);
                }
            });
        } else if (id == R.id.xiala_kaoqin_stat_select_attendgroup) {
            selectAttendGroup();
        } else if (id == R.id.linear_attend) {
            showMembers("出勤人员", dayData == null ? null : dayData.attendanceList);
        } else if (id == R.id.linear_attend_out || id == R.id.linear_sign) {
            // The field and sign-in rows both open the team track screen; the all-groups key is
            // sent there as an empty attendgroupId.
            Intent intent = new Intent(getActivity(), KaoQinGroupTrackMainActivity.class);
            intent.putExtra("currentDay", selectDate);
            intent.putExtra("attendgroupId", ATTEND_GROUP_ALL.equals(keyid) ? "" : keyid);
            startActivity(intent);
        } else if (id == R.id.linear_attend_all) {
            // The expected list is attendance plus absent members concatenated, with no duplicates
            // removed.
            List<TrackByTeamDataEntity.SigninList> all = new ArrayList<TrackByTeamDataEntity.SigninList>();
            if (dayData != null) {
                addAll(all, dayData.attendanceList);
                addAll(all, dayData.absentList);
            }
            showMembers("应到人员", all);
        } else if (id == R.id.linear_later) {
            showMembers("迟到人员", dayData == null ? null : dayData.lateList);
        } else if (id == R.id.linear_early_out) {
            showMembers("早退人员", dayData == null ? null : dayData.earlyLeaveList);
        } else if (id == R.id.linear_leave) {
            showMembers("请假人员", null);
        } else if (id == R.id.linear_kuang) {
            showMembers("未打卡人员", dayData == null ? null : dayData.absentList);
        } else if (id == R.id.linear_out) {
            showMembers("外出人员", null);
        } else if (id == R.id.linear_trip) {
            showMembers("出差人员", dayData == null ? null : dayData.tripList);
        } else if (id == R.id.linear_que) {
            showMembers("缺卡人员", dayData == null ? null : dayData.lackList);
        } else if (id == R.id.linear_rank_zaodao) {
            openRank(KaoQinHostActivity.RANK_EARLY);
        } else if (id == R.id.linear_rank_later) {
            openRank(KaoQinHostActivity.RANK_LATE_DAY);
        }
    }

    /**
     * Acts only when hosted by KaoQinHostActivity; otherwise the click does nothing.
     */
    private void openRank(int rank) {
        if (getActivity() instanceof KaoQinHostActivity) {
            ((KaoQinHostActivity) getActivity()).showRank(rank, keyid, selectDate);
        }
    }

    private void selectAttendGroup() {
        // ids and names are parallel lists with the all-groups entry at index 0, so the dialog
        // index selects both.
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
                        // Changing keyid changes body() for every following request.
                        keyid = ids.get(which);
                        groupName = names.get(which);
                        binding.xialaKaoqinStatSelectAttendgroup.setTextData(groupName);
                        getDayStatistics();
                    }
                }).show();
    }

    /**
     * 名单对话框，点某人看他当月的签到记录
     */
    private void showMembers(String title, final List<TrackByTeamDataEntity.SigninList> members) {
        // A null or empty list shows a toast instead of an empty dialog.
        if (members == null || members.isEmpty()) {
            ToastUtil.showToast(getActivity(), "暂无" + title);
            return;
        }
        String[] names = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            TrackByTeamDataEntity.SigninList member = members.get(i);
            names[i] = StringUtils.nullToString(member.memberName)
                    + (StringUtils.isBlank(member.organName) ? "" : "（" + member.organName + "）");
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(title + "（" + members.size() + "人）")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TrackByTeamDataEntity.SigninList member = members.get(which);
                        Intent intent = new Intent(getActivity(), PersonTrackDetailActivity.class);
                        intent.putExtra("memberId", member.memberId);
                        // markMonth is the first seven characters, the yyyy-MM part of a
                        // yyyy-MM-dd date; shorter strings pass through unchanged.
                        intent.putExtra("markMonth", selectDate.length() >= 7 ? selectDate.substring(0, 7) : selectDate);
                        intent.putExtra("title", StringUtils.nullToString(member.memberName) + "的签到");
                        intent.putExtra("currentDay", selectDate);
                        intent.putExtra("memberName", member.memberName);
                        intent.putExtra("memberPhoto", member.memberPhoto);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * Null source lists are skipped.
     */
    private static void addAll(List<TrackByTeamDataEntity.SigninList> to, List<TrackByTeamDataEntity.SigninList> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    /**
     * Null, blank or non-numeric values become 0; surrounding spaces are trimmed first, so " 12 "
     * gives 12.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling binding lets pending callbacks detect that the view is gone.
        binding = null;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
