/*
 * Lets a reviewer type a reason and reject one join application, identified by the applyId extra.
 * A text watcher keeps a live character counter. The refuse button goes through ClickProxy(1000L,
 * ...) and sends the applyId and the typed reason to the server. On a valid answer it posts
 * "update_cardinfo" on EventBus, which JoinEnterpriseApplyInfoActivity listens for, and then
 * closes. A null or invalid answer shows a failure toast and keeps the screen open so the user can
 * retry.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

public class JoinApplyReasonActivity extends CommonActivity{
    
    private TextView tv_apply_reason_count,tv_refuse;
    private EditText et_apply_reason;
    private String applyId;
    private String sessionId;
    private String userSessionId;
    private String messageGatewayUrl;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.join_apply_reason_layout);
        super.onCreate(savedInstanceState);
        
        setActionbarHeight(R.id.linear_actionbar_root);
        applyId = getIntent().getStringExtra("applyId");
        sessionId = getIntent().getStringExtra("sessionId");
        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        setListener();
    }

    private void setListener() {
        setActionBarTitle("审核",R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //拒绝
        tv_refuse.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCancel();
            }
        },null));
        //输入理由
        et_apply_reason.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is counted after every edit; for example, typing "abc" shows
                // "3/200". The 200 is only displayed here and is not checked by this watcher.
                tv_apply_reason_count.setText(s.length() + "/200");
            }
        });
    }
    
    /**拒绝*/
    private void applyCancel(){
        
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        
        // Insertion order is kept, so the JSON built from this map lists applyId before
        // auditResult.
        Map<String,String> map = new LinkedMap();
        map.put("applyId", applyId);
        // The reason is sent exactly as typed, so an empty field sends an empty auditResult.
        map.put("auditResult", et_apply_reason.getText().toString());
        // Unlike the other requests in this package, which take a Map, this one receives the
        // parameters wrapped in a JSONObject.
        RegisterRequestApi.setApplyCancel(header, new JSONObject(map), new RequestListener<BaseResponse>(){

            @Override
            public void requestCallBack(BaseResponse response) {
                if(null != response){
                    if(response.isVaild()){
                        //更新消息
                        EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        // Closes only after the event is posted, so the detail screen underneath
                        // is already refreshing when it reappears.
                        finish();
                    }else{
                        ToastUtil.showToast(JoinApplyReasonActivity.this,"审核失败");
                    }
                }else{
                    // A null response is treated the same as an invalid one, so both show the same
                    // failure toast.
                    ToastUtil.showToast(JoinApplyReasonActivity.this,"审核失败");
                }
            }
        });
    }
}
