/*
 * Shows people found inside a company as rows with an avatar and a name, followed by the organ
 * name in full-width brackets when one is known. Subviews are looked up with findViewById on every
 * bind, and the layout's add-friend control is always hidden.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.organ.entity.OrganEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单位里搜到的人员（OrganEntity 人员节点）：头像、姓名（所在机构）
 */
public class OrganSearchListAdapter extends MyBaseAdapter<OrganEntity> {

    public OrganSearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.searchuser_inorgan_item, parent, false);
        }
        RoundImageView avatar = (RoundImageView) convertView.findViewById(R.id.iv_user_avator);
        TextView name = (TextView) convertView.findViewById(R.id.tv_user_name);
        // Hidden on every bind, since the add-friend control in this layout has no role in this
        // list.
        convertView.findViewById(R.id.tv_add_friend).setVisibility(View.GONE);
        OrganEntity person = getItem(position);
        // Organ name falls back to the parent's full name when the person's own organ name is
        // blank; name A with organ B gives A（B）, and with both organ names blank only A is shown.
        String organName = StringUtils.isBlank(person.getOrganName()) ? person.getParentAllName() : person.getOrganName();
        name.setText(StringUtils.isBlank(organName) ? person.getName() : person.getName() + "（" + organName + "）");
        // The avatar URL is built from the photo value and loaded asynchronously by Universal
        // Image Loader with the app's shared user-logo options.
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(person.getPhoto()), avatar,
                ImApplication.userLogoDisplayImgOption);
        return convertView;
    }
}
