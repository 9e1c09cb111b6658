/*
 * Holds one page of list results of any element type, plus whether another page follows and the
 * number of that page.
 */
package com.selvinix.witowitproject.api;

import java.util.List;

public class PageBean<T> {

    private List<T> list;
    private boolean hasNextPage;
    /**
     * Reads 0 until set, and nothing checks it against hasNextPage.
     */
    private int nextPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }
}
