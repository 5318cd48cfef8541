/*
 * Shows a list of KeyValueBean entries as radio buttons that work as a multiple-choice group, with
 * row 0 acting as a switch for all rows. The checked state lives in checkStates, a map from row
 * position to boolean. initCheck rebuilds that map with every entry false whenever a list is
 * supplied, or a caller hands in its own map through the second setList. getView sets each row
 * from the map, and its click handler flips entries, keeps row 0 in step with the other rows,
 * redraws every row, then tells the optional listener.
 */
package cn.jalmerel.policyexpress.model.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.jalmerel.policyexpress.R;

import com.warmtel.expandtab.KeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomMultipleAdapter extends BaseAdapter {
    private List<KeyValueBean> list;
    private Context context;
    /** Loading XML layout file **/
    private LayoutInflater layoutInflater;
    
    /**
     * Keys must run from 0 to size-1 with no gaps, because setSelect and setAllCheck walk them by
     * index up to size() and getView unboxes checkStates.get(position) directly.
     */
    private HashMap<Integer, Boolean> checkStates;
    
    private  OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BottomMultipleAdapter adapter, int position);
    }

    public BottomMultipleAdapter(Context context, ArrayList<KeyValueBean> list) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        initCheck();
    }

    /**
     * Leaves list and checkStates null; getCount returns 0 until one of the setList methods
     * supplies data.
     */
    public BottomMultipleAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setList(List<KeyValueBean> list) {
        this.list = list;
        initCheck();
        notifyDataSetChanged();
    }


    /**
     * Uses the caller's map as the live state instead of building a new one, so later clicks
     * change that same map; it needs an entry for every position of list1.
     */
    public void setList(List<KeyValueBean> list1, HashMap<Integer, Boolean> isSelected) {
        this.list = list1;
        this.checkStates = isSelected;
        notifyDataSetChanged();
    }

    private void initCheck() {
        checkStates = new HashMap<Integer, Boolean>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                checkStates.put(i, false);
            }
        }
    }


    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public KeyValueBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_button, null);
        }
        // The root view of item_button is cast straight to RadioButton, so the layout's top-level
        // view must be one.
        RadioButton rb = (RadioButton) convertView;
        rb.setText(list.get(position).getValue());
        if (checkStates.get(position)) {
            rb.setChecked(true);
        } else {
            rb.setChecked(false);
        }
        // A new listener is set on every bind because a recycled view may now show another
        // position, and each listener captures the position of its own call.
        rb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first item toggles the whole selection
                if (position == 0) {
                    setAllCheck(!checkStates.get(position));
                } else {
                    checkStates.put(position, !(checkStates.get(position)));
                    setSelect();
                }

                // Redraws all rows, since a click on one row can change row 0 or every row.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BottomMultipleAdapter.this,position);
                }
            }
        });
        return convertView;
    }

    // Set the status of the entire selection button
    private void setSelect() {
        // Counts checked rows from 1 upward; with four rows and rows 1 to 3 all checked the count
        // is 3, which equals size()-1, so row 0 becomes checked, while any unchecked row clears
        // it.
        if (checkStates != null && checkStates.size() > 0) {
            int concrolKey = 0;
            for (int i = 1; i < checkStates.size(); i++) {
                if (checkStates.get(i)) {
                    concrolKey++;
                }
            }
            if (concrolKey == checkStates.size() - 1) {
                checkStates.put(0, true);
            } else {
                checkStates.put(0, false);
            }
        }
    }

    public HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    //Set the entire selection status
    public void setAllCheck(boolean b) {
        if (checkStates != null && checkStates.size() > 0) {
            for (int i = 0; i < checkStates.size(); i++) {
                checkStates.put(i, b);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
