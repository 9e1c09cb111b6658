/*
 * Holds a named group of configuration items. Each item is a name paired with a boxed Integer
 * value.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class GoodConfigBean {

    private String name;
    private List<ItemConfig> config;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemConfig> getConfig() {
        return config;
    }

    public void setConfig(List<ItemConfig> config) {
        this.config = config;
    }

    public static class ItemConfig {

        private String name;
        /**
         * A boxed Integer, so an item may carry no value at all. Unboxing a null value into an int
         * throws NullPointerException.
         */
        private Integer value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getValue() {
            return value;
        }

        public void setValue(Integer value) {
            this.value = value;
        }
    }
}
