/*
 * Hosts the attendance screens in one content frame. A top radio group switches between a day
 * statistics page, a month statistics page and a rank page. When rank is chosen, a second radio
 * group picks one of four rank lists. All six fragments are built once in onCreate for the whole
 * attendance group, each with today's date or the current month. showFragment swaps them into the
 * frame and remembers the shown one in currentFragment. showRank lets other code rebuild one rank
 * list for a given group and period and bring it forward.
 */
package com.cytalin.unificationattendancemodule.ui.daka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.unificationattendancemodule.R;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DayLateRankFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.DiligentFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.EarlyFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.LateFragment;
import com.cytalin.unificationattendancemodule.ui.attendancestatistics.fragment.MonthFragment;
import com.cytalin.unificationattendancemodule.ui.daka.fragment.BaseKaoQinFragment;
import com.cytalin.unificationattendancemodule.ui.sign.activity.SignActivity;

/**
 * 考勤首页：日统计、月统计、排行榜（早到、日迟到、月迟到、勤奋）三个页签，右上角进外勤签到
 */
public class KaoQinHostActivity extends CommonActivity {

    /**
     * Each rank constant is an index into rankFragments and RANK_TITLES and also the position of
     * the matching child button in the rank radio group, so their order must follow the layout.
     */
    public static final int RANK_EARLY = 0;
    public static final int RANK_LATE_DAY = 1;
    public static final int RANK_LATE_MONTH = 2;
    public static final int RANK_DILIGENT = 3;

    private static final String[] RANK_TITLES = {"早到榜", "迟到榜(日)", "迟到榜(月)", "勤奋榜"};

    private RadioGroup rg_kaoqin_tab;
    private RadioGroup rg_rank_tab;

    private DayFragment dayFragment;
    private MonthFragment monthFragment;
    /**
     * One fragment per rank index, filled in onCreate; showRank replaces single entries.
     */
    private BaseKaoQinFragment[] rankFragments = new BaseKaoQinFragment[4];
    /**
     * Rank shown when the rank tab is chosen; it is kept while the user is on the day or month
     * tab, so returning to rank restores it.
     */
    private int currentRank = RANK_EARLY;
    /**
     * Fragment now in the content frame; showFragment compares against it to avoid replacing a
     * fragment with itself.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.kaoqin_host_activity);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("考勤", R.id.title);
        // 作为首页的页签时没有返回
        if (getParent() == null) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000L, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, null));
        }
        findViewById(R.id.tv_go_sign).setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KaoQinHostActivity.this, SignActivity.class));
            }
        }, null));

        String today = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        String month = CalendarUtil.getCurrentDate("yyyy-MM");
        dayFragment = new DayFragment(BaseKaoQinFragment.ATTEND_GROUP_ALL, "日统计", today);
        monthFragment = new MonthFragment(BaseKaoQinFragment.ATTEND_GROUP_ALL, "月统计", month);
        for (int i = 0; i < rankFragments.length; i++) {
            // Day-level ranks (early, late per day) get the yyyy-MM-dd date and month-level ranks
            // get yyyy-MM; for example i = 2 receives the month. Each rank button's text is then
            // taken from its fragment's title.
            rankFragments[i] = createRank(i, BaseKaoQinFragment.ATTEND_GROUP_ALL, i == RANK_EARLY || i == RANK_LATE_DAY ? today : month);
            ((RadioButton) rg_rank_tab.getChildAt(i)).setText(rankFragments[i].getTitle());
        }

        rg_kaoqin_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        rg_rank_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is a view id, so it is turned into a child position to match the rank
                // indexes. The index != currentRank test makes the re-check done in showRank a
                // no-op here, since showRank shows the fragment itself.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0 && index != currentRank) {
                    currentRank = index;
                    showFragment(rankFragments[currentRank]);
                }
            }
        });
        // When the day button is not already checked, this goes through the listener and showTab,
        // which puts the day fragment into the frame as the first page.
        rg_kaoqin_tab.check(R.id.rb_day);
    }

    /**
     * Maps a rank index to its fragment type; any index other than 1, 2 or 3 falls to the
     * early-arrival list with the first title.
     */
    private BaseKaoQinFragment createRank(int rank, String keyid, String period) {
        switch (rank) {
            case RANK_LATE_DAY:
                return new DayLateRankFragment(keyid, RANK_TITLES[rank], period);
            case RANK_LATE_MONTH:
                return new LateFragment(keyid, RANK_TITLES[rank], period);
            case RANK_DILIGENT:
                return new DiligentFragment(keyid, RANK_TITLES[rank], period);
            default:
                return new EarlyFragment(keyid, RANK_TITLES[RANK_EARLY], period);
        }
    }

    /**
     * Day and month hide the rank sub-tabs. Rank shows them, re-marks the remembered rank button
     * and shows its fragment. An unknown id changes nothing.
     */
    private void showTab(int checkedId) {
        if (checkedId == R.id.rb_day) {
            rg_rank_tab.setVisibility(View.GONE);
            showFragment(dayFragment);
        } else if (checkedId == R.id.rb_month) {
            rg_rank_tab.setVisibility(View.GONE);
            showFragment(monthFragment);
        } else if (checkedId == R.id.rb_rank) {
            rg_rank_tab.setVisibility(View.VISIBLE);
            ((RadioButton) rg_rank_tab.getChildAt(currentRank)).setChecked(true);
            showFragment(rankFragments[currentRank]);
        }
    }

    /**
     * replace leaves only one fragment in the frame. commitAllowingStateLoss lets a switch after
     * state saving go through instead of throwing, but that change is not kept in the saved state.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_kaoqin_content, fragment).commitAllowingStateLoss();
    }

    /**
     * 打开某个排行榜，period 为日（yyyy-MM-dd）或月（yyyy-MM），keyid 为考勤组
     */
    public void showRank(int rank, String keyid, String period) {
        // Out-of-range ranks are ignored without any feedback.
        if (rank < 0 || rank >= rankFragments.length) {
            return;
        }
        String value = period;
        // Month ranks need yyyy-MM, so a longer period is cut to its first seven characters: a
        // yyyy-MM-dd day becomes its month. Null or shorter strings pass unchanged, and day ranks
        // get the period as given.
        if (rank == RANK_LATE_MONTH || rank == RANK_DILIGENT) {
            value = period != null && period.length() > 7 ? period.substring(0, 7) : period;
        }
        // A fresh fragment is built every time, so it never equals currentFragment and
        // showFragment will replace the frame content.
        rankFragments[rank] = createRank(rank, keyid, value);
        currentRank = rank;
        // On the rank tab, currentRank already equals rank, so the sub-tab listener ignores the
        // check and the fragment is shown here. On another tab, checking the rank button runs
        // showTab, which reads currentRank and shows the new fragment.
        if (rg_kaoqin_tab.getCheckedRadioButtonId() == R.id.rb_rank) {
            ((RadioButton) rg_rank_tab.getChildAt(rank)).setChecked(true);
            showFragment(rankFragments[rank]);
        } else {
            rg_kaoqin_tab.check(R.id.rb_rank);
        }
    }

    /**
     * Whatever showFragment last put into the frame; null until the first tab is shown.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
