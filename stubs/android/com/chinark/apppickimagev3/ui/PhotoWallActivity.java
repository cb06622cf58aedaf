/*
 * Stand-in for the chinark image picker's photo wall (com.chinark.apppickimagev3.ui.PhotoWallActivity):
 * a grid of the device's images (MediaStore), newest first. A tap selects or deselects an image;
 * "确定" starts the caller class given to createIntent again, with extras code 100 and paths (the
 * selected files), so that the waiting caller gets them in onNewIntent, and closes the wall.
 */
package com.chinark.apppickimagev3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chinark.apppickimagev3.customviews.SquareRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoWallActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String EXTRA_CALLER = "caller";

    private final ArrayList<String> images = new ArrayList<String>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private PhotoAdapter adapter;

    public static Intent createIntent(Class<?> caller, Context context) {
        Intent intent = new Intent(context, PhotoWallActivity.class);
        intent.putExtra(EXTRA_CALLER, caller);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button doneButton = new Button(this);
        doneButton.setText("确定");
        doneButton.setOnClickListener(this);
        root.addView(doneButton);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        if (!selected.remove(path)) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Class<?> caller = (Class<?>) getIntent().getSerializableExtra(EXTRA_CALLER);
        if (caller != null) {
            Intent intent = new Intent(this, caller);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("code", 100);
            intent.putStringArrayListExtra("paths", selected);
            startActivity(intent);
        }
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SquareRelativeLayout cell = (SquareRelativeLayout) convertView;
            ImageView imageView;
            if (cell == null) {
                cell = new SquareRelativeLayout(PhotoWallActivity.this, null, 0);
                imageView = new ImageView(PhotoWallActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(6, 6, 6, 6);
                cell.addView(imageView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                imageView = (ImageView) cell.getChildAt(0);
            }
            String path = images.get(position);
            imageView.setBackgroundColor(selected.contains(path) ? Color.rgb(0x33, 0x99, 0xff) : Color.TRANSPARENT);
            ImageLoader.getInstance().displayImage("file://" + path, imageView);
            return cell;
        }
    }
}
