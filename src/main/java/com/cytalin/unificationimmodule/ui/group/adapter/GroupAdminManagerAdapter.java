/*
 * Adapter for a list of group members in which each row can toggle the member's admin role. Rows
 * bind the member through data binding and load the avatar. Tapping the admin status view sends a
 * promote or demote request, chosen by the member's current userType. On a confirmed response it
 * updates userType locally and redraws the list. Both requests use the constructor's gateway URL
 * as the server, falling back to the logged-in user's stored gateway URL when that is blank.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.group.ImGroupRequestApi;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.GroupAdminManagerItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class GroupAdminManagerAdapter extends MyBaseAdapter<ImGroupMemEntity> {

	private String messageGatewayUrl;
	/**
	 * Logged-in user, read from the local user database at construction; only its gateway URL is
	 * used, as the fallback server address.
	 */
	private DbUser user;

	public GroupAdminManagerAdapter(Context context, String messageGatewayUrl) {
		super(context);
		this.messageGatewayUrl = messageGatewayUrl;
		this.user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		GroupAdminManagerItemLayoutBinding binding = null;
		// The binding is stored as the view's tag, so recycled rows reuse it instead of inflating
		// the layout again.
		if (convertView == null) {
			binding = DataBindingUtil.inflate(mInflater, R.layout.group_admin_manager_item_layout, parent, false);
			convertView = binding.getRoot();
			convertView.setTag(binding);
		} else {
			binding = (GroupAdminManagerItemLayoutBinding) convertView.getTag();
		}
		final ImGroupMemEntity memEntity = getItem(position);
		binding.setGroupMem(memEntity);

		ImageLoader.getInstance().displayImage(
				RegisterRequestApi.getUserAvatorUrl(memEntity.getIdentityPhoto()), 
				binding.avatar,
				ImApplication.userLogoDisplayImgOption);
		
		// The listener is set again on every bind, so it always acts on the member currently shown
		// in this row.
		binding.tvAdminStatus.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// userType "2" is treated as admin. An admin is demoted; any other value is
				// promoted.
				if("2".equals(memEntity.getUserType())){
					setGroupAdmin2Mem(memEntity);
				}else{
					setGroupMem2Admin(memEntity);
				}
			}
		}, null));
		return convertView;
	}
	
	/**
	 * 设置群成员为管理员
	 */
	private void setGroupMem2Admin(final ImGroupMemEntity memEntity) {
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map<String, String> requestParams = new LinkedMap();
		// The server identifies the member only by its userSessionId.
		requestParams.put("userSessionId", memEntity.getUserSessionId());
		ImGroupRequestApi.setGroupMemToAdmin(new ConfigServer() {
			
			@Override
			public String getServerUrl() {
				// A non-blank constructor URL takes priority; otherwise the logged-in user's
				// gateway URL is used.
				if(!StringUtils.isBlank(messageGatewayUrl)){
					return messageGatewayUrl;
				}
				return user.getMessageGatewayUrl();
			}
		}, header, requestParams, new RequestListener<BaseResponse<Boolean,String>>() {

			@Override
			public void requestCallBack(BaseResponse<Boolean, String> result) {
				// The local role changes only when the response exists, is valid and its data is
				// true. On any other outcome the row keeps its old status and nothing is shown to
				// the user.
				if(result == null || !result.isVaild() || !result.getData()){
					return;
				}
				// Changing the entity in place and calling notifyDataSetChanged redraws the row
				// with its new role through the binding.
				memEntity.setUserType("2");
				notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * 取消群管理员
	 */
	private void setGroupAdmin2Mem(final ImGroupMemEntity memEntity){
		Map<String, String> header = ImApplication.getAppImp().getHeader();
		Map<String, String> requestParams = new LinkedMap();
		requestParams.put("userSessionId", memEntity.getUserSessionId());
		ImGroupRequestApi.setGroupAdminToMem(new ConfigServer() {
			
			@Override
			public String getServerUrl() {
				if(!StringUtils.isBlank(messageGatewayUrl)){
					return messageGatewayUrl;
				}
				return user.getMessageGatewayUrl();
			}
		}, header, requestParams, new RequestListener<BaseResponse<Boolean,String>>() {

			@Override
			public void requestCallBack(BaseResponse<Boolean, String> result) {
				// This uses the same success check as promotion; only a confirmed result moves the
				// member back to the ordinary type "1".
				if(result == null || !result.isVaild() || !result.getData()){
					return;
				}
				memEntity.setUserType("1");
				notifyDataSetChanged();
			}
		});
	}
}
