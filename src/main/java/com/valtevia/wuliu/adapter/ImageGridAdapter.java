/*
 * Backs a grid of picked image paths that ends with one extra add tile. getView builds the cell at
 * the path count as the add button and every earlier cell as a centre-cropped thumbnail. Taps on
 * the add tile reach the caller through AddClickListener. Taps on a thumbnail open the image
 * viewer at that index, which returns a result.
 */
package com.valtevia.wuliu.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtevia.wuliu.activity.CamelShowPickImages;
import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.AppUtils;
import com.valtevia.wuliu.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter
{

    /**
     * Holds the caller's list itself, not a copy. openImagePicker casts it to ArrayList, so the
     * caller must pass one.
     */
    private List<String> paths;
    private Context context;
    private float itemSize;

    AddClickListener listener;

    public ImageGridAdapter(Context context, List<String> paths, AddClickListener listener)
    {
        this.paths = paths;
        this.context = context;
        // Runs once here and reads context, so context must be assigned before this call.
        itemSize = computeItemSize();
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        // The extra slot is the add tile: three paths give four cells, and an empty list gives
        // only the add tile.
        return paths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    public String getPath(int position)
    {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView image = null;
        if (position == paths.size())
        {
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(150, 150));
            image.setImageResource(R.drawable.ic_camel_addpic);
            image.setOnClickListener(new AddPhotoClickListener(this));
        }
        else
        {
            final String imagePath = paths.get(position);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(150, 150));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageBitmap(ImageUtils
                    .decodeFileScaled(imagePath, (int) itemSize, (int) itemSize));
            image.setOnClickListener(new ImageClickListener(this, position));
        }
        return image;
    }

    final void openImagePicker(int currentIndex) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, CamelShowPickImages.class));
        // The viewer gets the whole path list and starts at the tapped index. The activity
        // receives the result under request code 3, and nothing starts when the context is not an
        // Activity.
        intent.putStringArrayListExtra("data_key", (ArrayList<String>) paths);
        intent.putExtra("1", "local");
        intent.putExtra("current", currentIndex);
        intent.putExtra("deleteable", true);
        if (context instanceof Activity)
        {
            ((Activity) context).startActivityForResult(intent, 3);
        }
    }

    private float computeItemSize()
    {
        return AppUtils.dpToPx(75, context);
    }

    public interface AddClickListener
    {
        void onAddClick();
    }
}
