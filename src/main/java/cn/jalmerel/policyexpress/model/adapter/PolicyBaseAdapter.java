/*
 * Abstract ListView adapter base for PolicyBean lists that also acts as an IDataAdapter data sink;
 * subclasses read the keyword and position listener stored here.
 */
package cn.jalmerel.policyexpress.model.adapter;

import android.widget.BaseAdapter;

import cn.jalmerel.policyexpress.listener.PositionCallback;
import cn.jalmerel.policyexpress.model.bean.PolicyBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class PolicyBaseAdapter extends BaseAdapter implements IDataAdapter<List<PolicyBean>> {
    /**
     * Search term that subclasses highlight in titles; it stays null until setKeyword is called.
     */
    protected String keyword;
    protected PositionCallback mOnPositionListener;

    public void setOnPositionListener(PositionCallback listener) {
             this.mOnPositionListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
 }
