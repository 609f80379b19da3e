package com.live.fox.mvp;

/**
 * The model side of a presenter (BasePresenter's M).
 */
public interface BaseModel {
}
