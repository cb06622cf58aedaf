/*
 * Holds a page number that starts at 1 until set otherwise.
 */
package com.valtevia.cascade.model.pagemodel;

public class PageModel {

    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
