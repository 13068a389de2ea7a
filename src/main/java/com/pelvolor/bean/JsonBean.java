/*
 * Three-level place tree for a picker: each JsonBean is a top level holding citys, and each city
 * holds childs. Every level exposes its text through getName, and the top level also exposes it
 * through getPickerViewText. The top two levels carry an isSelector flag.
 */
package com.pelvolor.bean;

import java.util.List;

import ygg.supper.wheel.interfaces.IPickerViewData;

/**
 * @Description: 地址数据
 */
public class JsonBean implements IPickerViewData {

    private String value;
    private List<citys> citys;
    private boolean isSelector;

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    public boolean isSelector() {
        return isSelector;
    }

    /**
     * getName, setName and getPickerViewText all read or write the one value field.
     */
    public String getName() {
        return value;
    }

    public void setName(String name) {
        this.value = name;
    }

    /**
     * The accessor names differ from the field names: getCityList returns citys, and getArea
     * further down returns childs.
     */
    public List<citys> getCityList() {
        return citys;
    }

    public void setCityList(List<citys> cityList) {
        this.citys = cityList;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    public class citys {
        private String value;
        private List<childs> childs;
        private boolean isSelector;

        public void setSelector(boolean selector) {
            isSelector = selector;
        }

        public boolean isSelector() {
            return isSelector;
        }

        public String getName() {
            return value;
        }

        public void setName(String name) {
            this.value = name;
        }

        public List<childs> getArea() {
            return childs;
        }

        public void setArea(List<childs> area) {
            this.childs = area;
        }

        public class childs {
            private String value;

            public String getName() {
                return value;
            }

            public void setName(String name) {
                this.value = name;
            }
        }
    }
}
