/*
 * Renders each identity entity as a data-bound card row and marks the row whose identity id
 * matches a stored selection. convertToView inflates the row binding once and keeps it in the
 * view's tag, so reused views skip inflation. Each call then binds the entity and sets the
 * selection flag and the card shadow. selectCompany only stores the id, which each row reads the
 * next time convertToView draws it.
 */
package com.cytalin.modulebridgelibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.modulebridgelibrary.R;
import com.cytalin.modulebridgelibrary.databinding.SelectIdentityByEnterpriseItemLayoutBinding;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;

public class SelectIdentityListByEnterpriseAdapter extends MyBaseAdapter<DbIdentityEntity> {
    /**
     * Identity id of the chosen row; when it is blank or null, no row is highlighted and every
     * card gets the "#f4f9ff" shadow.
     */
    private String selectedIdentityId;

    public SelectIdentityListByEnterpriseAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        ViewDataBinding viewDataBinding;
        SelectIdentityByEnterpriseItemLayoutBinding selectEnterpriseBinding = null;
        if (view == null) {
            selectEnterpriseBinding = DataBindingUtil.inflate(mInflater, R.layout.select_identity_by_enterprise_item_layout, parent, false);
            viewDataBinding = selectEnterpriseBinding;
            view = selectEnterpriseBinding.getRoot();
            // Stores the binding on the root view so the else branch can get it back when the list
            // hands this view over for reuse.
            view.setTag(viewDataBinding);
        } else {
            // 通过tag找到缓存的布局
            viewDataBinding = (ViewDataBinding) view.getTag();
            selectEnterpriseBinding = (SelectIdentityByEnterpriseItemLayoutBinding) viewDataBinding;
        }
        DbIdentityEntity identityEntity = getItem(position);
        selectEnterpriseBinding.setIdentity(identityEntity);

        // When a selection exists, one equality test drives both the bound selected flag and the
        // shadow: a matching row gets "#00a0f0" for both shadow arguments, and any other row gets
        // "#f4f9ff" for both.
        if (!StringUtils.isBlank(selectedIdentityId)) {
            selectEnterpriseBinding.setSelected(selectedIdentityId.equals(identityEntity.getIdentityId()));
            selectEnterpriseBinding.scardviewIdentity.setCardShadowColor(selectedIdentityId.equals(identityEntity.getIdentityId()) ? ColorUtil.convertToColorInt("#00a0f0") : ColorUtil.convertToColorInt("#f4f9ff"),
                    selectedIdentityId.equals(identityEntity.getIdentityId()) ? ColorUtil.convertToColorInt("#00a0f0") : ColorUtil.convertToColorInt("#f4f9ff"));
        } else {
            selectEnterpriseBinding.scardviewIdentity.setCardShadowColor(ColorUtil.convertToColorInt("#f4f9ff"),
                    ColorUtil.convertToColorInt("#f4f9ff"));
        }
        // Applied on every call, not only at inflation, so reused views get the same image
        // settings.
        selectEnterpriseBinding.ivSelectedIdentity.setType(1, 4, 3);
        selectEnterpriseBinding.ivSelectedIdentity.setBorderRadius(8);
        return view;

    }


    /**
     * Does not refresh the list itself; rows already on screen show the new id only once they are
     * redrawn.
     */
    public void selectCompany(String selectedIdentityId) {
        this.selectedIdentityId = selectedIdentityId;
    }

}
