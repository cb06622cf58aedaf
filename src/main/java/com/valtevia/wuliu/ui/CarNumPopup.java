/*
 * Shows a popup keyboard that edits a vehicle plate held in a given EditText. One grid offers the
 * entries of Constants.HANZI_LIST and another those of Constants.ALPHANUMERIC_LIST, and two tab
 * labels switch which grid is visible. Each grid tap rebuilds the whole text from the EditText's
 * current content and writes it back with the cursor at the end, so the EditText is the only store
 * of the plate. A tap in the first grid replaces the first character and then switches to the
 * second grid. A tap in the second grid appends, needs a first character to exist, and only
 * accepts A–Z as the second character; the delete control drops the last character.
 */
package com.valtevia.wuliu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.util.Constants;
import com.valtevia.wuliu.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入车牌PopUp.
 */
public class CarNumPopup extends PopupWindow implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    //~ State fields =========================================================

    private int columnWidth;
    private SimpleAdapter provinceAdapter;
    private SimpleAdapter numberAdapter;
    private GridView provinceGrid;
    private GridView numberGrid;
    TextView provinceTab;
    TextView numberTab;
    LinearLayout headerLayout;
    LinearLayout deleteLayout;
    ImageView deleteImage;
    TextView titleView;
    /**
     * Target of every edit; swapping it through setPlateInput affects only later taps.
     */
    private EditText plateInput;
    /**
     * Checked only from the third character on; the first character is replaced and the second
     * appended whatever this limit is.
     */
    private int maxLength;
    private int width;
    private int height;
    private Context context;

    //~ Setters ==============================================================

    public void setPlateInput(EditText plateInput) {
        this.plateInput = plateInput;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * initViews runs here, so the content view, grids and listeners are ready as soon as
     * construction returns.
     */
    public CarNumPopup(Context context, int width, int height, EditText plateInput, int maxLength) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.plateInput = plateInput;
        this.maxLength = maxLength;
        initViews();
    }

    private void initViews() {
        // With a null parent the root's XML layout params are not applied; the popup size comes
        // from setWidth and setHeight instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.car_num, null);
        setContentView(view);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        // Colour 0 is fully transparent; it becomes the window background further down.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        setOutsideTouchable(true);
        setTouchable(true);

        // Each entry becomes a one-key map so SimpleAdapter can bind its "text" value to the
        // R.id.text view of text_list_simple; the second grid is built the same way.
        List<Map<String, String>> provinces = new ArrayList<Map<String, String>>();
        for (String pro : Constants.HANZI_LIST) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text", pro);
            provinces.add(map);
        }

        //设置省份选择器
        this.provinceGrid = (GridView) view.findViewById(R.id.sheng);
        this.provinceAdapter = new SimpleAdapter(context, provinces,
                R.layout.text_list_simple, new String[]{"text"},
                new int[]{R.id.text});
        provinceGrid.setAdapter(provinceAdapter);
        //列的间隔需要调整适应屏幕
        provinceGrid.setColumnWidth(columnWidth);
        // Both grids share this listener; onItemClick tells them apart by the adapter view id.
        provinceGrid.setOnItemClickListener(CarNumPopup.this);

        List<Map<String, String>> numbers = new ArrayList<Map<String, String>>();
        for (String number : Constants.ALPHANUMERIC_LIST) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text", number);
            numbers.add(map);
        }
        //设置数字和字母选择器
        this.numberGrid = (GridView) view.findViewById(R.id.num);
        this.numberAdapter = new SimpleAdapter(context, numbers,
                R.layout.text_list_simple, new String[]{"text"},
                new int[]{R.id.text});
        numberGrid.setAdapter(numberAdapter);
        numberGrid.setColumnWidth(columnWidth);
        numberGrid.setOnItemClickListener(CarNumPopup.this);

        //将窗口背景设置为透明色
        setBackgroundDrawable(colorDrawable);
        System.out.println("ColumnWidth:" + columnWidth);
        //tap切换
        provinceTab = (TextView) view.findViewById(R.id.c_sheng);
        numberTab = (TextView) view.findViewById(R.id.c_num);
        provinceTab.setOnClickListener(this);
        numberTab.setOnClickListener(this);

        //删除按钮
        deleteLayout = (LinearLayout) view.findViewById(R.id.delete);
        // Only the delete layout is wired here; onClick also accepts the delete_image and
        // delete_text ids if those views get this listener.
        deleteLayout.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // Works on a copy of the text, and every branch ends at the setText below, so a rejected
        // tap writes back the same text.
        String inputContent = plateInput.getText().toString();
        Log.i("CARNUMWINDOW", inputContent);
        // The tapped label is read from the row view, not from the adapter's data list.
        TextView v = (TextView) view.findViewById(R.id.text);
        switch (adapterView.getId()) {
            case R.id.sheng:
                //替换省份简称
                if (inputContent.length() > 1) {
                    // Example: "YA12" with a tap on X keeps "A12" and becomes "XA12"; an empty or
                    // one-character text becomes just the tapped label.
                    inputContent = v.getText().toString()
                            + inputContent.substring(1, inputContent.length());
                } else {
                    inputContent = v.getText().toString();
                }

                // Moves on to the letter and number grid by running the same handler a tab tap
                // would.
                numberTab.callOnClick();
                break;
            case R.id.num:
                //第一位为省
                if (inputContent.length() < 1) {
                    // With no first character nothing is appended; the break leaves the switch and
                    // the unchanged text is written back.
                    ToastUtils.showShort(context, "请选择省!");
                    break;
                }
                //第二位为一个字母
                if (inputContent.length() == 1) {
                    // Only uppercase A–Z qualifies as the second character; a digit shows a toast
                    // and is dropped.
                    if (v.getText().charAt(0) >= 'A'
                            && v.getText().charAt(0) <= 'Z') {
                        inputContent += v.getText().toString();
                    } else {
                        ToastUtils.showShort(context, "第二位为字母!");
                    }
                } else {//其余位可以为字母或数字
                    // Example with maxLength 7: "XA1234" has length 6, so a tap makes it 7
                    // characters; any further tap is ignored without a message.
                    if (inputContent.length() < maxLength) {
                        inputContent += v.getText().toString();
                    }
                }
                break;
        }
        plateInput.setText(inputContent);
        // Keeps the cursor after the last character so the field shows the end of the plate.
        plateInput.setSelection(inputContent.length());
    }

    @Override
    public void onClick(View view) {
        // Each tab tap highlights its own label, clears the other's background and shows only the
        // matching grid.
        switch (view.getId()) {
            case R.id.c_sheng:
                //tap切换
                provinceTab.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.text_selected));
                // Resource id 0 removes the other tab's background.
                numberTab.setBackgroundResource(0);
                numberGrid.setVisibility(View.GONE);
                provinceGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.c_num:
                //tap切换
                numberTab.setBackgroundDrawable(context.getResources()
                        .getDrawable(R.drawable.text_selected));
                provinceTab.setBackgroundResource(0);
                provinceGrid.setVisibility(View.GONE);
                numberGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.delete:
            case R.id.delete_image:
            case R.id.delete_text:
                String text = "";
                String oldInputPlate = plateInput.getText().toString();
                // Example: "XA1" becomes "XA"; a one-character or empty text becomes empty, so the
                // first character can be removed too.
                if (oldInputPlate.length() > 1) {
                    text = oldInputPlate.substring(0, oldInputPlate.length() - 1);
                }
                plateInput.setText(text);
                plateInput.setSelection(text.length());
                break;
        }
    }
}
