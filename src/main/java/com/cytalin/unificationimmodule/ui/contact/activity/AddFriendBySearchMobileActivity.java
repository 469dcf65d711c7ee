/*
 * Screen for adding a friend by mobile number. The user types into a search field. Pressing the
 * keyboard's search action with exactly 11 characters sends the text as keyWord to the registry
 * server, while other input gets a toast. The reply, a single map, becomes one user entity shown
 * as the only list row. Tapping that row opens the user's profile with its identity id, user id
 * and in-organisation flag. A status view tracks no data, loading, has data or failed; clearing
 * the field resets it and empties the list, and its reload button repeats the search.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.login.entity.UserInfoEntity;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.contact.adapter.SearchUserInOrganListAdapter;
import com.cytalin.unificationmanagement.library.customview.ClearEditText;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * 添加好友:按手机号搜索
 */
public class AddFriendBySearchMobileActivity extends CommonActivity {
    /**
     * Shows the current state of the search (no data, loading, has data or failed) and offers a
     * reload action.
     */
    private NetStatusView net_status_view;

    private PullToRefreshListView listview_common;
    private ClearEditText et_search_record;

    /**
     * Holds at most one row, since each search result clears it before adding.
     */
    private SearchUserInOrganListAdapter searchUserInOrganListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The view fields are never assigned in this class yet are used in initView, so the layout
        // is set before super.onCreate and before initView reads them.
        setContentView(R.layout.addfriend_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);

        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("添加朋友",R.id.title);

        // Starts in the no-data state until a search returns a user.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        et_search_record.setHint("请输入手机号");
        et_search_record.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Pull-to-refresh is off; a search starts only from the keyboard search action or the
        // reload button.
        listview_common.setMode(PullToRefreshBase.Mode.DISABLED);

        searchUserInOrganListAdapter = new SearchUserInOrganListAdapter(this);
        listview_common.setAdapter(searchUserInOrganListAdapter);
    }

    private void setListener() {

        setActionbarIcon(R.drawable.back,R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the UserInfoEntity added in the searchUserInOrgan callback.
                UserInfoEntity userInfoEntity = (UserInfoEntity) parent.getAdapter().getItem(position);
                Intent intent = StartActivityTools.getActivityIntent(AddFriendBySearchMobileActivity.this,"UserProfileFromRegistryActivity");

                intent.putExtra("identityId",userInfoEntity.getIdentityId());
                intent.putExtra("userId",userInfoEntity.getUserId());
                intent.putExtra("inOraganFlag",userInfoEntity.isInOraganFlag());

                startActivity(intent);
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
                // Only the emptied field is handled here; typing never starts a search by itself.
                if(StringUtils.isBlank(et_search_record.getText().toString())){
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                    searchUserInOrganListAdapter.clear();
                }
            }
        });
        et_search_record.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action always returns true to mark it handled, whatever the outcome;
                // other actions return false and fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(!StringUtils.isBlank(et_search_record.getText().toString())){
                        // Length is the only check on the text: a 10-character entry gets the
                        // toast, an 11-character one is sent.
                        if(et_search_record.getText().toString().length() == 11){
                            searchUserInOrgan();
                        }else {
                            ToastUtil.showToast(AddFriendBySearchMobileActivity.this, "请输入11位手机号");
                        }
                    }else {
                        ToastUtil.showToast(AddFriendBySearchMobileActivity.this, "请输入11位手机号");
                    }
                    return true;
                }
                return false;
            }
        });

        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                // Reload needs only a non-blank field; it does not repeat the 11-character check.
                if(!StringUtils.isBlank(et_search_record.getText().toString())){
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                    searchUserInOrgan();
                }
            }
        });
    }

    //搜索用户
    private void searchUserInOrgan(){
        Map<String, String> header = ImApplication.getAppImp().getHeader();

        Map<String,String> param = new LinkedMap();
        // keyWord is the field's full text, sent as typed.
        param.put("keyWord",et_search_record.getText().toString());
        ImContactRequestApi.getUserByMobile(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // This search goes to the registry server, not to the user's business gateway.
                return ApiApplication.getRegistryServerUrl();
            }
        }, header, param, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
                // Earlier rows are removed before any outcome is shown, so a failed or empty
                // search leaves the list empty.
                searchUserInOrganListAdapter.clear();
                listview_common.onRefreshComplete();

                // A null result or one that fails isVaild shows the failed state; a valid reply
                // whose map is null or empty shows no data.
                if (result != null) {
                    if (result.isVaild()) {
                        Map<String, String> map = result.getData();
                        if(map == null || map.isEmpty()){
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
                        }else {
                            // MapUtil converts the reply map's entries into a UserInfoEntity,
                            // which becomes the single row.
                            UserInfoEntity userInfoEntity= MapUtil.convertMapToObj(map,UserInfoEntity.class);
                            searchUserInOrganListAdapter.addData(userInfoEntity);
                            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
                        }
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }

            }
        });
    }
}
