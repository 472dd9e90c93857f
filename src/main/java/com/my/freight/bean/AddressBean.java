/*
 * Holds the three-level address tree used by a picker: provinces hold cities, and cities hold
 * areas. Only the province level implements IPickerViewData and returns its label as picker text.
 * There are no setters, so the fields are filled only by reflective parsing.
 */
package com.my.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区三级地址 (assets/data.json): a province with its cities, each with its areas.
 */
public class AddressBean implements IPickerViewData {
    private String label;
    private List<ChildrenBeanX> children;

    public String getLabel() {
        return label;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    /**
     * City level. Its label and its list of areas are read through getters, and it gives no picker
     * text itself.
     */
    public static class ChildrenBeanX {
        private String label;
        private List<ChildrenBean> children;

        public String getLabel() {
            return label;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean {
            private String label;

            public String getLabel() {
                return label;
            }
        }
    }
}
