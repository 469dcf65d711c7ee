/*
 * Lets the user pick a compass category for a task being moved. onCreate reads currentCategoryId
 * and loads the category list, and boardlistSuccess marks the entry with that id before handing
 * the list to the adapter. Confirming posts the adapter's selected category on the default
 * EventBus under the key compass_get_selected_category and closes the screen. The caller therefore
 * gets the choice through an event, not an activity result.
 */
package com.cytalin.compasscenter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.compasscenter.R;
import com.cytalin.compasscenter.app.CompassApplication;
import com.cytalin.compasscenter.ui.adapter.CompassSelectCategoryListAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.compass.CompassRequestApi;
import com.cytalin.unificationapilibrary.compass.entity.CompassCategory;
import com.cytalin.unificationapilibrary.compass.resonance.CompassCategoryResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationmanagement.library.customview.NetStatusView;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class MoveTaskSelectCategoryActivity extends CommonActivity {
    private ListView listview_select_board;
    private NetStatusView net_status_view;
    private CompassSelectCategoryListAdapter compassSelectCategoryListAdapter;
    private String currentCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in CompassSearchListActivity, the layout is set before super.onCreate, and the view
        // fields are used right after it.
        setContentView(R.layout.select_dict_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        currentCategoryId = getIntent().getStringExtra("currentCategoryId");
        initView();
        setListener();
        // Loading starts at once; the reload listener set just before repeats it when the status
        // view asks to reload.
        getCompassCategoryList();
    }

    private void initView() {
        setActionBarTitle("选择分类", R.id.title);
        compassSelectCategoryListAdapter = new CompassSelectCategoryListAdapter(this);
        listview_select_board.setAdapter(compassSelectCategoryListAdapter);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTextViewVisibily("确定", R.id.right_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //单选类型
                CompassCategory compassCategory = compassSelectCategoryListAdapter.getSelectedCategory();
                // A receiving subscriber has to match this key string. The category is posted as
                // the adapter returns it, and the screen closes without waiting for anyone to
                // handle it.
                EventBus.getDefault().post(new EventBusObject("compass_get_selected_category", compassCategory));
                finish();
            }
        });
        net_status_view.setReloadListener(new NetStatusView.ReloadListner() {
            @Override
            public void reload() {
                net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
                getCompassCategoryList();
            }
        });
    }

    private void getCompassCategoryList() {
        // Every call switches to the loading view, so the call the reload listener makes first is
        // repeated here.
        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_LOADING);
        Map<String, String> header = CompassApplication.getAppImp().getHeader();
        CompassRequestApi.getCompassCategoryList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The gateway URL comes from the record of the user's current identity, looked up
                // when the request asks for it, not from the user's own gateway URL as in
                // CompassSearchListActivity. With no such record it returns null.
                DbIdentityEntity identityEntity = DbIdentityService.getInstance(CompassApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
                if (identityEntity != null) {
                    return identityEntity.getBusinessGatewayUrl();
                } else {
                    return null;
                }
            }
        }, header, new RequestListener<CompassCategoryResponse>() {
            @Override
            public void requestCallBack(CompassCategoryResponse applyCateryTemplateResponse) {
                if (applyCateryTemplateResponse != null) {
                    if (applyCateryTemplateResponse.isVaild()) {
                        // The response data is cast to a raw List, so its elements are taken to be
                        // CompassCategory when boardlistSuccess iterates over them.
                        boardlistSuccess((List) applyCateryTemplateResponse.getData());
                    } else {
                        net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                    }
                } else {
                    net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_FAILD);
                }

            }
        });
    }

    private void boardlistSuccess(List<CompassCategory> dataList) {
        for (CompassCategory category : dataList) {
            // Only a category whose id equals currentCategoryId is marked. When the extra is
            // absent the id is null, equals returns false and no category is marked.
            if (category.getCategoryId().equals(currentCategoryId)) {
                category.setExitInCategory(true);
            } else {
                category.setExitInCategory(false);
            }
        }
        // The whole list is handed over after marking, and the status view then follows the
        // adapter's count.
        compassSelectCategoryListAdapter.addData(dataList);
        if (compassSelectCategoryListAdapter.getCount() > 0) {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_HAS_DATA);
        } else {
            net_status_view.setNetDisConnectView(NetStatusView.NetStatus.NET_SUCCESS_NO_DATA);
        }
    }
}
