/*
 * Feeds a spinner of publish tags, showing each name wrapped in "#" marks in grey 16sp text with
 * 4dp padding. The selected index only lives here for callers to set and read. It starts at -1 for
 * none and does not change how rows look. setTags refills the held list in place and refreshes the
 * spinner.
 */
package com.valtevia.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import com.valtevia.wuliu.activity.CamelPublishActivity;

import java.util.List;

public class TagSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<CamelPublishActivity.Tag> tags;
    private int selected = -1;
    private Context context;
    private LayoutInflater inflater;

    public TagSpinnerAdapter(List<CamelPublishActivity.Tag> tags, Context context) {
        this.tags = tags;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelected(int position) {
        this.selected = position;
    }

    public int getSelected() {
        return selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView, so rows never reuse views.
        CheckedTextView textView = (CheckedTextView) inflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textView.getLayoutParams();
        textView.setText(String.format("#%s#", tags.get(position).name));
        textView.setTextColor(Color.parseColor("#b3b3b3"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        // Converts 4dp to pixels for the screen density, e.g. 8 pixels at a density of 2.
        int paddingsize = (int)dpToPx(4);
        textView.setPadding(paddingsize,paddingsize,paddingsize,paddingsize);
        return textView;
    }

    public List<CamelPublishActivity.Tag> getTags() {
        return tags;
    }

    public void setTags(List<CamelPublishActivity.Tag> tags) {
        // Ignores a null argument. Because clear runs before addAll, the held list must be mutable
        // and must not be the same object as the argument, or it ends up empty.
        if (tags != null) {
            Log.i("tagAdapter", tags.size() + "");
            this.tags.clear();
            this.tags.addAll(tags);
            this.notifyDataSetChanged();
        }
    }

    private float dpToPx(int dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }
}
