/*
 * Shows the details of one application to join an enterprise and offers two actions on it.
 * onCreate reads the applyId and session extras, plus an applicant type that ExtraDataUtil keeps
 * under this class's simple name. It then loads the application into the data-binding layout and
 * registers with EventBus. "Agree" opens a web page that receives the loaded details as JSON, so
 * it needs a completed load first. "Refuse" opens JoinApplyReasonActivity, whose success event
 * makes this screen reload the application and ask the message gateway to end the session
 * business. onDestroy writes the applicant type back and unregisters.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.JoinenterpriseApplyinfoLayoutBinding;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationroot.event.EventBusObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**企业申请信息*/
public class JoinEnterpriseApplyInfoActivity extends CommonActivity{
    
    private String applyId; //审核id
    private String sessionId;
    private String userSessionId;
    private String messageGatewayUrl;
    /**
     * Comes from ExtraDataUtil rather than the intent and is written back in onDestroy. Only the
     * value "personal" changes which avatar a pending application shows.
     */
    private String apply_user_type;//申请类型
    /**
     * Holds the last successfully loaded details. It is null until the first valid load, and
     * applyView refuses to continue while it is null or empty.
     */
    private Map<String,String> applyInfo;
    /**
     * Every view access after onCreate goes through this binding, including the buttons, the
     * avatar and the bound applyInfo/applyUserType values.
     */
    private JoinenterpriseApplyinfoLayoutBinding joinenterpriseApplyinfoLayoutBinding;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.joinenterprise_applyinfo_layout);
        // The binding returned here is the one every later method reads views from.
        joinenterpriseApplyinfoLayoutBinding = DataBindingUtil.setContentView(this, R.layout.joinenterprise_applyinfo_layout);
        super.onCreate(savedInstanceState);
        
        setActionbarHeight(R.id.linear_actionbar_root);
        apply_user_type = StringUtils.nullToString(ExtraDataUtil.getInstance().get(
                getClass().getSimpleName(), "apply_user_type"));
        applyId = getIntent().getStringExtra("applyId");
        sessionId = getIntent().getStringExtra("sessionId");
        userSessionId = getIntent().getStringExtra("userSessionId");
        messageGatewayUrl = getIntent().getStringExtra("messageGatewayUrl");
        initView();
        setListener();
        
        getRegistryApplyInfo();
        // onEventMainThread only receives "update_cardinfo" while this registration is active,
        // that is, until onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setActionBarTitle("详情",R.id.title);
        
        // The agree button starts in the selected state.
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptAgreen.setSelected(true);
    }

    
    private void setListener() {
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //同意申请
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptAgreen.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyView();
            }
        },null));
        //拒绝申请
        joinenterpriseApplyinfoLayoutBinding.tvApplyOptCancel.setOnClickListener(new ClickProxy(1000L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the applyId and the session extras unchanged to the rejection screen.
                Intent intent = StartActivityTools.getActivityIntent(JoinEnterpriseApplyInfoActivity.this,"JoinApplyReasonActivity");
                intent.putExtra("applyId", applyId);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("userSessionId", userSessionId);
                intent.putExtra("messageGatewayUrl", messageGatewayUrl);
                startActivity(intent);
            }
        },null));
    }
    
    /**注册申请信息*/
    private void getRegistryApplyInfo(){
        
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        
        Map<String,String> params = new LinkedMap();
        params.put("applyId", applyId);
        
        // Each valid answer rebinds the layout and replaces applyInfo, so a reload after an event
        // refreshes the whole screen.
        RegisterRequestApi.getRegistryApplyInfo(header, params,new RequestListener<BaseResponse<Map<String,String>,String>>(){

            @Override
            public void requestCallBack(BaseResponse<Map<String,String>, String> response) {
                
                if(null != response){
                    if(response.isVaild()){
                        Map<String,String> detail = response.getData();
                        if(null != detail){
                            joinenterpriseApplyinfoLayoutBinding.setApplyInfo(detail);
                            joinenterpriseApplyinfoLayoutBinding.setApplyUserType(apply_user_type);
                            applyInfo = detail;
                            // When applyStatus is "1" and the type is "personal", the avatar is
                            // userPhoto. When applyStatus is "1" with any other type, no image is
                            // loaded. Any other status, including a missing one, shows
                            // operateUserPhoto.
                            if("1".equals(detail.get("applyStatus"))){
                                if("personal".equals(apply_user_type)){
                                    //设置头像
                                    ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(detail.get("userPhoto")), joinenterpriseApplyinfoLayoutBinding.ivUserAvator, ImApplication.userLogoDisplayImgOption);
                                }
                            }else{
                                ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(detail.get("operateUserPhoto")), joinenterpriseApplyinfoLayoutBinding.ivUserAvator, ImApplication.userLogoDisplayImgOption);
                            }
                        }
                    }
                }
            }
        });
    }
    /**查看详情*/
    private void applyView(){
        
        Intent intent = StartActivityTools.getActivityIntent(this, "MyWebViewActivity");
        intent.putExtra("showNativeActionbar", "0");//不显示原生的actionbar
        String url = H5ViewUtils.getH5LocalUrl("pitayaMobile","index.html#/bindUser/bindIndex");
        // A blank local page path means the page is unavailable, and the toast sends the user to
        // the web client instead.
        if(!StringUtils.isBlank(url)){
            // A tap before the detail load has succeeded lands here and only shows the toast.
            if(null == applyInfo || applyInfo.isEmpty()){
                ToastUtil.showToast(this, "暂未开放,请到web端查看");
                return;
            }
            intent.putExtra("url", url);
            // The page gets one JSON string shaped like
            // {"detail":{...},"sessionId":...,"businessUrl":...,"messageGatewayUrl":...}. Here
            // businessUrl is copied from the detail map's businessDomainGateway entry.
            Map<String,Object> params = new LinkedMap();
            params.put("detail", applyInfo);
            params.put("sessionId", sessionId);
            params.put("businessUrl", applyInfo.get("businessDomainGateway"));
            params.put("messageGatewayUrl", messageGatewayUrl);
            String paramsJson = new Gson().toJson(params);
            intent.putExtra("params", paramsJson);
            startActivity(intent);
        }else{
            ToastUtil.showToast(this, "暂未开放,请到web端查看");
        }
    }
    
    /**同意申请*/
    private void applyAgreen(){
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        Map<String,String> params = new LinkedMap();
        params.put("applyId", applyId);
        RegisterRequestApi.setApplyAgreen(header, params, new RequestListener<BaseResponse>(){

            @Override
            public void requestCallBack(BaseResponse response) {
                // On success it ends the session business and then reloads the details. A failure
                // changes nothing on screen.
                if(null != response && response.isVaild()){
                    //关闭会话
                    finishBusiness();
                    getRegistryApplyInfo();
                }
                
            }
        });
    }
    
    /**
     * Asks the message gateway to end the business of sessionId. It uses the messageGatewayUrl
     * extra when that is not blank and otherwise the logged-in user's gateway.
     */
    private void finishBusiness(){
        
        Map<String,String> header = ImApplication.getAppImp().getHeader();
        Map<String,String> params = new LinkedMap();
        params.put("sessionId", sessionId);
        
        ImRecordRequestApi.handleFinishBusiness(new ConfigServer() {
            @Override
            public String getServerUrl() {
                if(!StringUtils.isBlank(messageGatewayUrl)){
                    return messageGatewayUrl;
                }else{
                    return user.getMessageGatewayUrl();
                }
            }
        }, header, params,new RequestListener<BaseResponse>(){

            @Override
            public void requestCallBack(BaseResponse response) {
                // On success it posts two events so that other screens refresh the child session
                // identified by userSessionId and the chat messages. A failure is silent.
                if(null != response && response.isVaild()){
                    //更新子会话的状态
                    EventBus.getDefault().post(new EventBusObject("notification_childrecord_update_byusersessionid",userSessionId));
                    //消息刷新
                    EventBus.getDefault().post(new EventBusObject("notification_chat_refresh_message"));
                }
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        // The super call runs first. The applicant type and the unregistration below still take
        // effect afterwards.
        super.onDestroy();
        // 申请人类型由会话列表在进入会话时给出，同一会话里再打开详情时还要用，所以放回去
        ExtraDataUtil.getInstance().put(getClass().getSimpleName(), "apply_user_type", apply_user_type);
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Following greenrobot EventBus naming, this runs on the main thread. Only "update_cardinfo"
     * is handled, and the two events posted by finishBusiness are ignored here.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_cardinfo".equals(event.getType()) ) {
            //更新信息
            getRegistryApplyInfo();
            //关闭会话
            finishBusiness();
        } 
    }
}
