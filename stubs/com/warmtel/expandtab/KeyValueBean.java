// Stand-in for ExpandTab (com.warmtel.expandtab, not served on Maven Central): only the members this app calls.
package com.warmtel.expandtab;

import java.io.Serializable;
import java.util.ArrayList;

/** An option of a filter list: key (id) and value (shown text), with its parent and next level. */
public class KeyValueBean implements Serializable {
    private String key;
    private String value;
    private String parentValue;
    private int parentKey;
    private String startValue;
    private String endValue;
    private ArrayList<KeyValueBean> children;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getParentValue() { return parentValue; }
    public void setParentValue(String parentValue) { this.parentValue = parentValue; }
    public void setParentKey(int parentKey) { this.parentKey = parentKey; }
    public ArrayList<KeyValueBean> getChildren() { return children; }
    public void setChildren(ArrayList<KeyValueBean> children) { this.children = children; }
    public String getStartValue() { return startValue; }
    public void setStartValue(String startValue) { this.startValue = startValue; }
    public String getEndValue() { return endValue; }
    public void setEndValue(String endValue) { this.endValue = endValue; }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }
}
