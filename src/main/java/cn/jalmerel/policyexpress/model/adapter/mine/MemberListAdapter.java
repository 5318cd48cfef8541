/*
 * List adapter that owns its own member list and is filled through the IDataAdapter contract. Each
 * page of data either starts the list afresh or is appended after the rows already shown.
 */
package cn.jalmerel.policyexpress.model.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.mine.MemberPageContent;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of the company account (name and phone); the first entry is the account holder.
 */
public class MemberListAdapter extends BaseAdapter implements IDataAdapter<List<MemberPageContent>> {

    /**
     * Filled only by notifyDataChanged here; getData hands out this same list.
     */
    private final List<MemberPageContent> members = new ArrayList<>();
    private final Context context;

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_member, parent, false);
        }
        MemberPageContent member = members.get(position);
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(member.getName());
        ((TextView) convertView.findViewById(R.id.tv_member_phone)).setText(member.getTel());
        return convertView;
    }

    /**
     * With isRefresh true the old rows are dropped first; otherwise the page is appended, so 10
     * rows plus a page of 10 gives 20. A null page adds nothing but still redraws.
     */
    @Override
    public void notifyDataChanged(List<MemberPageContent> data, boolean isRefresh) {
        if (isRefresh) {
            members.clear();
        }
        if (data != null) {
            members.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show after the next notify.
     */
    @Override
    public List<MemberPageContent> getData() {
        return members;
    }
}
