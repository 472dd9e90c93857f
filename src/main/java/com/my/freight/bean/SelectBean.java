package com.my.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择项: a name shown in a picker and the value sent for it.
 */
public class SelectBean implements IPickerViewData {
    /**
     * The no-argument constructor leaves both fields null, and getPickerViewText then returns
     * null.
     */
    private String name;
    private String value;

    public SelectBean() {
    }

    public SelectBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * value can be replaced after construction; name cannot.
     */
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
