/*
 * Holds the values of one message record, counts and ids, with plain getters and setters and no
 * logic.
 */
package cn.jalmerel.policyexpress.model.bean.common;

public class JiGuangMessageBean {

    /**
     * newMessageCountTotal is an int that reads 0 until set, so an unset total looks the same as
     * zero new messages.
     */
    private int newMessageCountTotal;
    private String pushId;
    private int subscribeType;
    /**
     * id and pushId are strings, while userId is an int.
     */
    private String id;
    private int userId;
    private int lastHandlerAddTime;

    public int getNewMessageCountTotal() {
        return newMessageCountTotal;
    }

    public void setNewMessageCountTotal(int newMessageCountTotal) {
        this.newMessageCountTotal = newMessageCountTotal;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
