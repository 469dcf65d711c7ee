/*
 * Binds people found inside a company to a data-binding row. The entity goes straight to the row's
 * layout variable, the avatar is loaded by Universal Image Loader, and two extra lines are built
 * in code. fillLine turns each line, a whitespace-separated string, into one bound tag view per
 * field, using a different item layout for the first and second lines.
 */
package com.cytalin.unificationimmodule.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.commonapi.entity.SearchUserInOrganEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.SearchUserFirstLineItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.SearchUserInOrganItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.SearchUserSecondLineItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 单位内搜到的人：头像、姓名、岗位，以及按单位搜索配置拼出的第一行、第二行（服务端以空格分隔各字段，每个字段一个标签）
 */
public class SearchInOrganListAdapter extends MyBaseAdapter<SearchUserInOrganEntity> {

    public SearchInOrganListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        SearchUserInOrganItemLayoutBinding binding;
        if (convertView == null) {
            binding = SearchUserInOrganItemLayoutBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SearchUserInOrganItemLayoutBinding) convertView.getTag();
        }
        SearchUserInOrganEntity entity = getItem(position);
        // The whole entity is handed to the layout; executePendingBindings applies it now so a
        // recycled row shows no stale data.
        binding.setUserInfo(entity);
        binding.executePendingBindings();
        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(entity.getUserPhoto()),
                binding.ivUserAvator, ImApplication.userLogoDisplayImgOption);

        fillLine(binding.linearFirstLine, entity.getFirstLine(), true);
        fillLine(binding.linearSecondLine, entity.getSecondLine(), false);
        return convertView;
    }

    /**
     * Runs on every bind of possibly recycled rows, so it removes the old tags before adding new
     * ones.
     */
    private void fillLine(LinearLayout container, String line, boolean first) {
        container.removeAllViews();
        // A null or blank line hides its container so it leaves no empty gap.
        if (StringUtils.isBlank(line)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Trimming before splitting on runs of whitespace avoids an empty first token: " A  B "
        // becomes exactly two tags, A and B.
        for (String part : line.trim().split("\\s+")) {
            // first picks the item layout: first-line tags set firstLine, and second-line tags set
            // showContent.
            if (first) {
                SearchUserFirstLineItemLayoutBinding item = SearchUserFirstLineItemLayoutBinding.inflate(mInflater, container, false);
                item.setFirstLine(part);
                item.executePendingBindings();
                container.addView(item.getRoot());
            } else {
                SearchUserSecondLineItemLayoutBinding item = SearchUserSecondLineItemLayoutBinding.inflate(mInflater, container, false);
                item.setShowContent(part);
                item.executePendingBindings();
                container.addView(item.getRoot());
            }
        }
    }
}
