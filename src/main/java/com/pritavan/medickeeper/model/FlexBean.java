/*
 * Plain bean describing one item of a flex-box layout: text, text colour resource, item width,
 * items per line, background colour, visibility and a type tag. Each constructor fills only some
 * fields, and the rest keep the int default of 0.
 */
package com.pritavan.medickeeper.model;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * flex-box 封装布局的bean
 */
public class FlexBean {


    public FlexBean(int countInLine) {
        this.countInLine = countInLine;
    }

    public FlexBean(String text, int countInLine) {
        this.text = text;
        this.countInLine = countInLine;
    }


    @FlexType
    public int type = FlexType.normal;


    /**
     * 显示的文字
     */
    public String text ;

    public FlexBean() {

    }

    /**
     * 文字颜色R.color.xxxx
     */
    public int textColor;




    /**
     * 条目宽度
     */
    public int itemWidth;
    /**
     * 每行多少个条目
     */
    public int countInLine ;
    /**
     * 背景色
     */
    public int colorId;

    /**
     * 可见状态
     */
    public int visible ;




    /**
     * SOURCE retention means only the compiler and lint see it; at runtime the fields are plain
     * ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FlexType.normal, FlexType.normal2, FlexType.normal3})
    public @interface FlexType {
        int normal = 1;
        int normal2 = 2;
        int normal3 = 3;

    }
}
