/*
 * Lazily created singleton that exposes one LiveData of DbUser. The synchronized getInstance gives
 * every caller the same object, so all observers see the same value.
 */
package com.cytalin.unificationapilibrary.user.livedata;

import android.arch.lifecycle.MutableLiveData;

import com.cytalin.unificationapilibrary.user.db.entity.DbUser;

/**
 * 当前登录用户的共享数据：登录、切换身份、修改资料后 postValue，各页面观察后刷新
 */
public class UserViewModel {
    private static UserViewModel instance;

    /**
     * Holds null until the first post.
     */
    private final MutableLiveData<DbUser> userLiveData = new MutableLiveData<DbUser>();

    private UserViewModel() {
    }

    public static synchronized UserViewModel getInstance() {
        if (instance == null) {
            instance = new UserViewModel();
        }
        return instance;
    }

    public MutableLiveData<DbUser> getUserLiveData() {
        return userLiveData;
    }
}
