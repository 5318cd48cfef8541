/*
 * Holds one article row; only its title is kept.
 */
package cn.jalmerel.policyexpress.model.bean.read;

/**
 * One morning-read article.
 */
public class ReadBean {
    private String title;

    public String getTitle() { return title; }
}
