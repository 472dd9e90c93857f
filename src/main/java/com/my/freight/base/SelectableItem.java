/*
 * Selection flag, false by default, read by isSelect and written by setSelect.
 */
package com.my.freight.base;

public class SelectableItem {

    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


}
