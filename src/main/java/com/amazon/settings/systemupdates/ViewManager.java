package com.amazon.settings.systemupdates;

/**
 * Implemented by screen sections so a caller can hide them without knowing their concrete type.
 */
public interface ViewManager {

    /**
     * Hide all of the view items that the ViewManager manages.
     */
    public void hide();
}
