/*
 * Stores one colour string plus the id, background, style id and image ints of a style option,
 * each filled through its own setter.
 */
package com.live.fox.entity;

/**
 * A chat colour or bubble style option.
 */
public class ColorEntity {

    private String color;
    private int id;
    private int styleBg;
    private int styleId;
    private int styleImg;

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStyleBg(int styleBg) {
        this.styleBg = styleBg;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public void setStyleImg(int styleImg) {
        this.styleImg = styleImg;
    }
}
