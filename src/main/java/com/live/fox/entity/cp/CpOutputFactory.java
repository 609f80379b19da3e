package com.live.fox.entity.cp;

import android.content.Context;

import com.live.fox.entity.response.LotteryCpVO;

/**
 * Base of the bet panel factories that CpFactory picks by lottery type.
 */
public abstract class CpOutputFactory {
    protected String type;
    protected String bshprize;
    protected String lhhprize;

    public CpOutputFactory(String type) {
        this.type = type;
    }

    public CpOutputFactory(String type, String bshprize, String lhhprize) {
        this.type = type;
        this.bshprize = bshprize;
        this.lhhprize = lhhprize;
    }

    public abstract LotteryCpVO getCpVoByType(Context context);
}
