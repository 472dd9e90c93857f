package com.my.freight.carcaptain.listener;

import android.widget.EditText;

/**
 * A motorcade tab that MotorcadeActivity hands its search box to, and tells when its list changed.
 */
public interface InputListener {

    /**
     * Receives MotorcadeActivity's own box, not a copy.
     */
    void onEditText(EditText editText);

    /**
     * Carries no data; the tab must reload what it needs.
     */
    void onFinish();
}
