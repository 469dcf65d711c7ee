/*
 * Reads the device's phone-number table through the ContentResolver and turns each row into a
 * MobileContactEntity. Blank numbers are skipped, as are repeats of the same contact with the same
 * normalized number. The result is an empty list when the query yields no cursor or the permission
 * is refused, and the cursor is closed in the finally block whenever one was opened.
 */
package com.cytalin.unificationimmodule.ui.mobilecontact.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 从系统通讯录（ContactsContract 的电话号码表）读出联系人：每个号码一项（姓名、去掉空格和横线的号码），
 * 同一联系人的同一号码只取一次。需要 READ_CONTACTS 权限
 */
public class MobileContactGenerator {
    /**
     * The context is used only for its ContentResolver.
     */
    private Context context;

    public MobileContactGenerator(Context context) {
        this.context = context;
    }

    public List<MobileContactEntity> generateList() {
        List<MobileContactEntity> list = new ArrayList<MobileContactEntity>();
        Set<String> seen = new LinkedHashSet<String>();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes 0, 1 and 2 read below. There is no
            // selection or sort order, so rows arrive in provider order.
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                if (StringUtils.isBlank(number)) {
                    continue;
                }
                // Removes only spaces and dashes, e.g. "12 34-56" becomes "123456". Other
                // characters such as "+" or parentheses are kept.
                String mobile = number.replace(" ", "").replace("-", "");
                // The key joins the contact id and the normalized number, so one number under two
                // contacts gives two entries. LinkedHashSet.add returns false for a repeat.
                if (!seen.add(contactId + "/" + mobile)) {
                    continue;
                }
                MobileContactEntity entity = new MobileContactEntity();
                entity.setContactId(contactId);
                // Falls back to the number as the display name when the name is blank.
                entity.setRealName(StringUtils.isBlank(name) ? mobile : name);
                entity.setMobile(mobile);
                list.add(entity);
            }
        } catch (SecurityException e) {
            // 没有通讯录权限时返回空列表
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // After a SecurityException, the list holds whatever rows were read before it.
        return list;
    }
}
