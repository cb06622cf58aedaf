/*
 * Adapts one post model with a reply list. It reports one row more than the replies. Position 1
 * reports view type 1 and every other position type 2. getView hands back the recycled view as it
 * came, and getItem and getItemId give null and 0 for every position.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtevia.cascade.model.CamelListModel;

public class ReplyListAdapter extends BaseAdapter
{

    private LayoutInflater inflater;
    private CamelListModel detail;
    private Context context;

    public ReplyListAdapter(Context context, CamelListModel camelListModel)
    {
        this.context = context;
        this.detail = camelListModel;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 1)
            return 1;
        return 2;
    }

    @Override
    public int getCount() {
        // Three replies give four rows. The model's reply list must not be null here.
        return detail.getReply_list().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

}
