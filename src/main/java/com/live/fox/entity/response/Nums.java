package com.live.fox.entity.response;

/**
 * A number that can be picked in a lottery grid.
 */
public class Nums {

    public boolean check;
    private int num;

    public int getNum() {
        return num;
    }

    public Nums(int num, boolean check) {
        this.num = num;
        this.check = check;
    }
}
