/*
 * Lazily builds and caches one CommonDaoUtils for ConversationBean in table CONVERSATION_BEAN;
 * synchronized so concurrent first calls create it once. DaoManager must be initialised first.
 */
package com.selvinix.witowitproject.dao;

import com.selvinix.witowitproject.db.ConversationBean;

public class DaoUtilsStore {

    private static final DaoUtilsStore instance = new DaoUtilsStore();
    private CommonDaoUtils<ConversationBean> converSationDaoUtils;

    private DaoUtilsStore() {
    }

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    /**
     * 私信消息表
     */
    public synchronized CommonDaoUtils<ConversationBean> getConverSationDaoUtils() {
        if (converSationDaoUtils == null) {
            converSationDaoUtils = new CommonDaoUtils<>(ConversationBean.class, "CONVERSATION_BEAN");
        }
        return converSationDaoUtils;
    }
}
