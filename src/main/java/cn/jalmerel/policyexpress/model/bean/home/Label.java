package cn.jalmerel.policyexpress.model.bean.home;

import java.io.Serializable;

/**
 * One home channel. Serializable because channel lists are stored with PrefsUtils.saveObject.
 */
public class Label implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private int id;

    public Label(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() { return name; }

    public int getId() { return id; }
}
