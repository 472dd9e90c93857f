package com.my.freight.carcaptain.listener;

/**
 * Told by ManagerGroupFragment whether the captain settings entry should stay visible.
 */
public interface ToggleListener {

    /**
     * true keeps the captain settings entry shown; false hides it.
     */
    void onToggled(boolean isVisibility);
}
