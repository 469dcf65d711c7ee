/*
 * Stores chat messages in the local database behind one shared instance from getInstance. insert
 * writes or replaces a message that has a non-blank messageId, and getMessageByRecordId pages
 * backwards through one session twenty rows at a time. Every delete method ends in deleteBy, which
 * removes each row whose named column equals a non-blank value. Errors are logged and swallowed,
 * and failed reads return an empty list.
 */
package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cytalin.instantmessage.base.ormlite.DaoService;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 本地聊天消息：按messageId保存，按会话(recordId = sessionId)读取
 */
public class LocalMessageService extends DaoService<ImChatMessageEntity> {

    private static LocalMessageService instance;

    /**
     * 只有第一次调用的参数有效
     */
    public static LocalMessageService getInstance(Context context, Class<ImChatMessageEntity> dao) {
        if (null == instance) {
            instance = new LocalMessageService(context, dao);
        }
        return instance;
    }

    private LocalMessageService(Context context, Class<ImChatMessageEntity> dao) {
        super(context, dao);
    }

    /**
     * 保存消息，messageId相同则更新
     */
    public void insert(@NonNull final ImChatMessageEntity message) {
        // A message with a blank id is dropped with only a log line, so the caller is not told
        // that nothing was saved.
        if (StringUtils.isBlank(message.getMessageId())) {
            LogUtils.paintE(LogUtils.DEBUG, "消息id为空，不保存", this);
            return;
        }
        try {
            // The single createOrUpdate runs inside callBatchTasks, which is declared to throw
            // Exception; that is why the catch below is broad.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    dao.createOrUpdate(message);
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtils.paintE(LogUtils.DEBUG, "保存消息失败 " + e, this);
        }
    }

    /**
     * 读取会话中早于time的最近20条消息，time为空时从最新一条开始；按发送时间倒序返回
     */
    public List<ImChatMessageEntity> getMessageByRecordId(@NonNull String recordId, String time) {
        QueryBuilder<ImChatMessageEntity, Integer> queryBuilder = dao.queryBuilder();
        try {
            Where<ImChatMessageEntity, Integer> where = queryBuilder.where();
            where.eq("recordId", recordId);
            // Paging: pass a blank time to get the newest 20, then pass the sendTime of the oldest
            // row received to get the next 20 strictly older ones. Rows sharing that exact
            // sendTime are not returned again, because lt is strict.
            if (!StringUtils.isBlank(time)) {
                where.and().lt("sendTime", time);
            }
            // Newest first, so a caller showing messages oldest-first must reverse the list.
            queryBuilder.orderBy("sendTime", false);
            queryBuilder.limit(20);
            return queryBuilder.query();
        } catch (Exception e) {
            LogUtils.paintE(LogUtils.DEBUG, "读取消息失败 " + e, this);
        }
        return new ArrayList<ImChatMessageEntity>();
    }

    /**
     * 按消息id删除
     */
    public void deleteMessageByMessageId(String messageId) {
        deleteBy("messageId", messageId);
    }

    /**
     * 按消息记录id删除
     */
    public void deleteMessageByHistoryId(String historyId) {
        deleteBy("historyId", historyId);
    }

    /**
     * 删除会话下的全部消息
     */
    public void deleteMessageByRecord(String recordId) {
        deleteBy("recordId", recordId);
    }

    /**
     * 批量删除消息
     */
    public void deleteMessageBatch(Collection<ImChatMessageEntity> messages) {
        if (messages == null) {
            return;
        }
        // One DELETE per message, by messageId; messages with a blank id are skipped by deleteBy.
        for (ImChatMessageEntity message : messages) {
            deleteMessageByMessageId(message.getMessageId());
        }
    }

    private void deleteBy(String column, String value) {
        // Returning early on a blank value means nothing is deleted for a null or empty key.
        if (StringUtils.isBlank(value)) {
            return;
        }
        try {
            DeleteBuilder<ImChatMessageEntity, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(column, value);
            deleteBuilder.delete();
        } catch (SQLException e) {
            LogUtils.paintE(LogUtils.DEBUG, "删除消息失败 " + e, this);
        }
    }
}
