package cn.jalmerel.policyexpress.model.bean.mine;

/**
 * One member of the user's enterprise-edition account.
 */
public class MemberPageContent {
    private String id;
    private String name;
    private String tel;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getTel() { return tel; }
}
