package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One entry of the home category grid, built in code by LabelManager.
 */
public class Category {
    private int categoryId;
    private int imageResourceId;
    private String name;

    public Category(int categoryId, int imageResourceId, String name) {
        this.categoryId = categoryId;
        this.imageResourceId = imageResourceId;
        this.name = name;
    }

    public int getCategoryId() { return categoryId; }

    public int getImageResourceId() { return imageResourceId; }

    public String getName() { return name; }
}
