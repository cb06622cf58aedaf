/*
 * Extends PageModel with a list of CamelListModel items that callers set and read; the setter
 * stores the given list itself.
 */
package com.valtevia.cascade.model.pagemodel;

import com.valtevia.cascade.model.CamelListModel;

import java.util.ArrayList;

public class UserCamelPageModel extends PageModel {

    private ArrayList<CamelListModel> items;

    public ArrayList<CamelListModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<CamelListModel> items) {
        this.items = items;
    }
}
