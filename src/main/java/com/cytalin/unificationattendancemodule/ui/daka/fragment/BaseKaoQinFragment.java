/*
 * Base for the attendance fragments, holding the attendance group id and the tab title that the
 * host activity puts on its rank buttons.
 */
package com.cytalin.unificationattendancemodule.ui.daka.fragment;

import android.support.v4.app.Fragment;

/**
 * 考勤页面的基类：keyid 为考勤组 id（"attend_group_all" 表示全部考勤组），title 为页签标题
 */
public class BaseKaoQinFragment extends Fragment {

    /**
     * 全部考勤组
     */
    public static final String ATTEND_GROUP_ALL = "attend_group_all";

    protected String keyid;
    protected String title;

    /**
     * The no-argument form gives the all-groups id and an empty title.
     */
    public BaseKaoQinFragment() {
        this(ATTEND_GROUP_ALL, "");
    }

    public BaseKaoQinFragment(String keyid, String title) {
        this.keyid = keyid;
        this.title = title;
    }

    public String getKeyid() {
        return keyid;
    }

    /**
     * 页签上显示的标题
     */
    public String getTitle() {
        return title;
    }
}
