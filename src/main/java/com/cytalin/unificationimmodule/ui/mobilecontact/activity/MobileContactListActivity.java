/*
 * Shows the phone's contacts as an A-Z list with a letter sidebar and a search box. onCreate
 * checks the READ_CONTACTS permission; without it, it shows a hint that closes the screen. With
 * it, getcontact reads the contacts on a pool thread, tags each with an initial from the pinyin of
 * its real name, sorts them and, back on the UI thread, puts them in both the adapter and allList.
 * allList is the unfiltered master copy: each search filters it afresh into the adapter, and
 * clearing the box restores it. Every refill switches the status view and sidebar between their
 * data and no-data states.
 */
package com.cytalin.unificationimmodule.ui.mobilecontact.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easypermission.EasyPermission;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.PinyinUtil;
import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.mobilecontact.adapter.MobileContactComparator;
import com.cytalin.unificationimmodule.ui.mobilecontact.adapter.MobileContactListAdapter;
import com.cytalin.unificationimmodule.ui.mobilecontact.util.MobileContactGenerator;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.HintDialog;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.SideBar;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.Predicate;

/**
 * 手机联系人界面
 */
public class MobileContactListActivity extends CommonActivity implements SectionIndexer {
    private int lastFirstVisibleItem = -1;
    private ClearEditText et_search_record;
    private PullToRefreshListView listview_common;
    private MobileContactListAdapter adapter;
    private NetStatusView net_status_view;
    private SideBar sidrbar;
    private TextView dialog;
    private FrameLayout frame_sidebar;
    /**
     * Master copy of the loaded contacts; it is only replaced in onPostExecute, and searches never
     * modify it.
     */
    private List<MobileContactEntity> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // None of the view fields is assigned in this class, so they must be populated by the time
        // super.onCreate returns, or initView fails on them.
        this.setContentView(R.layout.mobile_contact_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
        // The permission is only checked here, not requested; without it no load starts, and
        // confirming the hint finishes the activity.
        if (EasyPermission.isPermissionGrant(this, Manifest.permission.
                READ_CONTACTS)) {
            allList.clear();
            getcontact();
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                    NET_SUCCESS_HAS_DATA);
            new HintDialog(this, "请设置访问手机通讯录权限", false).tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object object) {
                    finish();
                }
            });

        }
    }

    private void initView() {
        setActionBarTitle("手机通讯录", R.id.title);
        // Pull-to-refresh is off, so a reload comes only through the status view's reload
        // listener.
        listview_common.setMode(PullToRefreshBase.Mode.
                DISABLED);
        adapter = new MobileContactListAdapter(this);
        listview_common.setAdapter(adapter);
        sidrbar.setTextView(dialog);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's character code is the section key, so "A" looks up 65; -1
                // means no contact has that letter and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    ((ListView) listview_common.getRefreshableView()).
                            setSelection(position);
                }
            }
        });
        listview_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });
        et_search_record.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text filters from the full list; empty text puts allList back and
                // re-derives the status and sidebar state.
                if (et_search_record.getText().length() > 0) {
                    filterData(et_search_record.getText().toString());
                } else {
                    adapter.clear();
                    adapter.addData(allList);
                    if (adapter.getCount() > 0) {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                                NET_SUCCESS_HAS_DATA);
                        frame_sidebar.setVisibility(View.VISIBLE);
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                                NET_SUCCESS_NO_DATA);
                        frame_sidebar.setVisibility(View.GONE);
                    }
                }
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Shows loading before the reload, since getcontact's result arrives
                // asynchronously.
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                        NET_LOADING);
                getcontact();
            }
        });
    }

    private void getcontact() {
        // Clearing the box fires the watcher, which reshows the previous allList until
        // onPostExecute replaces it, and it ensures the new results are shown unfiltered.
        et_search_record.setText("");
        new AsyncTask<Void, Void, List<MobileContactEntity>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<MobileContactEntity> doInBackground(Void... params) {
                // Runs off the UI thread; the generator only receives the activity as its context.
                MobileContactGenerator mcg = new MobileContactGenerator(MobileContactListActivity.this);
                List<MobileContactEntity> list_contact = mcg.generateList();
                // filledData sets each entity's sort letter in place and returns the same objects,
                // in the same order, in a new list.
                list_contact = filledData(list_contact);
                list_contact = filledData(list_contact);
                // 根据a-z进行排序源数据
                Collections.sort(list_contact, new MobileContactComparator());
                return list_contact;
            }

            @Override
            protected void onPostExecute(List<MobileContactEntity> result) {
                super.onPostExecute(result);
                // Adapter and master list get the same entity objects, so later filters work on
                // the tagged, sorted data.
                adapter.clear();
                adapter.addData(result);
                allList.clear();
                allList.addAll(result);
                // With no contacts, the sidebar is hidden, as there is nothing to jump to.
                if (adapter.getCount() > 0) {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                            NET_SUCCESS_HAS_DATA);
                    frame_sidebar.setVisibility(View.VISIBLE);
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                            NET_SUCCESS_NO_DATA);
                    frame_sidebar.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 为ListView填充数据
     */
    private List<MobileContactEntity> filledData(List<MobileContactEntity> list) {
        // Examples: a name whose pinyin starts with "zhang" gets "Z"; a pinyin starting with "1"
        // fails the [A-Z] test and gets "#"; an empty pinyin gets "#" directly. Every entity
        // therefore ends with a one-character sort letter.
        List<MobileContactEntity> mSortList = new ArrayList<MobileContactEntity>();

        for (int i = 0, length = list.size(); i < length; i++) {
            MobileContactEntity sortModel = list.get(i);
            //汉字转换成拼音
            String pinyin = PinyinUtil.hanziToPinyin(list.get(i).getRealName(), "");
            String sortString;
            if ("".equals(pinyin)) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the letter's character code, so an item tagged "B" gives 66; this relies on
        // every sort letter being non-empty, which filledData ensures.
        return adapter.getItem(i).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section array is offered; sections are identified only by character codes.
        return null;
    }

    @Override
    public int getPositionForSection(int i) {
        // Linear scan that returns the first index whose letter equals the code, or -1 when none
        // does.
        int count = adapter.getCount();
        for (int j = 0; j < count; j++) {
            char firstChar = adapter.getItem(j).getSortLetters().toUpperCase().charAt(0);
            if (firstChar == i) {
                return j;
            }
        }
        return -1;
    }

    private void filterData(final String input) {
        // Keeps the items of the full list (allList) whose name or mobile contains the input.
        Collection list = ObjectUtils.checkList(allList, new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                // 按字面文本匹配，避免 "+" 等字符被当作正则
                Pattern pattern = Pattern.compile(Pattern.quote(input));
                // Both the name and the mobile must be non-null, because Pattern.matcher throws on
                // a null input.
                MobileContactEntity entity = (MobileContactEntity) o;
                String realName = entity.getRealName();
                String mobile = entity.getMobile();
                Matcher matcherName = pattern.matcher(realName);
                Matcher matchermobile = pattern.matcher(mobile);
                // find() matches substrings case-sensitively, so "138" matches mobile
                // "13812345678", but "li" does not match "Li".
                return matcherName.find() || matchermobile.find();
            }
        });
        // The adapter shows only the matches, and the empty-result case below hides the sidebar.
        adapter.clear();
        adapter.addData(list);
        if (adapter.getCount() > 0) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                    NET_SUCCESS_HAS_DATA);
            frame_sidebar.setVisibility(View.VISIBLE);
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.
                    NET_SUCCESS_NO_DATA);
            frame_sidebar.setVisibility(View.GONE);
        }
    }
}
