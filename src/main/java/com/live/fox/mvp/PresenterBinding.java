/*
 * A type annotation, kept at runtime, that names the BasePresenter subclass linked to the
 * annotated class.
 */
package com.live.fox.mvp;

import com.live.fox.base.BasePresenter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PresenterBinding {
    Class<? extends BasePresenter> value();
}
