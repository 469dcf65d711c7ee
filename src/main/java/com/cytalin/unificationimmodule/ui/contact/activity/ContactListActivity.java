/*
 * Builds the contact screen: a pull-to-refresh page that lists the user's contacts, a short list
 * of companies and organizations, and header entries that open the group, new-friend,
 * company-search and share-join screens. On create it asks the registry server for contacts, syncs
 * the answer into the local contact database, then reloads the list from that database on a
 * background task. It also requests the enterprise organization list and shows at most five
 * entries. Pull-to-refresh repeats both requests, and EventBus events received between onCreate
 * and onDestroy refresh either list or close the screen on logout.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.instantmessage.base.utils.PinyinUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.dialog.SelectIdentityPopView;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.db.dbservice.DbImContactService;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImContactResponse;
import com.cytalin.unificationapilibrary.im.organ.ImOrganRequestApi;
import com.cytalin.unificationapilibrary.im.organ.response.ImOrganListResponse;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.login.response.CompanyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.contact.adapter.ContactListAdapter;
import com.cytalin.unificationimmodule.ui.contact.adapter.OrganByCurrentCompanyListAdapter;
import com.cytalin.unificationimmodule.ui.contact.adapter.OrganByGroupListAdapter;
import com.cytalin.unificationimmodule.ui.contact.dialog.ContactNoCompanyDialog;
import com.cytalin.unificationimmodule.ui.organ.dialog.ShareJoinCompanyListDialog;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class ContactListActivity extends CommonActivity {
    private TextView title;
    private RelativeLayout linear_organ;
    /**
     * Contact list backed by contactListAdapter; its items are ImContactEntity, which the item
     * click listener relies on when it casts.
     */
    private ListViewForScrollView pulltorefresh_listview;
    /**
     * Empty-state view, shown in place of the contact list whenever the reloaded adapter holds
     * zero contacts.
     */
    private LinearLayout linear_no_contract;
    private ImageView iv_select_organ;
    /**
     * Holds organByCurrentCompanyListAdapter, which receives company entries or, when none can be
     * shown, a single placeholder entity whose enterprise id is "-1".
     */
    private ListViewForScrollView pulltorefresh_organ_group;
    /**
     * List of companies other than the current one; getMyEnterprisetList shows it only when its
     * adapter ends up with at least one entry.
     */
    private ListViewForScrollView pulltorefresh_organ_other;
    /**
     * Label whose count is the total number of other companies, not just the ones listed on
     * screen.
     */
    private TextView tv_company_expand;
    /**
     * Expand row that opens MyCompanyListActivity; the list callbacks show it only when there are
     * more than five companies.
     */
    private LinearLayout linear_company_expand;
    //用户切换弹出框
    private SelectIdentityPopView selectPop;

    private ImageView iv_expand_img;
    private String showAllItem; //为"2"时隐藏群组入口
    private String actionBarStyle; //样式，1：返回按钮样式

    /**
     * Outer pull-to-refresh container; onRefreshComplete is called only after the local contact
     * reload, so the spinner stops when contacts finish loading, whatever state the organization
     * request is in.
     */
    private PullToRefreshScrollView pulltorefreshView;

    private ContactListAdapter contactListAdapter;
    /**
     * Badge shown only while the observed new-friend count is above zero.
     */
    private ImageView iv_myfriend_undo_count;
    private OrganByCurrentCompanyListAdapter organByCurrentCompanyListAdapter;
    private OrganByGroupListAdapter organByGroupOtherListAdapter;
    private TextView tv_add_contact_help;
    private ImageView riv_tou;

    /**
     * Sets the layout and action bar before calling super, then reads the intent extras;
     * showAllItem must be read before setListener, which checks it to hide the group entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ease_fragment_contact_list);
        this.setActionbarHeight(R.id.linear_actionbar);
        this.setActionBarBackground(R.id.linear_actionbar, R.color.white, -1);
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);
        showAllItem = getIntent().getStringExtra("showAllItem");
        actionBarStyle = getIntent().getStringExtra("actionBarStyle");
        // 获取设置contactlist
        initView();
        // Runs after initView so the adapters exist before the listeners and callbacks that use
        // them.
        setListener();
        getContactList();
        // Registers last, so events posted before this point are not delivered; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: style "1" turns the left action bar icon into a back button that
        // finishes this screen.
        if ("1".equals(actionBarStyle)) {
            setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The organization name comes from the current identity's company row; that row's key is
        // the identity id concatenated with the user id, e.g. "12" and "34" give "1234".
        String organName = "";
        if (user != null) {
            if (!user.isPersonalCenter()) {
                // 查看当前身份
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
                if (identityEntity != null) {
                    // 身份 id + 用户 id 做企业主键
                    CompanyEntity company = DbCompanyService.getInstance(ImApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(identityEntity.getIdentityId() + user.getUserId());
                    if (company != null) {
                        organName = company.getEnterpriseName();
                    }
                }
                iv_select_organ.setVisibility(View.VISIBLE);
            } else {
                iv_select_organ.setVisibility(View.GONE);
            }
        }
        iv_select_organ.setVisibility(View.GONE);
        if (StringUtils.isBlank(organName)) {
            organName = "";
        }
        title.setText("联系人");
    }

    /**
     * Attaches the three adapters to their lists once, so later callbacks only have to clear and
     * refill data instead of creating adapters.
     */
    private void initView() {
        contactListAdapter = new ContactListAdapter(ContactListActivity.this);
        pulltorefresh_listview.setAdapter(contactListAdapter);

        organByCurrentCompanyListAdapter = new OrganByCurrentCompanyListAdapter(this);
        pulltorefresh_organ_group.setAdapter(organByCurrentCompanyListAdapter);

        organByGroupOtherListAdapter = new OrganByGroupListAdapter(this);
        pulltorefresh_organ_other.setAdapter(organByGroupOtherListAdapter);
        // Asynchronous; the response fills organByCurrentCompanyListAdapter later on the callback.
        getCompanyOrganList();

        // Dereferences user without a null check, so user must already be set by the time onCreate
        // runs.
        if (user.isPersonalCenter()) {
            new ContactNoCompanyDialog(this).tipShow();
        }
    }

    private void setListener() {
        linear_organ.setOnClickListener(new ClickProxy(1000l, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) {
                    return;
                }
                if (user.isPersonalCenter()) {
                }
            }
        }, null));
        // Refresh repeats both requests; the contact path ends by stopping the refresh indicator.
        pulltorefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getContactList();
                getCompanyOrganList();
            }
        });
        pulltorefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to ImContactEntity; its identity id and user id are
                // passed to the profile screen, which StartActivityTools resolves by name.
                ImContactEntity item = (ImContactEntity) parent.getAdapter().getItem(position);
                Intent activityIntent = StartActivityTools.getActivityIntent(ContactListActivity.this, "UserProfileFromRegistryActivity");
                activityIntent.putExtra("identityId", item.getIdentityId());
                activityIntent.putExtra("userId", item.getUserId());
                ContactListActivity.this.startActivity(activityIntent);
            }
        });
        // 搜索框
        HeaderItemClickListener listener = new HeaderItemClickListener();
        // A single HeaderItemClickListener is shared by four header views and tells them apart by
        // view id, each wrapped in ClickProxy with a 1000 ms argument.
        findViewById(R.id.linear_search_company).setOnClickListener(new ClickProxy(1000L, listener, null));
        findViewById(R.id.group_item).setOnClickListener(new ClickProxy(1000L, listener, null));
        findViewById(R.id.linear_myfriend).setOnClickListener(new ClickProxy(1000L, listener, null));
        findViewById(R.id.linear_share_join_company).setOnClickListener(new ClickProxy(1000L, listener, null));

        if ("2".equals(showAllItem)) { //为"2"时隐藏群组入口
            findViewById(R.id.group_item).setVisibility(View.GONE);
        }

        // 列表框展开与折叠
        if (user.isPersonalCenter()) {
            // Both branches attach the same action, opening MyCompanyListActivity, so the
            // personal-center flag does not change what this row does.
            linear_company_expand.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartActivityTools.startActivity(ContactListActivity.this, "MyCompanyListActivity");
                        }
                    },
                    null));
        } else {
            linear_company_expand.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StartActivityTools.startActivity(ContactListActivity.this, "MyCompanyListActivity");
                        }
                    },
                    null));
        }

        //添加联系人帮助
        tv_add_contact_help.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the local H5 help page when a path is found, appending
                        // "/often_contacts_help" and opening it with the native action bar and
                        // tokenFlag "0"; a blank path shows a toast instead.
                        String fileDirPath = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/help");
                        if (!StringUtils.isBlank(fileDirPath)) {
                            Intent intent = StartActivityTools.getActivityIntent(ContactListActivity.this, "MyWebViewActivity");
                            intent.putExtra("showNativeActionbar", "1");
                            intent.putExtra("url", fileDirPath + "/often_contacts_help");
                            intent.putExtra("tokenFlag", "0");
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(ContactListActivity.this, "暂无连接");
                        }
                    }
                },
                null));

        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed;
        // each update recomputes the badge from the map.
        NewCountViewModel.getInstance().getAllCompanyTaskCount().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(@Nullable Map<String, String> data) {
                int newFirendCount = 0;
                try {
                    // The value is parsed as a double and truncated by intValue: "3" gives 3 and
                    // "2.7" gives 2. A null map, a missing key or a non-numeric value throws, the
                    // error is logged, and the count stays 0, which hides the badge.
                    newFirendCount = BigDecimal.valueOf(Double.parseDouble(data.get("newFirendCount"))).intValue();
                } catch (Exception e) {
                    LogUtils.paintE(true, "newFirendCount error=" + e.getMessage(), this);
                }
                if (newFirendCount > 0) {
                    iv_myfriend_undo_count.setVisibility(View.VISIBLE);
                } else {
                    iv_myfriend_undo_count.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * filterStr is compiled as a regular expression, so its special characters act as regex syntax
     * and an invalid pattern throws PatternSyntaxException.
     */
    private void filterData(String filterStr) {
        List<ImContactEntity> filterDataList = new ArrayList<ImContactEntity>();
        Pattern patternChinese = Pattern.compile(filterStr);

        Matcher matcher = null;
        // Filters the adapter's current contents, so repeated calls narrow an already filtered
        // list; the loop variable user shadows the user field inside the loop.
        for (ImContactEntity user : contactListAdapter.getList()) {
            String username = user.getUserName();
            if (!StringUtils.isBlank(username)) {
                matcher = patternChinese.matcher(username);
                // find matches anywhere in the name, e.g. "王" keeps both "王五" and "小王"; contacts
                // with blank names are always dropped.
                if (matcher.find()) {
                    filterDataList.add(user);
                }
            }
        }
        // The adapter is cleared and refilled with only the matches, keeping their original order.
        contactListAdapter.clear();
        contactListAdapter.addData(filterDataList);
    }

    /**
     * 获取云端我的企业列表
     */
    private void getMyEnterprisetList() {
        // On the callback it splits the deduplicated companies into the current one and the
        // others, lists pinned companies first, and fills the other-company list up to a fixed
        // size. It then loads top organizations for the current entries and decides between
        // showing the expand row and adding a placeholder.
        RegisterRequestApi.getUserEnterpriseList(ImApplication.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse companyResponse) {
                // Both lists are re-attached and both adapters and their backing lists are emptied
                // before any data is added, so each response replaces earlier contents instead of
                // appending to them.
                pulltorefresh_organ_group.setAdapter(organByCurrentCompanyListAdapter);
                pulltorefresh_organ_other.setAdapter(organByGroupOtherListAdapter);
                organByCurrentCompanyListAdapter.clear();
                organByGroupOtherListAdapter.clear();
                organByGroupOtherListAdapter.getList().clear();
                organByCurrentCompanyListAdapter.getList().clear();
                // The adapter is told the user's enterprise id before data is added.
                organByCurrentCompanyListAdapter.setEnterpriseId(user.getEnterpriseId());
                if (companyResponse != null) {
                    if (companyResponse.isVaild()) {
                        if (companyResponse.getData() != null && companyResponse.getData().size() > 0) {
                            //去除重复的
                            final List<String> enterpriseIdList = new ArrayList<String>();
                            // The predicate keeps an entity only if its enterprise id has not been
                            // seen in an earlier evaluation, so ids [A, B, A] evaluated in order
                            // give [A, B].
                            Collection<CompanyEntity> responseNoRepeatlist = ObjectUtils.checkList(companyResponse.getData(), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    CompanyEntity companyEntity = (CompanyEntity) object;
                                    boolean filterFlag = !enterpriseIdList.contains(companyEntity.getEnterpriseId());
                                    enterpriseIdList.add(companyEntity.getEnterpriseId());
                                    return filterFlag;
                                }
                            });
                            // Keeps only the company whose id equals the user's enterprise id; for
                            // a personal-center user it keeps nothing.
                            final Collection<CompanyEntity> currentCompanyList = ObjectUtils.checkList(new ArrayList(responseNoRepeatlist), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    CompanyEntity companyEntity = (CompanyEntity) object;
                                    if (!user.isPersonalCenter()) {
                                        if (companyEntity.getEnterpriseId().equals(user.getEnterpriseId())) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });
                            // The complement of the current company: every other company, again
                            // empty for a personal-center user.
                            final Collection<CompanyEntity> companyMoreList = ObjectUtils.checkList(new ArrayList(responseNoRepeatlist), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    CompanyEntity companyEntity = (CompanyEntity) object;
                                    if (!user.isPersonalCenter()) {
                                        if (!companyEntity.getEnterpriseId().equals(user.getEnterpriseId())) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });

                            // Pinned companies are those among the others whose topFlag is "1".
                            Collection<CompanyEntity> currentEnterpriseTopList = ObjectUtils.checkList(new ArrayList(companyMoreList), new Predicate() {
                                @Override
                                public boolean evaluate(Object object) {
                                    CompanyEntity companyEntity = (CompanyEntity) object;
                                    if ("1".equals(companyEntity.getTopFlag())) {
                                        return true;
                                    }
                                    return false;
                                }
                            });

                            List<CompanyEntity> companyMoreList2 = new ArrayList<CompanyEntity>(currentEnterpriseTopList);
                            //先进行首字母排序
                            Collections.sort(companyMoreList2, new Comparator<CompanyEntity>() {

                                // Compares only the upper-cased first pinyin letter, so "北京" (B)
                                // sorts before "上海" (S). Ties and blank names return 0, and
                                // because Collections.sort is stable, such entries keep their
                                // response order.
                                @Override
                                public int compare(CompanyEntity lhs, CompanyEntity rhs) {
                                    int mySortCode = 0;
                                    String companyName1 = lhs.getEnterpriseName();
                                    String companyName2 = rhs.getEnterpriseName();
                                    String pinyin1 = PinyinUtil.hanziToPinyin(companyName1, "");
                                    String pinyin2 = PinyinUtil.hanziToPinyin(companyName2, "");
                                    String companyFirst1 = "";
                                    String companyFirst2 = "";
                                    if (!StringUtils.isBlank(pinyin1)) {
                                        companyFirst1 = pinyin1.substring(0, 1).toUpperCase();
                                    }
                                    if (!StringUtils.isBlank(pinyin2)) {
                                        companyFirst2 = pinyin2.substring(0, 1).toUpperCase();
                                    }
                                    if (!StringUtils.isBlank(companyFirst1) && !StringUtils.isBlank(companyFirst2)) {
                                        mySortCode = companyFirst1.compareTo(companyFirst2);
                                    }
                                    return mySortCode;
                                }
                            });

                            // The current company goes into its own adapter before the other list
                            // is built.
                            organByCurrentCompanyListAdapter.addData(currentCompanyList); // 当前企业单位放进去
                            tv_company_expand.setText("更多单位/组织/团队 （" + companyMoreList.size() + "）");
                            // 置顶的单位优先显示
                            if (companyMoreList2.size() > 0) {
                                organByGroupOtherListAdapter.addData(companyMoreList2);
                                // When pinned companies exist, all of them are added, and if the
                                // list then has fewer than five entries it is filled from
                                // non-pinned ones up to four in total. With 2 pinned and 10
                                // others, 4 - 2 = 2 are added; with 4 pinned, none are. The count
                                // is at most 4 here, so the subList end is never negative.
                                if (organByGroupOtherListAdapter.getCount() < 5) {
                                    // 过滤当前企业 和 其他置顶的企业
                                    Collection<CompanyEntity> responseNoRepeatlistFilter3 = ObjectUtils.checkList(new ArrayList(companyMoreList), new Predicate() {
                                        @Override
                                        public boolean evaluate(Object object) {
                                            CompanyEntity companyEntity = (CompanyEntity) object;
                                            // && binds tighter than ||: a personal-center user
                                            // keeps every entry; otherwise an entry is kept only
                                            // if it is neither the current company nor pinned.
                                            boolean result = user.isPersonalCenter() || !companyEntity.getEnterpriseId().equals(user.getEnterpriseId()) && !"1".equals(companyEntity.getTopFlag());
                                            return result;
                                        }
                                    });
                                    organByGroupOtherListAdapter.addData(new ArrayList(responseNoRepeatlistFilter3).subList(0, responseNoRepeatlistFilter3.size() >= (4 - organByGroupOtherListAdapter.getCount()) ? (4 - organByGroupOtherListAdapter.getCount()) : responseNoRepeatlistFilter3.size()));
                                }
                            } else if (companyMoreList.size() > 0) { //按顺序显示前5个
                                organByGroupOtherListAdapter.addData(new ArrayList(companyMoreList).subList(0, companyMoreList.size() >= 5 ? 5 : companyMoreList.size()));
                            }

                            if (organByGroupOtherListAdapter.getCount() > 0) { //大于0， 显示列表
                                pulltorefresh_organ_other.setVisibility(View.VISIBLE);
                            } else {
                                pulltorefresh_organ_other.setVisibility(View.GONE);
                            }
                            // Starts the background lookup of top organizations for whatever the
                            // current-company adapter holds at this point.
                            getTopOrganList();
                            //显示展开按钮
                            if (companyMoreList.size() >= 0 && organByCurrentCompanyListAdapter.getCount() > 0) {
                                    // The first test holds for every collection size, so the
                                    // branch depends on whether a current-company entry was added;
                                    // the expand row appears only with more than five other
                                    // companies.
                                    if (companyMoreList.size() > 5) {
                                        linear_company_expand.setVisibility(View.VISIBLE);
                                    } else {
                                        linear_company_expand.setVisibility(View.GONE);
                                    }
                            } else {
                                linear_company_expand.setVisibility(View.GONE);
                                // Placeholder entity named "组织机构" with enterprise id "-1", added
                                // whenever nothing real can be listed: a null or invalid response,
                                // empty data, or no matching current company.
                                CompanyEntity noCompanyTipEntity = new CompanyEntity();
                                noCompanyTipEntity.setEnterpriseName("组织机构");
                                noCompanyTipEntity.setEnterpriseId("-1");
                                organByCurrentCompanyListAdapter.addData(noCompanyTipEntity);
                            }
                        } else {
                            linear_company_expand.setVisibility(View.GONE);
                            CompanyEntity noCompanyTipEntity = new CompanyEntity();
                            noCompanyTipEntity.setEnterpriseName("组织机构");
                            noCompanyTipEntity.setEnterpriseId("-1");
                            organByCurrentCompanyListAdapter.addData(noCompanyTipEntity);
                        }
                    } else {
                        linear_company_expand.setVisibility(View.GONE);
                        CompanyEntity noCompanyTipEntity = new CompanyEntity();
                        noCompanyTipEntity.setEnterpriseName("组织机构");
                        noCompanyTipEntity.setEnterpriseId("-1");
                        organByCurrentCompanyListAdapter.addData(noCompanyTipEntity);
                    }
                } else {
                    linear_company_expand.setVisibility(View.GONE);
                    CompanyEntity noCompanyTipEntity = new CompanyEntity();
                    noCompanyTipEntity.setEnterpriseName("组织机构");
                    noCompanyTipEntity.setEnterpriseId("-1");
                    organByCurrentCompanyListAdapter.addData(noCompanyTipEntity);
                }
            }
        });
    }

    /**
     * 获取最新列表
     */
    private void getCompanyOrganList() {
        // On a valid, non-empty response it shows the first five companies in response order and
        // turns on the expand row with the total count when there are more than five. A null,
        // invalid or empty response leaves the adapter cleared and does not change the expand
        // row's visibility.
        RegisterRequestApi.getEnterpriseOrganList(ImApplication.getAppImp().getHeader(), new RequestListener<CompanyResponse>() {
            @Override
            public void requestCallBack(CompanyResponse companyResponse) {
                pulltorefresh_organ_group.setAdapter(organByCurrentCompanyListAdapter);
                organByCurrentCompanyListAdapter.clear();
                organByCurrentCompanyListAdapter.setEnterpriseId(user.getEnterpriseId());
                if (companyResponse != null && companyResponse.isVaild()) {
                    if (companyResponse.getData() != null && companyResponse.getData().size() > 0) {
                        List<CompanyEntity> allCompanyList = new ArrayList<CompanyEntity>();
                        // The current company is found among type "1" entries by matching the
                        // user's current company id; CollectionUtils.find returns null when
                        // nothing matches.
                        List<CompanyEntity> responseNoRepeatlist = companyResponse.getData();
                        // 当前企业
                        CompanyEntity personalOrgan = (CompanyEntity) CollectionUtils.find(responseNoRepeatlist, new Predicate() {
                            @Override
                            public boolean evaluate(Object object) {
                                CompanyEntity companyEntity = (CompanyEntity) object;
                                if ("1".equals(companyEntity.getType())) {
                                    CompanyEntity company = user.getCurrentCompany();
                                    if (company != null) {
                                        return companyEntity.getEnterpriseId().equals(company.getEnterpriseId());
                                    }
                                }
                                return false;
                            }
                        });
                        allCompanyList.add(personalOrgan);
                        // Keeps every entry that is not type "1", plus type "1" entries other than
                        // the current company; with no current company every entry passes.
                        Collection<CompanyEntity> subCompanyList = CollectionUtils.select(responseNoRepeatlist, new Predicate() {
                            @Override
                            public boolean evaluate(Object object) {
                                CompanyEntity companyEntity = (CompanyEntity) object;
                                if ("1".equals(companyEntity.getType())) {
                                    CompanyEntity company = user.getCurrentCompany();
                                    if (company != null) {
                                        return !companyEntity.getEnterpriseId().equals(company.getEnterpriseId());
                                    }
                                }
                                return true;
                            }
                        });
                        allCompanyList.addAll(subCompanyList);
                        if (responseNoRepeatlist.size() > 0) {
                            // Example: 8 entries show the expand row labelled "（8）", and the
                            // adapter gets the first 5 through a subList view of the response
                            // list.
                            if (responseNoRepeatlist.size() <= 5) { // 不超过5个，隐藏展开按钮
                                linear_company_expand.setVisibility(View.GONE);
                            } else {
                                linear_company_expand.setVisibility(View.VISIBLE);
                                tv_company_expand.setText("更多单位/组织/团队 （" + responseNoRepeatlist.size() + "）");
                            }

                            if (responseNoRepeatlist.size() > 5) { // 大于 5, 显示前5个
                                organByCurrentCompanyListAdapter.addData(responseNoRepeatlist.subList(0, 5));
                            } else {
                                organByCurrentCompanyListAdapter.addData(responseNoRepeatlist);
                            }
                        } else {
                            linear_company_expand.setVisibility(View.GONE);
                            CompanyEntity noCompanyTipEntity = new CompanyEntity();
                            noCompanyTipEntity.setEnterpriseName("组织机构");
                            noCompanyTipEntity.setEnterpriseId("-1");
                            noCompanyTipEntity.setType("1");
                            organByCurrentCompanyListAdapter.addData(noCompanyTipEntity);
                        }
                    }
                }
            }
        });
    }

    //获取最新顶级组织列表
    private void getTopOrganList() {
        // Runs the per-company lookups one after another on the pool thread; each lookup blocks,
        // so total time is the sum of the requests. The adapter is notified on the main thread
        // only after every entry has been processed.
        new com.cytalin.instantmessage.base.task.AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Each entity is updated in place by setTopOrganList, and the adapter redraws from
                // those entities in onPostExecute.
                for (CompanyEntity company : organByCurrentCompanyListAdapter.getList()) {
                    getTopOrganListByCurCompany(company);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                organByCurrentCompanyListAdapter.notifyDataSetChanged();
            }

        }.executeOnExecutor(com.cytalin.instantmessage.base.task.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    //获取顶级组织列表，阻塞直到请求返回
    private void getTopOrganListByCurCompany(final CompanyEntity company) {

        // A count of one makes the calling thread wait in await until the callback counts down;
        // there is no timeout, so it continues only once the callback has run. This must not be
        // called on the main thread.
        final CountDownLatch latch = new CountDownLatch(1);
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        // Each company's request goes to that company's own business domain gateway URL instead of
        // a shared server.
        ConfigServer serverConfig = new ConfigServer() {
            @Override
            public String getServerUrl() {
                return company.getBusinessDomainGateway();
            }
        };
        ImOrganRequestApi.getTopOrganListByCurCompany(serverConfig, headerMap, new RequestListener<ImOrganListResponse>() {
            @Override
            public void requestCallBack(ImOrganListResponse response) {
                // Only a valid response replaces the entity's top organization list; on failure
                // the old value stays, and countDown still runs so the waiting thread is released.
                if (response != null && response.isVaild()) {
                    company.setTopOrganList(response.getData());
                }
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches header clicks by view id to group list, new friends, company search, or the
     * share-join dialog; any other id does nothing.
     */
    private class HeaderItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.group_item) {
                StartActivityTools.startActivity(ContactListActivity.this, "GroupListActivity");
            } else if (viewId == R.id.linear_myfriend) {  //我的新朋友
                StartActivityTools.startActivity(ContactListActivity.this, "MyFriendListActivity");
            } else if (viewId == R.id.linear_search_company) {
                Intent activityIntent = StartActivityTools.getActivityIntent(ContactListActivity.this, "CompanySearchMainActivity");
                ContactListActivity.this.startActivity(activityIntent);
            } else if (viewId == R.id.linear_share_join_company) {
                new ShareJoinCompanyListDialog(ContactListActivity.this).tipShow();
            }
        }
    }

    /**
     * Fetches contacts from the registry server. A valid response is synced into the local
     * database for the current identity, and the local reload always follows, so a failed request
     * still shows cached contacts and ends the refresh.
     */
    private void getContactList() {
        Map<String, String> headerMap = ImApplication.getAppImp().getHeader();
        ImContactRequestApi.getContractList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        }, headerMap, new RequestListener<ImContactResponse>() {
            @Override
            public void requestCallBack(ImContactResponse companyResponse) {
                if (companyResponse != null && companyResponse.isVaild()) {
                    List<ImContactEntity> dataList = companyResponse.getData();
                    List<ImContactEntity> imContactEntities = DbImContactService.getInstance(ImApplication.getAppImp().getApplication(), ImContactEntity.class).getMyContactList(user.getMyCurrentIdentity());
                    if (imContactEntities != null) {
                        //清除本地不存在云端的数据
                        imContactEntities.removeAll(CollectionUtils.retainAll(imContactEntities, dataList));
                        // CollectionUtils.retainAll returns the local entries also present in the
                        // cloud data, using ImContactEntity equality; removing them leaves only
                        // entries missing from the cloud, which are deleted. Local [X, Y] with
                        // cloud [Y, Z] deletes X.
                        DbImContactService.getInstance(ImApplication.getAppImp().getApplication(), ImContactEntity.class).deleteContactList(imContactEntities);
                    }
                    for (ImContactEntity dbImContactEntity : dataList) {
                        // The row key is the contact's identity id concatenated with the current
                        // identity, e.g. "7" and "3" give "73", and loginUseId ties the row to the
                        // identity that getMyContactList queries by.
                        dbImContactEntity.setKeyId(dbImContactEntity.getIdentityId() + user.getMyCurrentIdentity());
                        dbImContactEntity.setLoginUseId(user.getMyCurrentIdentity());
                        DbImContactService.getInstance(ImApplication.getAppImp().getApplication(), ImContactEntity.class).insert(dbImContactEntity);
                    }
                }
                getLocalImcontactList();
            }
        });
    }

    /**
     * Reads the current identity's contacts off the main thread; the main-thread step stops the
     * refresh indicator, replaces the adapter contents, and switches between the list and the
     * empty view by count.
     */
    private void getLocalImcontactList() {
        new AsyncTask<Void, Void, List<ImContactEntity>>() {

            @Override
            protected List<ImContactEntity> doInBackground(Void... params) {
                List<ImContactEntity> imContactEntities = DbImContactService.getInstance(ImApplication.getAppImp().getApplication(), ImContactEntity.class).getMyContactList(user.getMyCurrentIdentity());
                return imContactEntities;
            }

            @Override
            protected void onPostExecute(List<ImContactEntity> list2) {
                super.onPostExecute(list2);
                pulltorefreshView.onRefreshComplete();
                contactListAdapter.clear();
                contactListAdapter.addData(list2);
                if (contactListAdapter.getCount() > 0) {
                    linear_no_contract.setVisibility(View.GONE);
                    pulltorefresh_listview.setVisibility(View.VISIBLE);
                } else {
                    pulltorefresh_listview.setVisibility(View.GONE);
                    linear_no_contract.setVisibility(View.VISIBLE);
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this method on the main thread. A logout event carries a class simple
     * name: the matching screen stays open and any other one finishes. The other two event types
     * reload the contact list or the company list respectively.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("finish_activity_logout".equals(event.getType())) { //退出登录
            String className = (String) event.getObject();
            if (this.getClass().getSimpleName().equals(className)) {
                return;
            } else {
                finish();
            }
        } else if ("notification_contact_list".equals(event.getType())) { //刷新联系人列表
            getContactList();
        } else if ("notification_update_company_list_after_switch_identity".equals(event.getType())) {//切换身份后刷新企业列表
            getCompanyOrganList();
        }
    }
}
