/*
 * Shows a list of help entries for one template code, which the launching intent supplies along
 * with a title and a message type. onCreate reads those extras, builds two adapters, then fires
 * two independent requests. One fetches a help URL and hands it to both adapters. The other
 * fetches the entries and uses the message type to pick which adapter the list view shows. The
 * answers may arrive in either order, because each callback only uses adapters that initView
 * created before either request was sent.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.NewUserGuide22ListAdapter;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.NewUserGuideListAdapter;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**帮助*/
public class HelpListActivity extends CommonActivity{
    
    private ListView listview_newuser_guide;
    private NewUserGuideListAdapter newUserGuideListAdapter;
    /**
     * Renders the entries for every message type other than "21", including a null type.
     */
    private NewUserGuide22ListAdapter newUserGuide22ListAdapter;
    private String title;
    /**
     * Sent to the server as the only parameter; it selects which help entries come back.
     */
    private String templateCode;
    /**
     * Only the exact string "21" selects newUserGuideListAdapter. A missing extra leaves this
     * null, which falls to the second adapter.
     */
    private String messageType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.help_list_layout);
        super.onCreate(savedInstanceState);
        
        setActionbarHeight(R.id.linear_actionbar_root);
        templateCode = getIntent().getStringExtra("templateCode");
        messageType = getIntent().getStringExtra("messageType");
        title = getIntent().getStringExtra("title");
        // Must run before the two requests below, because both callbacks dereference the adapters
        // it creates.
        initView();
        setListener();
        
        // Neither request waits for the other, so the help URL may reach the adapters before or
        // after their entries.
        getHelpUrl();
        getHelpList();
    }

    private void initView() {
        setActionBarTitle(title, R.id.title);
        newUserGuideListAdapter = new NewUserGuideListAdapter(this);
        newUserGuide22ListAdapter = new NewUserGuide22ListAdapter(this);
    }

    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    /**获取新手引导列表*/
    private void getHelpList(){
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        // LinkedMap keeps insertion order, so parameters are passed in the order they are put.
        Map<String,String> params = new LinkedMap();
        params.put("templateCode", templateCode);
        RegisterRequestApi.getHelpListByTemplateCode(header, params, new RequestListener<BaseResponse<List<Map<String,String>>,String>>() {
            
            @Override
            public void requestCallBack(BaseResponse<List<Map<String,String>>, String> response) {
                // A null or invalid answer is ignored without a message, which leaves the list
                // empty.
                if(null != response){
                    if(response.isVaild()){
                        // The chosen adapter is attached, cleared, then filled, so a repeated
                        // answer replaces the entries instead of appending to them.
                        if("21".equals(messageType)){
                            listview_newuser_guide.setAdapter(newUserGuideListAdapter);
                            newUserGuideListAdapter.clear();
                            newUserGuideListAdapter.addData(response.getData());
                        }else{
                            listview_newuser_guide.setAdapter(newUserGuide22ListAdapter);
                            newUserGuide22ListAdapter.clear();
                            newUserGuide22ListAdapter.addData(response.getData());
                        }
                    }
                }
            }
        });
    }
    
    /**获取帮助url*/
    private void getHelpUrl(){
        
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        RegisterRequestApi.getHelpUrl(header, new RequestListener<BaseResponse<String,String>>() {

            @Override
            public void requestCallBack(BaseResponse<String, String> response) {
                if(null != response){
                    if(response.isVaild()){
                        // Both adapters get the URL because the one that will be shown is only
                        // decided when the list answer arrives.
                        newUserGuideListAdapter.setHelpUrl(response.getData());
                        newUserGuide22ListAdapter.setHelpUrl(response.getData());
                    }
                }
            }
        });
    }
}
