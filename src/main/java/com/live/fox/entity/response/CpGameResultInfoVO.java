package com.live.fox.entity.response;

/**
 * One period of a lottery bet (expect and multiple), or a draw result code.
 */
public class CpGameResultInfoVO {

    private int multiple;
    private String expect;
    private String code;

    public String getCode() {
        return code;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }
}
