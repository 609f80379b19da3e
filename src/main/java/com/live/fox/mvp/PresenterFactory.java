package com.live.fox.mvp;

/**
 * Creates the presenter that a screen's CreatePresenter annotation names, or null when the screen
 * names none.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <P> P create(Object view) {
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            return (P) annotation.value().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + annotation.value(), e);
        }
    }
}
