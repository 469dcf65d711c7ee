/*
 * Process-wide holder of one LiveData that carries badge counts as a string-to-string map.
 * getInstance creates the single instance lazily under the class lock, so every observer shares
 * the same stream.
 */
package com.cytalin.unificationapilibrary.user.livedata;

import android.arch.lifecycle.MutableLiveData;

import java.util.Map;

/**
 * 角标数量的共享数据：首页统计各单位任务数、新消息数、好友申请数后 postValue，
 * 键为 allCompanyTaskCount、allCompanyTaskDoingCount、allCompanyTaskAllocateCount、
 * otherCompanyTaskCount、currentCompanyTaskCount、newFirendCount、newMsgCount
 */
public class NewCountViewModel {
    private static NewCountViewModel instance;

    /**
     * Values are strings, so observers must parse the counts; the map holds null until the first
     * post.
     */
    private final MutableLiveData<Map<String, String>> allCompanyTaskCount = new MutableLiveData<Map<String, String>>();

    private NewCountViewModel() {
    }

    public static synchronized NewCountViewModel getInstance() {
        if (instance == null) {
            instance = new NewCountViewModel();
        }
        return instance;
    }

    public MutableLiveData<Map<String, String>> getAllCompanyTaskCount() {
        return allCompanyTaskCount;
    }
}
