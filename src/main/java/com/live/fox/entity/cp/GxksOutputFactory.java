package com.live.fox.entity.cp;

/**
 * Bet panel of gxks, a three-dice lottery with the same picks as jsks.
 */
public class GxksOutputFactory extends JsksOutputFactory {
    public GxksOutputFactory(String type) {
        super(type);
    }
}
