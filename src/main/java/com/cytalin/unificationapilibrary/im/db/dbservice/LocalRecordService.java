/*
 * Reads and writes ImRecord session rows in the local ORMLite database, through the DAO inherited
 * from DaoService. All access goes through one lazily created instance. insert creates or updates
 * one row inside a batch task. The query methods build a QueryBuilder from optional keyword,
 * enterprise, identity, parent and status filters. Most of them sort by topFlag, then by
 * lastestMessageTime, both descending, and page either by limit/offset or by a time cursor. Each
 * database method catches its own SQL errors: the query methods then return null, and the write
 * and delete methods return nothing.
 */
package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.Context;
import android.support.annotation.NonNull;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public class LocalRecordService extends DaoService<ImRecord> {

    /**
     * Created on the first getInstance call; the context and DAO class passed on later calls are
     * ignored.
     */
    private static LocalRecordService instance;

    public static LocalRecordService getInstance(Context context, Class<ImRecord> dao) {
        if (null == instance) {
            instance = new LocalRecordService(context, dao);
        }
        return instance;
    }

    private LocalRecordService(Context context, Class<ImRecord> dao) {
        super(context, dao);
    }

    /**
     * 更新会话列表
     */
    public void insert(@NonNull final ImRecord message) {
        try {
            // callBatchTasks runs the callable as one batch. createOrUpdate inserts the row, or
            // updates the row with the same id. A changed-line count of zero or less is only
            // logged, not thrown.
            this.getDao().callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    if(getDao().createOrUpdate(message).getNumLinesChanged() <= 0){
                        LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            // Anything thrown by the batch, including from inside call, is logged and swallowed,
            // so the caller gets no sign that the row was not stored.
            LogUtils.paintE(LogUtils.DEBUG, "更新数据库失败", this);
        }
    }

    /**
     * 获取当前用户的所有会话列表
     */
    public List<ImRecord> getAllSessionListByUser(@NonNull String loginUserId) {
        // Matches on loginUserId only, with no ordering or limit, so every session of that login
        // comes back in one list.
        QueryBuilder<ImRecord, Integer> queryBuilder = this.getDao().queryBuilder();
        try {
            Where where = queryBuilder.where();
            where.eq("loginUserId", loginUserId);

            queryBuilder.setWhere(where);

            List<ImRecord> imRecord = queryBuilder.query();
            LogUtils.paintE("sql=" + queryBuilder.prepareStatementString(), this);
            return imRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null only on failure; a query with no matching rows gives an empty list instead.
        return null;
    }

    /**
     * 获取会话列表
     *
     * @param userId 当前登录账号ID
     */
    public List<ImRecord> getSessionListByUser(@NonNull String userId, String keyword) {
        QueryBuilder<ImRecord, Integer> queryBuilder = this.getDao().queryBuilder();
        try {
            Where where = queryBuilder.where();
            // A non-blank keyword is wrapped in '%' on both sides and bound through SelectArg, so
            // it matches as a substring of sessionName or lastestContent. The trailing and() joins
            // that OR pair to the userId clause added next.
            if(!StringUtils.isBlank(keyword)){
                where.like("sessionName", new SelectArg("%"+keyword+"%")).
                        or().like("lastestContent", new SelectArg("%"+keyword+"%")).
                        and();
            }
            where.eq("userId", userId).
                    and().
                    isNull("parentId");
            queryBuilder.setWhere(where);
            // topFlag is the primary sort key, descending, so rows with a higher flag come first
            // whatever their time. Among rows with equal flags, the newest lastestMessageTime
            // comes first.
            queryBuilder.orderBy("topFlag", false);
            queryBuilder.orderBy("lastestMessageTime", false);

            List<ImRecord> imRecord = queryBuilder.query();
            LogUtils.paintE("sql=" + queryBuilder.prepareStatementString(), this);
            return imRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页获取会话列表
     *
     * @param userId 当前登录账号ID
     */
    public List<ImRecord> getSessionListByUserByPage(@NonNull String userId, @NonNull String enterpriseId, int pageSize, int pageNumber, String keyword) {
        QueryBuilder<ImRecord, Integer> queryBuilder = this.getDao().queryBuilder();
        try {
            Where where = queryBuilder.where();
            if(!StringUtils.isBlank(keyword)){
                where.like("sessionName", new SelectArg("%"+keyword+"%")).
                        or().like("lastestContent", new SelectArg("%"+keyword+"%")).
                        and();
            }
            // This filter uses the "enterpriseId" column, while the getSessionListByPage overloads
            // filter on "userEnterpriseId".
            if(!StringUtils.isBlank(enterpriseId)){
                where.eq("enterpriseId", enterpriseId).
                        and();
            }
            where.eq("userId", userId).
                    and().
                    isNull("parentId");
            queryBuilder.setWhere(where);

            queryBuilder.orderBy("topFlag", false);
            queryBuilder.orderBy("lastestMessageTime", false);

            queryBuilder.limit(pageSize);
            // pageNumber is zero-based here: with pageSize 20, pageNumber 0 reads the first 20
            // rows and pageNumber 2 skips 40.
            queryBuilder.offset(pageNumber * pageSize);

            List<ImRecord> imRecord = queryBuilder.query();
            LogUtils.paintE("sql=" + queryBuilder.prepareStatementString(), this);

            return imRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页获取会话列表
     *
     * @param loginUserId 当前登录账号ID
     */
    public List<ImRecord> getSessionListByPage(@NonNull String loginUserId, String enterpriseId, String loginIdentityId, String parentId, @NonNull String lastestMessageTime, String keyword) {
        QueryBuilder<ImRecord, Integer> mQueryBuilder = dao.queryBuilder();
        try {
            Where where = mQueryBuilder.where();
            mQueryBuilder.orderBy("topFlag", false);

            // numClause counts the optional clauses pushed so far, so that the later
            // and(numClause+1) can absorb them together with the required user/parent clause.
            int numClause = 0;

            if(!StringUtils.isBlank(keyword)){
                where.like("sessionName", new SelectArg("%"+keyword+"%")).or().like("lastestContent", new SelectArg("%"+keyword+"%"));
                numClause++;
            }

            if(!StringUtils.isBlank(loginIdentityId)){
                where.eq("loginIdentityId", loginIdentityId);
                numClause++;
            }

            where.eq("loginUserId", loginUserId).and().eq("parentId", parentId);

            // ORMLite's and(int) joins the last n clauses with AND. The keyword OR pair counts as
            // one clause, because or() has already merged it. With a keyword and an identity id,
            // numClause is 2, so and(3) joins the LIKE pair, the loginIdentityId match and the
            // loginUserId/parentId pair.
            LogUtils.paintE(true, "numClauses=" + numClause, this);
            where.and(numClause+1);

            // The enterprise and time filters are added after that grouping, and each and() joins
            // them to the whole clause built so far.
            if(!StringUtils.isBlank(enterpriseId)){
                where.and().
                        eq("userEnterpriseId", enterpriseId);
            }
            // lastestMessageTime works as a cursor. Passing the time of the last row already shown
            // returns rows strictly older than it, at most 20 per call.
            if(!StringUtils.isBlank(lastestMessageTime)) {
                where.and().
                        lt("lastestMessageTime", lastestMessageTime);
            }
            mQueryBuilder.setWhere(where);
            // topFlag was already set as an order key at the top, so it stays the primary sort and
            // time only breaks ties.
            mQueryBuilder.orderBy("lastestMessageTime", false);
            mQueryBuilder.limit(20);
            LogUtils.paintE(true, "sql=" + mQueryBuilder.prepareStatementString(), this);
            List<ImRecord> imRecords = mQueryBuilder.query();
            return imRecords;
        } catch (Exception e) {
            LogUtils.paintE(true, "error=" + e.getMessage(), this);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分页获取会话列表(分页获取)
     *
     * @param loginUserId 当前登录账号ID
     */
    public List<ImRecord> getSessionListByPage(@NonNull String loginUserId, String enterpriseId, String loginIdentityId, String parentId, int pageSize, int pageNumber, String keyword) {
        QueryBuilder<ImRecord, Integer> mQueryBuilder = dao.queryBuilder();
        try {
            Where where = mQueryBuilder.where();
            // With an enterprise id, the user/parent match is required, together with a second
            // condition that accepts either that enterprise or a sessionType from the fixed value
            // list. Without one, the condition is built from the user/parent match alone or
            // together with that type list.
            if(!StringUtils.isBlank(enterpriseId)){
                where.and(
                        where.eq("loginUserId", loginUserId).and().eq("parentId", parentId),
                        where.or(
                                where.eq("userEnterpriseId", enterpriseId),
                                where.in("sessionType", "5", "6", "9", "11", "18", "19", "20", "21", "22")
                        ));
            }else {
                where.or(
                        where.eq("loginUserId", loginUserId).and().eq("parentId", parentId),
                        where.and(where.eq("loginUserId", loginUserId).and().eq("parentId", parentId),
                                where.in("sessionType", "5", "6", "9", "11", "18", "19", "20", "21", "22"))
                );
            }
            // A keyword adds a requirement that sessionName or lastestContent contain it; the
            // keyword is wrapped with '%' and bound through SelectArg.
            if(!StringUtils.isBlank(keyword)){
                where.and(where,
                        where.or(where.like("sessionName", new SelectArg("%"+keyword+"%")), where.like("lastestContent", new SelectArg("%"+keyword+"%"))));
            }
            if(!StringUtils.isBlank(loginIdentityId)){
                where.and().
                        eq("loginIdentityId", loginIdentityId);
            }

            mQueryBuilder.setWhere(where);
            mQueryBuilder.orderBy("topFlag", false);
            mQueryBuilder.orderBy("lastestMessageTime", false);
            mQueryBuilder.limit(pageSize);
            // pageNumber is one-based here: with pageSize 20, pageNumber 1 gives offset 0 and
            // pageNumber 3 skips 40 rows. Callers must pass 1 or more.
            mQueryBuilder.offset((pageNumber-1)*pageSize);

            LogUtils.paintE(true, "sql=" + mQueryBuilder.prepareStatementString(), this);
            List<ImRecord> imRecords = mQueryBuilder.query();
            return imRecords;
        } catch (Exception e) {
            LogUtils.paintE(true, "error=" + e.getMessage(), this);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按会话状态分页获取会话列表
     */
    public List<ImRecord> getSessionListByPage(@NonNull String loginUserId, String enterpriseId, String loginIdentityId, String parentId, String sessionStatus, @NonNull String lastestMessageTime, String keyword) {
        QueryBuilder<ImRecord, Integer> queryBuilder = dao.queryBuilder();
        try {
            Where where = queryBuilder.where();
            // Status "1" also accepts any row whose sessionType is "99"; any other non-blank
            // status must match sessionStatus exactly.
            if(!StringUtils.isBlank(sessionStatus)){
                if("1".equals(sessionStatus)){
                    where.
                            or(where.in("sessionType", "99"),
                                    where.eq("sessionStatus", sessionStatus)).
                            and();
                }else {
                    where.
                            eq("sessionStatus", sessionStatus).
                            and();
                }
            }

            // Each optional filter ends with and(), so the clause added next is joined to it. The
            // required loginUserId/parentId pair always ends the chain, so no and() is left open.
            if(!StringUtils.isBlank(lastestMessageTime)){
                where.
                        lt("lastestMessageTime", lastestMessageTime).
                        and();
            }

            if(!StringUtils.isBlank(enterpriseId)){
                where.
                        eq("userEnterpriseId", enterpriseId).
                        and();
            }

            if(!StringUtils.isBlank(loginIdentityId)){
                where.
                        eq("loginIdentityId", loginIdentityId).
                        and();
            }

            where.
                    eq("loginUserId", loginUserId).
                    and().
                    eq("parentId", parentId);

            // The keyword condition is ANDed onto everything built so far and requires a substring
            // match in sessionName or lastestContent.
            if(!StringUtils.isBlank(keyword)){
                where.and(where,
                        where.or(where.like("sessionName", new SelectArg("%"+keyword+"%")), where.like("lastestContent", new SelectArg("%"+keyword+"%"))));
            }
            queryBuilder.setWhere(where);
            // distinct() removes duplicate rows from the select. The result is capped at 20, with
            // lastestMessageTime acting as the cursor, as in the other time-based overload.
            queryBuilder.distinct();
            queryBuilder.orderBy("topFlag", false);
            queryBuilder.orderBy("lastestMessageTime", false);
            queryBuilder.limit(20);
            LogUtils.paintE(true, "sql=" + queryBuilder.prepareStatementString(), this);
            List<ImRecord> imRecord = queryBuilder.query();
            return imRecord;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a probe ImRecord that holds only keyId and asks queryForSameId for the row with the
     * same id, so the lookup works only when keyId is the entity's id field.
     */
    public ImRecord getRecordByKeyId(@NonNull String keyId){
        ImRecord imRecord = new ImRecord();
        imRecord.setKeyId(keyId);
        try {
            imRecord = (ImRecord) this.getDao().queryForSameId(imRecord);
            return imRecord;
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null when the query fails; queryForSameId itself also gives null when no row
            // matches.
            return null;
        }
    }

    /**
     * 删除会话列表数据
     */
    public void deleteSessionList(Collection<ImRecord> datas){
        try {
            // Deletes the rows that match each given entity's id; an SQLException is printed and
            // then dropped.
            this.getDao().delete(datas);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除会话数据
     */
    public void deleteSessionBySessionIdAndUserId(@NonNull String keyId){
        // Only keyId is matched, so every row with that keyId is removed, whichever user it
        // belongs to.
        DeleteBuilder<ImRecord, Object> delBuilder = this.getDao().deleteBuilder();
        try {
            Where where = delBuilder.where();
            where.eq("keyId", keyId);
            delBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除会话列表数据
     */
    public void deleteSessionByUserId(@NonNull String userId){
        // Removes every row for that userId in one DELETE, matching on userId rather than
        // loginUserId.
        DeleteBuilder<ImRecord, Object> delBuilder = this.getDao().deleteBuilder();
        try {
            Where where = delBuilder.where();
            where.eq("userId", userId);
            delBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
