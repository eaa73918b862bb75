package com.welvanex.hangtime.viewmodel.base;

import androidx.lifecycle.ViewModel;

/**
 * Lifecycle ViewModel built around one model object of type T, which the subclass creates and
 * replaces; screens read it through getModel.
 */
public abstract class WelvanexViewModel<T> extends ViewModel {

    protected T model;

    public T getModel() {
        return model;
    }
}
