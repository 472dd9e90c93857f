package com.my.freight.view.myspinner;

/**
 * One entry of a MySpinnerImage menu: its text and icon.
 */
public class SpinnerMenuItem {
    private String name;
    /**
     * Drawable resource id; 0 shows no icon.
     */
    private int icon;

    public SpinnerMenuItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
