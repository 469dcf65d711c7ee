/*
 * Shows a user's business components in a RecyclerView and turns a tap on an item into the right
 * screen. The layout depends on the view-mode string passed in. Binding fills in the name, icon
 * and, in list mode, the index and description. Items whose skip JSON has loadPath "MyUndoTask"
 * also get a task-count badge, fed by a LiveData observer that each holder owns and swaps out on
 * every rebind. The click handler chooses a target by component type, then by the skip JSON's
 * loadType and loadPath; type "5" instead asks the market API for details and picks the target
 * from the reply.
 */
package com.cytalin.unificationappmodule.ui.appmarket.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.PropertiesUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppInfoResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.NewCountViewModel;
import com.cytalin.unificationappmodule.R;
import com.cytalin.unificationappmodule.app.UnificationAppModuleApplication;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.app.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * Adapter over MyBusinessEntity rows; the holder class and the market lookup below are used only
 * from onBindViewHolder.
 */
public class MyBussinessListAdapter extends BaseRecyclerViewAdapter<MyBusinessEntity> {

    /**
     * View-mode flag compared against "2" both when inflating and when binding, so the two checks
     * must stay in step with each other.
     */
    private String viewModel;
    /**
     * Current user, fetched once when the adapter is built; its business gateway URL is later used
     * as the server for market detail requests.
     */
    private DbUser user;

    /**
     * Loads the user right away, so the user id and app instance must be ready before the adapter
     * is created.
     */
    public MyBussinessListAdapter(Context context, String viewModel) {
        super(context);
        this.viewModel = viewModel;
        user = DbUserService.getInstance(UnificationAppModuleApplication.getAppImp().getApplication(), DbUser.class).getUser(UnificationAppModuleApplication.getAppImp().getUserId());
    }

    /**
     * Mode "2" inflates the list-row layout, which has the index and description views; any other
     * value inflates the grid-style item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ("2".equals(viewModel)) {
            return new BussinessHolder(mInflater.inflate(R.layout.home_myapp_listview_item, null));
        } else {
            return new BussinessHolder(mInflater.inflate(R.layout.home_myapp_item, null));
        }
    }

    /**
     * Resets the badge state left over from the holder's previous item, then binds text and icon,
     * then installs a click handler that reads the entity again at tap time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is safe only because onCreateViewHolder always returns a BussinessHolder.
        final BussinessHolder bussinessHolder = (BussinessHolder) holder;
        final MyBusinessEntity businessEntity = getItem(position);

        // Holders are recycled, so the observer from the previous bind is removed first; without
        // this an old observer would keep writing a count into a row now showing another item, and
        // observers would pile up on the shared LiveData.
        if (bussinessHolder.taskCountObserver != null) {
            NewCountViewModel.getInstance().getAllCompanyTaskCount().removeObserver(bussinessHolder.taskCountObserver);
            bussinessHolder.taskCountObserver = null;
        }

        // The skip JSON is read here only to decide whether this row shows a badge; the click
        // handler parses it again on its own.
        final String componentSkipMobile = businessEntity.getComponentSkipMobile();

        // The badge is hidden on every path except a registered observer with a positive count,
        // including blank JSON, other loadPaths and parse errors.
        if (!StringUtils.isBlank(componentSkipMobile)) {
            try {
                JSONObject json = new JSONObject(componentSkipMobile);
                String loadPath = json.optString("loadPath");
                if ("MyUndoTask".equals(loadPath)) {
                    bussinessHolder.taskCountObserver = new Observer<Map<String, String>>() {
                        @Override
                        public void onChanged(@Nullable Map<String, String> stringMap) {
                            // The count falls back to 0 for a null map, a missing key or a
                            // non-numeric value, because Integer.parseInt throws on null and on
                            // bad text and the catch sets 0.
                            int count = 0;
                            if (stringMap != null) {
                                try {
                                    count = Integer.parseInt(stringMap.get("allCompanyTaskCount"));
                                } catch (Exception e) {
                                    count = 0;
                                }
                            }
                            // For example "3" shows a visible badge reading 3, while "0", "-2" or
                            // "x" all hide it.
                            if (count > 0) {
                                bussinessHolder.tv_task_count.setText(count + "");
                                bussinessHolder.tv_task_count.setVisibility(View.VISIBLE);
                            } else {
                                bussinessHolder.tv_task_count.setVisibility(View.GONE);
                            }
                        }
                    };
                    // mContext must be a LifecycleOwner; if it is not, the cast throws, the outer
                    // catch hides the badge, and nothing is registered. LiveData ties the observer
                    // to that owner's lifecycle and delivers the current value while the owner is
                    // active.
                    NewCountViewModel.getInstance().getAllCompanyTaskCount().observe((LifecycleOwner) mContext, bussinessHolder.taskCountObserver);
                } else {
                    // Any other loadPath gets no badge, which also clears a badge left visible by
                    // a recycled holder.
                    bussinessHolder.tv_task_count.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Malformed skip JSON is treated the same as having no badge.
                bussinessHolder.tv_task_count.setVisibility(View.GONE);
            }
        } else {
            bussinessHolder.tv_task_count.setVisibility(View.GONE);
        }

        // The name is set in both layouts; the index and description below exist only in the mode
        // "2" layout.
        bussinessHolder.tv_bussiness_name.setText(businessEntity.getComponentName());
        if ("2".equals(viewModel)) {
            // The index is 1-based, so position 0 shows "1" and position 9 shows "10".
            bussinessHolder.tv_app_index.setText((position + 1) + "");
            // A blank description is replaced by a fixed placeholder text rather than left empty.
            if (!StringUtils.isBlank(businessEntity.getComponentDesc())) {
                bussinessHolder.tv_app_desc.setText(businessEntity.getComponentDesc());
            } else {
                bussinessHolder.tv_app_desc.setText("暂无描述");
            }
        }

        // The icon URL is built from the register base IP and the component's icon value, and is
        // loaded with the app's shared home display options.
        ImageLoader.getInstance().displayImage(ApplicationRequestApi.getAppIconUrl(RegisterHttpConfig.REGISTER_BASE_IP, businessEntity.getComponentIcon()), bussinessHolder.iv_bussiness_icon,
                UnificationAppModuleApplication.appHomeDisplayImgOption);

        // The handler is wrapped in ClickProxy with a 1000L argument and a null second argument.
        bussinessHolder.itemView.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both JSON strings are read again on each tap from the entity captured at bind
                // time.
                String componentSkipMobile = businessEntity.getComponentSkipMobile();
                String componentSkipArgs = businessEntity.getComponentSkipArgs();

                // Any exception in this block, such as malformed JSON, a missing required key or a
                // failed lookup, ends in the generic "not open" toast.
                try {
                    JSONObject argsData = null;
                    JSONObject mData = null;

                    // The args JSON is parsed before branching, so malformed componentSkipArgs
                    // ends in the toast even for types that never use it, such as "5".
                    if (!StringUtils.isBlank(componentSkipArgs)) {
                        argsData = new JSONObject(componentSkipArgs);
                    }

                    if (!StringUtils.isBlank(componentSkipMobile)) {
                        mData = new JSONObject(componentSkipMobile);
                    }
                    // Component type takes priority: types "5", "3" and "4" ignore the skip JSON's
                    // contents. Only other types reach the loadType branches, and those need mData
                    // to be non-null.
                    if ("5".equals(businessEntity.getComponentType())) {
                        // Type "5" defers to a network call; the screen opens later from its
                        // callback, if at all.
                        getAppDetailInfoByMarket(businessEntity);
                    } else if ("3".equals(businessEntity.getComponentType())) {
                        Intent intent_board = StartActivityTools.getActivityIntent(mContext, "BoardDetailActivity");
                        // The board id and an empty base URL are stored in ExtraDataUtil under the
                        // "BoardDetailActivity" key rather than on the intent, and both are put
                        // before the activity starts.
                        ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", businessEntity.getComponentId());
                        ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", "");
                        mContext.startActivity(intent_board);
                    } else if ("4".equals(businessEntity.getComponentType())) {
                        Intent intent_webview = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                        intent_webview.putExtra("showNativeActionbar", "0");
                        // The local page path is fixed, and the component id is appended straight
                        // onto it; with id "42" the URL is the local URL followed by 42.
                        String mUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/businesssFlowLogicView/mobile/");
                        // If the local H5 URL can't be resolved, no screen opens and the toast is
                        // shown.
                        if (!StringUtils.isBlank(mUrl)) {
                            StringBuilder sb = new StringBuilder(mUrl);
                            sb.append(businessEntity.getComponentId());
                            intent_webview.putExtra("url", sb.toString());
                            mContext.startActivity(intent_webview);
                        } else {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                        }

                    } else if (mData != null) {
                        // loadType "1" means an H5 page (or the QR bridge) and "2" means a native
                        // module, as the comment below says; any other value gives the toast.
                        String loadType = mData.optString("loadType");
						/*应用加载方式 1:原生加载h5，2：原生模块*/
                        if ("1".equals(loadType)) {
                            // The QR bridge passes the whole entity to the scanner as Gson JSON,
                            // along with a fixed target view type and the halfLayerFlag from the
                            // skip JSON.
                            if ("qrcode".equals(mData.optString("bridge"))) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
                                intent.putExtra("jsonData", new Gson().toJson(businessEntity));
                                intent.putExtra("targetViewType", "show_business");
                                intent.putExtra("resultUiType", mData.optString("halfLayerFlag"));
                                mContext.startActivity(intent);
                            } else {
                                Intent intent_webview = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                // A small AppEntity with just the name and icon travels with the
                                // intent.
                                AppEntity appEntity = new AppEntity();
                                appEntity.setApplicationName(businessEntity.getComponentName());
                                appEntity.setApplicationIcon(businessEntity.getComponentIcon());
                                intent_webview.putExtra("appEntity", appEntity);
                                intent_webview.putExtra("showNativeActionbar", "0");
                                // A resolved local H5 URL wins over loadPath. The fallback uses
                                // getString, which throws if loadPath is absent, so that case ends
                                // in the catch toast.
                                String mUrl = H5ViewUtils.getH5LocalUrl(mData.optString("h5LocalKey"), mData.optString("h5LocalUrl"));
                                if (!StringUtils.isBlank(mUrl)) {
                                    intent_webview.putExtra("url", mUrl);
                                } else {
                                    intent_webview.putExtra("url", mData.getString("loadPath"));
                                }
                                mContext.startActivity(intent_webview);
                            }

                        } else if ("2".equals(mData.optString("loadType"))) {
							/*原生模块*/
                            if ("5".equals(mData.optString("loadPath"))) {
								/*考勤*/
                                StartActivityTools.startActivity(mContext, "KaoQinHostActivity");
                            } else if ("0".equals(mData.optString("loadPath"))) {
								/*看板*/
                                Intent intent_board = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
                                // Unlike the board detail screen, the board main screen gets its
                                // option as an intent extra.
                                intent_board.putExtra("actionBarStyle", "1");
                                mContext.startActivity(intent_board);
                            } else if ("addressBook".equals(mData.optString("loadPath"))) {
								/*通讯录*/
                                if (argsData != null) {
                                    // The contacts screen needs addressApi from the args JSON;
                                    // missing args or a blank value give the toast instead.
                                    String mPath = argsData.optString("addressApi");
                                    if (!StringUtils.isBlank(mPath)) {
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "ShequContactListActivity");
                                        intent.putExtra("api_url", mPath);
                                        mContext.startActivity(intent);
                                    } else {
                                        ToastUtil.showToast(mContext, "功能暂未开放");
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, "功能暂未开放");
                                }
                            } else if ("MyUndoTask".equals(mData.optString("loadPath"))) {
								/*任务*/
                                StartActivityTools.startActivity(mContext, "MyCenterTaskByCompanyActivity");
                            } else if ("MyBoard".equals(mData.optString("loadPath"))) {
								/*我的看板*/
                                StartActivityTools.startActivity(mContext, "MyCenterBoardByCompanyActivity");
                            } else if ("MyEnterprise".equals(mData.optString("loadPath"))) {
								/*我的组织*/
                                StartActivityTools.startActivity(mContext, "MyCenterCompanyByCompanyActivity");
                            } else if ("CustomService".equals(mData.optString("loadPath"))) {
                                //客服中心
                                StartActivityTools.startActivity(mContext, "CompanySearchByKeyWordActivity");
                            } else {
                                // Unknown native loadPaths fall through to the same toast as every
                                // other unsupported case.
                                ToastUtil.showToast(mContext, "功能暂未开放");
                            }
                        } else {
                            ToastUtil.showToast(mContext, "功能暂未开放");
                        }
                    } else {
                        ToastUtil.showToast(mContext, "功能暂未开放");
                    }

                } catch (Exception e) {
                    ToastUtil.showToast(mContext, "功能暂未开放");
                }
            }
        }, null));

    }

    /**
     * Caches the row's views once per holder. Views absent from the chosen layout come back null
     * from findViewById, which is why index and description are only touched in mode "2".
     */
    private static final class BussinessHolder extends RecyclerView.ViewHolder {
        RoundImageView iv_bussiness_icon;
        TextView tv_bussiness_name;
        TextView tv_app_index, tv_app_desc, tv_task_count;
        /**
         * The observer currently registered for this holder, or null; onBindViewHolder uses it to
         * unregister before rebinding.
         */
        Observer<Map<String, String>> taskCountObserver;

        BussinessHolder(View itemView) {
            super(itemView);

            iv_bussiness_icon = (RoundImageView) itemView.findViewById(R.id.iv_app_icon);
            tv_bussiness_name = (TextView) itemView.findViewById(R.id.tv_app_name);
            tv_app_index = (TextView) itemView.findViewById(R.id.tv_app_index);
            tv_app_desc = (TextView) itemView.findViewById(R.id.tv_app_desc);
            tv_task_count = (TextView) itemView.findViewById(R.id.tv_task_count);
        }
    }

    /**
     * Asks the market API for details of the tapped component, sending its id and deviceType "3"
     * with the app's headers, then opens a screen from the reply's applicationOpenType. A null or
     * invalid reply, null data or an unlisted open type opens nothing and shows nothing.
     */
    private void getAppDetailInfoByMarket(final MyBusinessEntity appEntity) {

        Map<String, String> headMap = UnificationAppModuleApplication.getAppImp().getHeader();
        // LinkedMap keeps the parameters in insertion order.
        Map parameMap = new LinkedMap();

        parameMap.put("marketApplicationId", appEntity.getComponentId());
        parameMap.put("deviceType", "3");

        ApplicationRequestApi.getAppDetailInfoByMarket(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // The server URL comes from the user loaded in the constructor, not from a fixed
                // configuration.
                return user.getBusinessGatewayUrl();
            }
        }, headMap, parameMap, new RequestListener<AppInfoResponse>() {

            @Override
            public void requestCallBack(AppInfoResponse result) {
                if (result != null && result.isVaild()) {
                    AppInfoEntity appInfoEntity = result.getData();
                    if (appInfoEntity != null) {
                        String applicationOpenType = appInfoEntity.getApplicationOpenType();
                        // "2001" opens a native module when the route name matches one. Route
                        // names are accepted either as a word or as the numeric code also used by
                        // the skip JSON's loadPath ("5" or "0").
                        if ("2001".equals(applicationOpenType)) {
							/*打开原生模块*/
                            if ("attendance".equals(appInfoEntity.getApplicationRouteName()) || "5".equals(appInfoEntity.getApplicationRouteName())) {
                                StartActivityTools.startActivity(mContext, "KaoQinHostActivity");
                            } else if ("board".equals(appInfoEntity.getApplicationRouteName()) || "0".equals(appInfoEntity.getApplicationRouteName())) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
                                intent.putExtra("actionBarStyle", "1");
                                mContext.startActivity(intent);
                            } else {
                                // Other native routes need a valid entry URL; if it is not valid,
                                // a toast points the user to the web version.
                                if (StringUtils.isValidUrl(appInfoEntity.getApplicationEntryUrl())) {
                                    // The module type is read from the app's config properties on
                                    // each tap, so routing can differ between builds that ship
                                    // different config files.
                                    String MODULE_TYPE = PropertiesUtil.readData(mContext, "module_type", BaseApplication.config_file_path);
                                    if ("module_cold".equals(MODULE_TYPE)) { /*冷链模块*/
                                        // Both cold-chain route names open the same detail screen
                                        // with the entry URL; any other route in that module falls
                                        // back to the web view.
                                        if ("20001".equals(appInfoEntity.getApplicationRouteName())) {
                                            Intent intent_locus = StartActivityTools.getActivityIntent(mContext, "ColdChainDetailActivity");
                                            intent_locus.putExtra("webUrl", appInfoEntity.getApplicationEntryUrl());
                                            mContext.startActivity(intent_locus);
                                        } else if ("20002".equals(appInfoEntity.getApplicationRouteName())) {
                                            Intent intent_target = StartActivityTools.getActivityIntent(mContext, "ColdChainDetailActivity");
                                            intent_target.putExtra("webUrl", appInfoEntity.getApplicationEntryUrl());
                                            mContext.startActivity(intent_target);
                                        } else {
                                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                            intent.putExtra("showNativeActionbar", "0");
                                            intent.putExtra("url", appInfoEntity.getApplicationEntryUrl());
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        String mUrl = appInfoEntity.getApplicationEntryUrl();
                                        // Outside the cold-chain module, a resolved local H5 copy
                                        // replaces the remote entry URL; a blank local result
                                        // keeps the entry URL.
                                        String localUrl = H5ViewUtils.getH5LocalUrl(appInfoEntity.getApplicationH5LocalKey(), appInfoEntity.getApplicationH5LocalUrl());
                                        if (!StringUtils.isBlank(localUrl)) {
                                            mUrl = localUrl;
                                        }
                                        Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                        intent.putExtra("showNativeActionbar", "0");
                                        intent.putExtra("url", mUrl);
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, "暂未开放,请到web端查看");
                                }
                            }
                        } else if ("2002".equals(applicationOpenType)) {
							/*打开外部连接H5*/
                            String mlocalUrl = appInfoEntity.getApplicationEntryUrl().replace("#{token}", Uri.encode(UnificationAppModuleApplication.getAppImp().getToken()));
                            if (!StringUtils.isBlank(mlocalUrl)) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                // "2002" and "2003" send the same extras (native action bar, token
                                // flag, zoom, native title); only "2002" substitutes the token.
                                intent.putExtra("showNativeActionbar", "1");
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("supportZoom", true);
                                intent.putExtra("setNativeTitle", true);
                                intent.putExtra("url", mlocalUrl);
                                mContext.startActivity(intent);
                            }

                        } else if ("2003".equals(applicationOpenType)) {
							/*打开外部H5*/
                            String mlocalUrl = appInfoEntity.getApplicationEntryUrl();
                            // With a blank entry URL, no screen opens and no message is shown.
                            if (!StringUtils.isBlank(mlocalUrl)) {
                                Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                                intent.putExtra("showNativeActionbar", "1");
                                intent.putExtra("tokenFlag", "1");
                                intent.putExtra("supportZoom", true);
                                intent.putExtra("setNativeTitle", true); //是否能设置原生导航栏标题
                                intent.putExtra("url", mlocalUrl);
                                mContext.startActivity(intent);
                            }

                        } else if ("2004".equals(applicationOpenType)) {
							/*使用本地H5,并且将token带上*/
                            String mUrl = appInfoEntity.getApplicationEntryUrl();
                            // In "2004" the token is substituted into whichever URL wins, so a
                            // local H5 URL must also carry the "#{token}" placeholder to receive
                            // it.
                            String localUrl = H5ViewUtils.getH5LocalUrl(appInfoEntity.getApplicationH5LocalKey(), appInfoEntity.getApplicationH5LocalUrl());
                            if (!StringUtils.isBlank(localUrl)) {
                                mUrl = localUrl;
                            }
                            // Unlike "2002", there is no blank check before starting the web view.
                            mUrl = mUrl.replace("#{token}", Uri.encode(UnificationAppModuleApplication.getAppImp().getToken()));
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("url", mUrl);
                            intent.putExtra("tokenFlag", "1");
                            mContext.startActivity(intent);
                        } else if ("2005".equals(applicationOpenType)) {
							/*加载本地H5*/
                            String mUrl = appInfoEntity.getApplicationEntryUrl();
                            // "2005" picks the URL the same way as "2004" but leaves any
                            // "#{token}" placeholder unreplaced, while still setting tokenFlag.
                            String localUrl = H5ViewUtils.getH5LocalUrl(appInfoEntity.getApplicationH5LocalKey(), appInfoEntity.getApplicationH5LocalUrl());
                            if (!StringUtils.isBlank(localUrl)) {
                                mUrl = localUrl;
                            }
                            Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
                            intent.putExtra("showNativeActionbar", "0");
                            intent.putExtra("url", mUrl);
                            intent.putExtra("tokenFlag", "1");
                            mContext.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

}
