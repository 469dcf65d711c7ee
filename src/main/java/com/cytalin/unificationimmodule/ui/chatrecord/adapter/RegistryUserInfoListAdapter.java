/*
 * Binds each entry map of a registration message card to one data-bound row. The map's dataType
 * picks the mode. A "show" entry gets a single "name：value" string through setShowContent. Any
 * other entry is an option row whose title, description, action label and image are written
 * straight to the views. The divider under the row is hidden only for the last position.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.RegistryUserOptionItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 注册消息卡片里的条目。dataType 为 show 的是“名称：值”，option 的是一个功能（图标、名称、说明）
 */
public class RegistryUserInfoListAdapter extends MyBaseAdapter<Map<String, String>> {

    public RegistryUserInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        RegistryUserOptionItemLayoutBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(mInflater, R.layout.registry_user_option_item_layout, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (RegistryUserOptionItemLayoutBinding) convertView.getTag();
        }
        Map<String, String> item = getItem(position);
        binding.setRegisterInfoMap(item);
        // Any dataType other than exactly "show", including a missing one, takes the option
        // branch.
        if ("show".equals(item.get("dataType"))) {
            binding.setShowContent(StringUtils.nullToString(item.get("name")) + "：" + StringUtils.nullToString(item.get("value")));
        } else {
            // The show text is cleared so a recycled row from a show entry does not keep its old
            // string.
            binding.setShowContent("");
            binding.tvRegistryOptionTitle.setText(StringUtils.nullToString(item.get("name")));
            binding.tvRegistryOptionContent.setText(StringUtils.nullToString(item.get("content")));
            // Without a componentName, the action label falls back to the fixed text 去看看.
            binding.tvRegistryOptionOption.setText(StringUtils.isBlank(item.get("componentName")) ? "去看看" : item.get("componentName"));
            String image = item.get("image");
            if (!StringUtils.isBlank(image)) {
                ImageLoader.getInstance().displayImage(image, binding.ivRegistryOptionImg, ImApplication.appLogoDisplayImgOption);
            } else {
                // With no image, any pending load is cancelled and the picture cleared, so a
                // recycled row cannot show the previous entry's image or receive it late.
                ImageLoader.getInstance().cancelDisplayTask(binding.ivRegistryOptionImg);
                binding.ivRegistryOptionImg.setImageDrawable(null);
            }
        }
        // For example, with 3 entries, positions 0 and 1 show the divider and position 2 hides it.
        binding.viewLineRegistryOption.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        binding.executePendingBindings();
        return convertView;
    }
}
