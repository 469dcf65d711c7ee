/*
 * Shows the current user's friend requests and lets them accept or refuse each one. getApplyList
 * fetches the list from the registry server and replaces the adapter contents. It runs on every
 * onResume, on pull-to-refresh and on the status view's reload. Each row's accept and refuse
 * buttons call handleApply, which posts the matching request and, after a successful reply,
 * fetches the list again instead of editing rows in place. The row adapter compares the activity's
 * inherited user with each request's applicant to tell requests the user sent from requests sent
 * to them.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImAddFriendApplyEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImAddFriendApplyResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RowInviteMsgBinding;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 新朋友：好友申请列表（发给我的可同意/拒绝，我发出的显示等待验证或结果），以及按手机号加朋友、手机通讯录入口。
 * 同意后通知联系人列表刷新（notification_contact_list）
 */
public class MyFriendListActivity extends CommonActivity {
    /**
     * None of these view fields is assigned in this class; they are used right after
     * super.onCreate returns, so they must already be set by then.
     */
    private PullToRefreshListView listview_friend_apply;
    private NetStatusView net_status_view;
    private View linear_add_by_mobile;
    private View linear_mobile_contact;
    private FriendApplyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The view fields are read straight after super
        // returns, so keep this order when editing.
        setContentView(R.layout.my_friend_list_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        setActionBarTitle("新朋友", R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter starts empty. The first load comes from onResume, which runs after onCreate,
        // so onCreate makes no request itself.
        adapter = new FriendApplyAdapter(this);
        // Only pulling down from the top triggers a refresh; there is no load-more from the end.
        listview_friend_apply.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview_friend_apply.setAdapter(adapter);
        listview_friend_apply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getApplyList();
            }
        });
        // Reload switches the status view to its loading state before the request, so the user
        // sees progress until the callback sets a result state.
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getApplyList();
            }
        });
        linear_add_by_mobile.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(MyFriendListActivity.this, "AddFriendBySearchMobileActivity");
            }
        }, null));
        linear_mobile_contact.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityTools.startActivity(MyFriendListActivity.this, "MobileContactListActivity");
            }
        }, null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again every time the screen returns to the foreground. Changes made
        // elsewhere, such as requests sent from the add-by-mobile screen, therefore show up
        // without a manual refresh.
        getApplyList();
    }

    /**
     * A new ConfigServer is built on each call, and it reads the registry URL only when
     * getServerUrl is called. A change to the registry URL therefore applies to the next request.
     */
    private ConfigServer registry() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return ApiApplication.getRegistryServerUrl();
            }
        };
    }

    /**
     * Every load path goes through this method: resume, pull-to-refresh, reload, and the follow-up
     * after an accept or refuse.
     */
    private void getApplyList() {
        ImContactRequestApi.getAddFriendApplyList(registry(), ImApplication.getAppImp().getHeader(),
                new RequestListener<ImAddFriendApplyResponse>() {
                    @Override
                    public void requestCallBack(ImAddFriendApplyResponse response) {
                        // The refresh indicator is stopped before the result is checked, so it
                        // also ends on a null or invalid response.
                        listview_friend_apply.onRefreshComplete();
                        if (response != null && response.isVaild()) {
                            // The list is cleared and then filled from the response, so a reload
                            // never leaves duplicate rows. Old rows are removed only on success; a
                            // failed load keeps what was shown.
                            adapter.clear();
                            adapter.addData(response.getData());
                            // Empty and non-empty results both count as success. For example, zero
                            // items gives NET_SUCCESS_NO_DATA and three items give
                            // NET_SUCCESS_HAS_DATA.
                            net_status_view.setNetDisConnectView(adapter.getCount() > 0
                                    ? NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA : NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        } else {
                            // A null response and a response that fails isVaild are both treated
                            // as a load failure.
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                        }
                    }
                });
    }

    /**
     * 同意或拒绝一条发给我的申请，成功后重新加载；同意时通知联系人列表刷新
     */
    private void handleApply(ImAddFriendApplyEntity apply, final boolean agree) {
        // The map keeps insertion order. Only the request's applyId is sent, and the same params
        // are used for both accept and refuse.
        Map<String, String> params = new LinkedMap();
        params.put("applyId", apply.getApplyId());
        // A single listener serves both outcomes. The captured agree flag decides which toast
        // appears and whether the contact list is told to refresh.
        RequestListener<BaseResponse> listener = new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                if (response != null && response.isVaild()) {
                    ToastUtil.showToast(MyFriendListActivity.this, agree ? "已添加为好友" : "已拒绝");
                    // Only an accept posts the notification_contact_list event, because refusing
                    // adds no contact. The list is reloaded in both cases so the row shows the new
                    // state.
                    if (agree) {
                        EventBus.getDefault().post(new EventBusObject("notification_contact_list"));
                    }
                    getApplyList();
                } else {
                    // On failure the server's message is shown when a response exists; a null
                    // response falls back to a generic failure text.
                    ToastUtil.showToast(MyFriendListActivity.this, response == null ? "操作失败" : response.getMessage());
                }
            }
        };
        // The accept and refuse endpoints take the same server, header, params and listener; only
        // the call differs.
        if (agree) {
            ImContactRequestApi.agreeAddFriendApply(registry(), ImApplication.getAppImp().getHeader(), params, listener);
        } else {
            ImContactRequestApi.refuseAddFriendApply(registry(), ImApplication.getAppImp().getHeader(), params, listener);
        }
    }

    /**
     * 申请行：row_invite_msg 绑定（按当前用户是否申请人显示对方姓名、按钮和结果）
     */
    private class FriendApplyAdapter extends MyBaseAdapter<ImAddFriendApplyEntity> {

        FriendApplyAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            // Each row view keeps its binding in its tag. A recycled convertView reuses that
            // binding instead of inflating a new one.
            RowInviteMsgBinding binding;
            if (convertView == null) {
                binding = RowInviteMsgBinding.inflate(mInflater, parent, false);
                convertView = binding.getRoot();
                convertView.setTag(binding);
            } else {
                binding = (RowInviteMsgBinding) convertView.getTag();
            }
            // The row's entity is captured as final so the click handlers below act on the request
            // bound at this position. They are set again on every bind, so a recycled view never
            // keeps an old row's handlers.
            final ImAddFriendApplyEntity apply = getItem(position);
            // The activity's inherited user is bound to every row alongside the request, giving
            // the layout both sides to compare.
            DbUser me = user;
            binding.setUser(me);
            binding.setApplyAddFriendEntity(apply);
            // Pending bindings are run now rather than on the next frame, so a recycled row never
            // briefly shows the previous item's data.
            binding.executePendingBindings();
            // The current user counts as the applicant only if the user, their id and an equal
            // applyUserId are all present. A null user or null id falls through to false, and the
            // row is treated as a request received.
            boolean mine = me != null && me.getUserId() != null && me.getUserId().equals(apply.getApplyUserId());
            // For a request the current user sent, an empty string is passed instead of the
            // applicant's photo. Otherwise the applicant's photo path is turned into a URL.
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(mine ? "" : apply.getApplyUserPhoto()),
                    binding.avatar, ImApplication.userLogoDisplayImgOption);
            // Accept and refuse are both attached on every row; which one is visible is left to
            // the bound layout.
            binding.applyAggreen.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleApply(apply, true);
                }
            }, null));
            binding.applyDisagree.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleApply(apply, false);
                }
            }, null));
            return convertView;
        }
    }
}
