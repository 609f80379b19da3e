/*
 * Maps a lottery type code to the output factory that builds its betting screen, testing each code
 * with string equality in a fixed order. Several codes share one factory class. Any unrecognised
 * code, including null, falls back to TxOrSscOutputFactory. The three-argument overload adds two
 * codes that need the extra game code and play type.
 */
package com.live.fox.entity.cp;

public class CpFactory {
    /**
     * The constant comes first in each equals call, so a null type raises no exception and simply
     * reaches the fallback.
     */
    public CpOutputFactory createFactory(String type) {
        CpOutputFactory factory = null;
        // Two codes map to the same factory; it still receives the original code, so it can tell
        // them apart.
        if ("txssc".equals(type) || "ssc".equals(type)) {
            factory = new TxOrSscOutputFactory(type);
        } else if ("pk10".equals(type)) {
            factory = new PkOutputFactory(type);
        } else if ("xyft10".equals(type)) {
            factory = new YfktOutputFactory(type);
        } else if ("jsks".equals(type) || "jsks5".equals(type)) {
            factory = new JsksOutputFactory(type);
        } else if ("gxks".equals(type)) {
            factory = new GxksOutputFactory(type);
        } else if ("bj28".equals(type)) {
            factory = new Bj28OutputFactory(type);
        } else if ("jx11".equals(type)) {
            factory = new Jx11OutputFactory(type);
        } else if ("js11".equals(type)) {
            factory = new Js11OutputFactory(type);
        } else if ("yflhc".equals(type)) {
            factory = new LHCOutputFactory(type);
        }else if("yn_hncp".equals(type)){
            factory = new HNCPOutputFactory(type);
        }else if ("yuxx".equals(type)){
            factory = new FFOutputFactory(type);
        }else if ("223".equals(type)){
            factory = new HNCPOutputFactory(type);
        }else if ("yncp30s".equals(type)){
            factory = new HNCPOutputFactory(type);
        }
        else {
            factory = new TxOrSscOutputFactory(type);
        }
        return factory;
    }

    /**
     * Identical to the single-argument version except for the two extra branches near the end.
     * GameCode and playType are used only there and are ignored for every other code.
     */
    public CpOutputFactory createFactory(String type, String GameCode, String playType) {
        CpOutputFactory factory = null;
        if ("txssc".equals(type) || "ssc".equals(type)) {
            factory = new TxOrSscOutputFactory(type);
        } else if ("pk10".equals(type)) {
            factory = new PkOutputFactory(type);
        } else if ("xyft10".equals(type)) {
            factory = new YfktOutputFactory(type);
        } else if ("jsks".equals(type) || "jsks5".equals(type)) {
            factory = new JsksOutputFactory(type);
        } else if ("gxks".equals(type)) {
            factory = new GxksOutputFactory(type);
        } else if ("bj28".equals(type)) {
            factory = new Bj28OutputFactory(type);
        } else if ("jx11".equals(type)) {
            factory = new Jx11OutputFactory(type);
        } else if ("js11".equals(type)) {
            factory = new Js11OutputFactory(type);
        } else if ("yflhc".equals(type)) {
            factory = new LHCOutputFactory(type);
        }else if("yn_hncp".equals(type)){
            factory = new HNCPOutputFactory(type);
        } else if ("yuxx".equals(type)){
            factory = new FFOutputFactory(type);
        }else if ("223".equals(type)){
            factory = new HNCPOutputFactory(type);
        }else if ("yncp30s".equals(type)){
            factory = new HNCPOutputFactory(type);
        }
        else if("272".equals(type)){
            factory = new LuckyCPOutputFactory(type,GameCode,playType);
        }
        else if("xyft".equals(type)){
            factory = new LuckyCPOutputFactory(type,GameCode,playType);
        }
        else {
            factory = new TxOrSscOutputFactory(type);
        }


        return factory;
    }
}
