/*
 * Keeps company records for users in a local ORMLite table through one shared service built on
 * DaoService. Writes go through insert as a create-or-update keyed on keyId. Reads filter by
 * userId, either alone or with a category or an excluded identity, and a bulk delete clears one
 * user's rows. Failures never reach the caller: they are logged or printed, and the read methods
 * then return null.
 */
package com.cytalin.unificationapilibrary.login.db.dbservice;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class DbCompanyService extends DaoService<CompanyEntity> {



    private static DbCompanyService instance;



    private DbCompanyService(Context context, Class<CompanyEntity> clazz) {
        super(context, clazz);
    }


    /**
     * The first call builds the instance; later calls return that same object and ignore their
     * context and clazz arguments.
     */
    public static DbCompanyService getInstance(Context context, Class<CompanyEntity> clazz) {
        if (null == instance) {
            instance = new DbCompanyService(context, clazz);
        }

        return instance;
    }


    public void insert(final CompanyEntity company) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // createOrUpdate inserts when no row has this keyId and updates the row
                    // otherwise; zero changed lines is only logged, never reported back.
                    if (getDao().createOrUpdate(company).getNumLinesChanged() <= 0) {
                        LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
        }
    }

    /**
     * 通过userId 查询公司,可按企业类别筛选
     */
    public List<CompanyEntity> getCompanyListByUserId(String userId,String enterpriseCategory) {
        QueryBuilder<CompanyEntity, Integer> qb = dao.queryBuilder();
        try {
            if(!StringUtils.isBlank(enterpriseCategory)){
                // A blank category drops the second condition, so every company of the user comes
                // back; null from this method means an SQL error, not an empty result.
                return qb.where().eq("userId", userId).and().eq("enterpriseCategory", enterpriseCategory).query();
            }else{
                return qb.where().eq("userId", userId).query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过userId 查询公司(除去某个身份之外)
     */
    public List<CompanyEntity> getCompanyListByUserIdNotInCompany(String userId,String companyId) {
        QueryBuilder<CompanyEntity, Integer> qb = dao.queryBuilder();
        try {
            // The companyId argument is compared with the identityId column; rows whose identityId
            // is NULL are left out as well, since SQL <> is never true against NULL.
            return qb.where().eq("userId",userId).and().ne("identityId",companyId).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过keyId 查询公司
     */
    public CompanyEntity getCompany(String companyId) {
        CompanyEntity companyEntity  = new CompanyEntity();
        companyEntity.setKeyId(companyId);
        try {
            // Only keyId is set because queryForSameId looks up just the id field of the probe
            // object; it yields null when no row matches.
            return dao.queryForSameId(companyEntity);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }


    public void deleteCompanyListByuserId(String userId){
        DeleteBuilder<CompanyEntity, ?> deleteBuilder = getDao().deleteBuilder();
        try {
            // The where clause must be set before delete(); without it the builder would remove
            // every row in the table.
            deleteBuilder.where().eq("userId",userId);
            deleteBuilder.delete() ;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
