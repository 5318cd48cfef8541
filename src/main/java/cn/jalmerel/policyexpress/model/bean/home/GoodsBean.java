package cn.jalmerel.policyexpress.model.bean.home;

/**
 * One product of the data shop. A GoodsBean made with the no-arg constructor is a blank filler.
 */
public class GoodsBean {
    private int productId;
    private String productName;
    private double price;
    private double oldPrice;
    private boolean isVipFree;

    public int getProductId() { return productId; }

    public String getProductName() { return productName; }

    public double getPrice() { return price; }

    public double getOldPrice() { return oldPrice; }

    public boolean isIsVipFree() { return isVipFree; }
}
