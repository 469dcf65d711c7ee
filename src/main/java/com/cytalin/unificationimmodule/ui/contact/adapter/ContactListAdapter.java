/*
 * Renders rows of the common-contacts list with data binding. The constructor loads the current
 * user from the local user store by the app's user id and, if that user exists, their current
 * identity. Every row receives that same identity next to the contact, so the layout can compare
 * the contact's organisation with the current one. The identity is loaded only once per adapter,
 * so a change of identity needs a new adapter.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.ContactItemBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 常用联系人列表：每行是 contact_item 绑定（姓名、所在单位；同单位时不显示单位）
 */
public class ContactListAdapter extends MyBaseAdapter<ImContactEntity> {
    private DbUser user;
    /**
     * Null when the current user is not in the local store, because the identity lookup is then
     * skipped.
     */
    private DbIdentityEntity identity;

    public ContactListAdapter(Context context) {
        super(context);
        // Read once here and not refreshed later, so every row of this adapter uses the same
        // snapshot.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(ImApplication.getAppImp().getUserId());
        if (user != null) {
            identity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class)
                    .getIdentity(user.getCurrentIdentityId());
        }
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ContactItemBinding binding;
        // The binding is kept in the view tag so recycled rows reuse it.
        if (convertView == null) {
            binding = ContactItemBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ContactItemBinding) convertView.getTag();
        }
        ImContactEntity contact = getItem(position);
        // contact_item 的姓名取自 user.userRealName，这里给它一个只带联系人姓名的 DbUser
        DbUser contactUser = new DbUser();
        contactUser.setUserRealName(contact.getUserName());
        binding.setUser(contactUser);
        // The same identity object, possibly null, is bound to every row.
        binding.setIdentity(identity);
        binding.setContact(contact);
        // Bindings run immediately, so a recycled row shows the new contact before it is returned
        // to the list.
        binding.executePendingBindings();
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(contact.getUserPhoto()),
                binding.ivUserAvator, ImApplication.userLogoDisplayImgOption);
        return convertView;
    }

}
