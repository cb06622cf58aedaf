/*
 * A Button that carries one caller-chosen value of type T, set through setData and read through
 * getData; nothing in the class itself reads the value.
 */
package com.valtevia.wuliu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带存储数据的Button.
 * 
 * @param <T> 存储的数据类型.
 */
public class DataButton<T> extends Button {

    private T data;

    /**
     * The other constructors all end here; a defStyle of 0 means no default style attribute.
     */
    public DataButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DataButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataButton(Context context) {
        this(context, null, 0);
    }

    /**
     * 设置当前按钮的私有数据.
     * 
     * @param d 存储的数据.
     */
    public void setData(T d) {
        this.data = d;
    }

    /**
     * 获取当前按钮的私有数据.
     * 
     * @return 存储的数据.
     */
    public T getData() {
        return data;
    }
}
