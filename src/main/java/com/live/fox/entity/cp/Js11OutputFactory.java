package com.live.fox.entity.cp;

/**
 * Bet panel of js11, an 11-choose-5 lottery with the same picks as jx11.
 */
public class Js11OutputFactory extends Jx11OutputFactory {
    public Js11OutputFactory(String type) {
        super(type);
    }
}
