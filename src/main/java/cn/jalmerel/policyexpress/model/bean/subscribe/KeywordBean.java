package cn.jalmerel.policyexpress.model.bean.subscribe;

/**
 * One editable subscription keyword row; index is its 1-based number shown in the hint.
 */
public class KeywordBean {
    private String name;
    private int index;

    public KeywordBean(int index) {
        this.index = index;
    }

    public KeywordBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getIndex() { return index; }
}
