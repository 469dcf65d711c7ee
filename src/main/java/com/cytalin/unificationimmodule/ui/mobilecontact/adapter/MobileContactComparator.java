/*
 * Orders phone contacts for the grouped list. Contacts sort by sort letter, with "#" and missing
 * letters last, then by the pinyin of the real name, ignoring case.
 */
package com.cytalin.unificationimmodule.ui.mobilecontact.adapter;

import com.cytalin.instantmessage.base.utils.PinyinUtil;
import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;

import java.util.Comparator;

/**
 * 按首字母排序：A-Z 在前，“#”（非字母开头）排在最后；同一字母内按姓名拼音排
 */
public class MobileContactComparator implements Comparator<MobileContactEntity> {

    @Override
    public int compare(MobileContactEntity o1, MobileContactEntity o2) {
        // A null sort letter is treated as "#", so those contacts land in the trailing group.
        String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
        // When the letters differ, "#" sorts after every other letter, and other letters use plain
        // String order, e.g. "B" before "C".
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        // When the letters match, both names are converted to pinyin. A null name counts as empty,
        // so it sorts first within its group.
        String p1 = PinyinUtil.hanziToPinyin(o1.getRealName() == null ? "" : o1.getRealName(), "");
        String p2 = PinyinUtil.hanziToPinyin(o2.getRealName() == null ? "" : o2.getRealName(), "");
        return p1.compareToIgnoreCase(p2);
    }
}
