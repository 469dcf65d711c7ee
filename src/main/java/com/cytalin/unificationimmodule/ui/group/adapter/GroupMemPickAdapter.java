/*
 * List adapter for picking group members with a selectable icon per row. Each row fills its name
 * and avatar from an asynchronous user lookup by user id. Tapping the selection icon flips the
 * member's selected flag and redraws the list. getSelectList filters the backing list down to the
 * flagged members. The selection lives on the member entities themselves, so it does not depend on
 * which row view shows a member.
 */
package com.cytalin.unificationimmodule.ui.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ObjectUtils;
import com.cytalin.unificationapilibrary.im.group.entity.ImGroupMemEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collection;

import org.apache.commons.collections.Predicate;

public class GroupMemPickAdapter extends MyBaseAdapter<ImGroupMemEntity> {

	private String messageGatewayUrl;
	
	public GroupMemPickAdapter(Context context, String messageGatewayUrl) {
		super(context);
		this.messageGatewayUrl = messageGatewayUrl;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_contact_with_checkbox, null);
		}
		final ImGroupMemEntity memEntity = getItem(position);
		final ImageView iv_selected =(ImageView) convertView.findViewById(R.id.iv_selected);
		final ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		final TextView name = (TextView) convertView.findViewById(R.id.name);
		
		// Name and avatar come from a lookup by user id. The row is cleared first and tagged with
		// its member, so a null or late result never shows another member's details.
		name.setTag(memEntity);
		name.setText(null);
		ImageLoader.getInstance().cancelDisplayTask(avatar);
		avatar.setImageDrawable(null);
		UserInfoUtils.getUserInfoByUserId(memEntity.getUserId(), new UserInfoUtils.UserInfoUtilsListener() {
			
			@Override
			public void infoUtilsListener(Object result) {
				DbUser user = (DbUser) result;
				if(user != null && name.getTag() == memEntity){
					ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(user.getUserAvator()), avatar, ImApplication.userLogoDisplayImgOption);
					name.setText(user.getUserRealName());
				}
			}
		});
		
		// The icon state is set from the entity on every bind; otherwise a recycled row could keep
		// the previous member's state.
		iv_selected.setSelected(memEntity.isSelected());
		iv_selected.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the flag on the entity and redraws the list, which rebinds this row's icon
				// from the new flag.
				memEntity.setSelected(!memEntity.isSelected());
				notifyDataSetChanged();
			}
		}, null));
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public Collection<ImGroupMemEntity> getSelectList() {
		// Passes the backing list to ObjectUtils.checkList with a predicate that accepts only
		// entities whose selected flag is set; for example, with members A, B and C and only B
		// toggled on, only B passes.
		return ObjectUtils.checkList(list, new Predicate() {
			
			@Override
			public boolean evaluate(Object object) {
				ImGroupMemEntity entity = (ImGroupMemEntity)object;
				return entity.isSelected();
			}
		});
	}
}
