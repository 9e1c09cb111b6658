/*
 * Extends ConversationBean with an unread count, noRead, an int that reads 0 until setNoRead is
 * called.
 */
package com.selvinix.witowitproject.bean;

import com.selvinix.witowitproject.db.ConversationBean;

public class MyConversationBean extends ConversationBean {

    private int noRead;

    public int getNoRead() {
        return noRead;
    }

    public void setNoRead(int noRead) {
        this.noRead = noRead;
    }
}
