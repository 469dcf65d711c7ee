/*
 * Shows a card's attachment pictures as square thumbnails, each a quarter of the screen width
 * after margins. Each image is loaded from a URL that CardRequestApi builds from the logged-in
 * user's business gateway and the file's id.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

/**
 * 审批流程--图片列表
 *
 */

public class CardApplyTraceImageListAdapter extends MyBaseAdapter<FileEntity> {

    /**
     * Logged-in user, read once in the constructor. Its business gateway URL is the base of every
     * image URL.
     */
    private DbUser user;

    /**
     * 构造函数
     *
     * @param context
     */
    public CardApplyTraceImageListAdapter(Context context) {
        super(context);
        user = DbUserService.getInstance(XietongApplication.getAppImp().getApplication(), DbUser.class).getUser(XietongApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyCardImgViewHolder holder = null;
        if (null == convertView) {
            holder = new MyCardImgViewHolder();
            convertView = mInflater.inflate(R.layout.img_item, null);
            holder.iv_card_img = (ImageView) convertView.findViewById(R.id.iv_card_img);
            convertView.setTag(holder);
        } else {
            holder = (MyCardImgViewHolder) convertView.getTag();
        }
        FileEntity cardImg = getItem(position);
        // Cell side = (widthPixels − dip2px of four times DIMEN_10DP − dip2px of 25) / 4, using
        // integer division. For example, a width of 1080 px with margins of 120 px and 75 px gives
        // 885 / 4 = 221 px.
        int dimen = DisplayUtil.dip2px(mContext, DisplayUtil.getDimen(mContext, R.dimen.DIMEN_10DP) * 4);
        int dimen1 = DisplayUtil.dip2px(mContext, 25.0F);
        final int length = (DisplayUtil.widthPixels - dimen - dimen1) / 4;
        String cardBgImgUrl = CardRequestApi.getCardAttachmentImg(user.getBusinessGatewayUrl(), cardImg.getFileId());
        BitmapUtil.showImgage(cardBgImgUrl, XietongApplication.cardImgDisplayImgOption, convertView, holder.iv_card_img, length, true);
        // Using length for both width and height makes every grid cell square, whatever the size
        // of the loaded image.
        convertView.setLayoutParams(new AbsListView.LayoutParams(length, length));
        return convertView;
    }

    private class MyCardImgViewHolder {
        ImageView iv_card_img;
    }
}
