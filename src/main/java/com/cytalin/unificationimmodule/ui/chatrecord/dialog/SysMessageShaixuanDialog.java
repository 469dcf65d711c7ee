/*
 * Shows a bottom-anchored single-column selection dialog for filtering system messages. The
 * constructor loads the signed-in user from the local user store. initView wires the cancel
 * button, lets the parent finish its setup, then requests the application list from that user's
 * business gateway. The callback fills the adapter with three fixed entries followed by the
 * server's applications, and marks an entry selected when its id matches the application passed
 * in. getParams stretches the window to the screen width with wrapped height.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SysMsgShaixuanAdapter;
import com.cytalin.unificationmanagement.library.customview.OneColumnSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统消息 筛选
 */
public class SysMessageShaixuanDialog extends OneColumnSelectDialog<AppEntity> {

    /**
     * Signed-in user, read once in the constructor; its business gateway URL decides where the
     * application list is fetched from.
     */
    private DbUser user;

    /**
     * Entry to pre-select once the list arrives; when null, no entry is selected.
     */
    private AppEntity curApp;

    public SysMessageShaixuanDialog(Context context, AppEntity curApp){
        super(context, R.layout.select_sysmsg_shaixuan_dialog,"筛选", Gravity.BOTTOM);
        // The adapter is created empty here and filled only later, by the request callback.
        adapter=new SysMsgShaixuanAdapter(context);
        this.curApp = curApp;
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());

    }

    @Override
    public void initView(View contentView) {
        TextView tv_cancel=(TextView) contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        },null));
        super.initView(contentView);
        // The fetch is asynchronous, so the list stays empty until requestCallBack runs.
        getAllApplication();
    }

    private void getAllApplication(){
        Map<String, String> header = ImApplication.getAppImp().getHeader();
        ApplicationRequestApi.getAllApplicationList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                // Uses the user loaded in the constructor, so that lookup must have succeeded
                // before the request is built.
                return user.getBusinessGatewayUrl();
            }
        }, header, new RequestListener<AppResponse>() {
            @Override
            public void requestCallBack(AppResponse response) {
                List<AppEntity> applicationList = new ArrayList<>();
                applicationList.clear();
                // Drops any rows from an earlier callback so a repeated response does not append
                // duplicates.
                adapter.clear();

                // Three fixed filters always come first, with ids -1 (all), 0 (read) and 1
                // (unread), so server applications start at position 3.
                AppEntity allApp = new AppEntity();
                allApp.setApplicationName("全部");
                allApp.setApplicationId("-1");
                applicationList.add(allApp);

                AppEntity readApp = new AppEntity();
                readApp.setApplicationName("已读");
                readApp.setApplicationId("0");
                applicationList.add(readApp);

                AppEntity noReadApp = new AppEntity();
                noReadApp.setApplicationName("未读");
                noReadApp.setApplicationId("1");
                applicationList.add(noReadApp);

                // On a null or invalid response only the three fixed entries are shown.
                if(response != null && response.isVaild()){
                    List<AppEntity> data = response.getData();
                    applicationList.addAll(data);
                }

                adapter.addData(applicationList);

                // Example: if curApp has id "1", the scan stops at position 2, the unread entry,
                // and selects it; with no match position stays -1 and the selection is left
                // unchanged.
                int position = -1;
                if(curApp != null){
                    int size = adapter.getList().size();
                    for (int i = 0; i < size; i++){
                        AppEntity item = (AppEntity) adapter.getItem(i);
                        if(curApp.getApplicationId().equals(item.getApplicationId())){
                            position = i;
                            break;
                        }
                    }
                }

                if(position != -1){
                    setSelectItem(position);
                }

            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams(){
        WindowManager.LayoutParams params =getWindow().getAttributes();
        params.width= DisplayUtil.widthPixels;
        params.height =WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
