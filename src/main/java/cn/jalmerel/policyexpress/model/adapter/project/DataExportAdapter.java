/*
 * Lists match exports, one ExportBean per row from list_item_export, showing enterprise name,
 * match time, status name and a PDF icon, plus QQ and WeChat buttons that share the export.
 * notifyDataChanged replaces or appends to the private list that getCount and getView read,
 * getView recycles rows through a ViewHolder in the row's tag, and share passes the bean's file
 * URL to ShareUtil.shareMedia with the platform code each button supplies.
 */
package cn.jalmerel.policyexpress.model.adapter.project;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.project.ExportBean;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

public class DataExportAdapter extends BaseAdapter implements IDataAdapter<List<ExportBean>> {

    private List<ExportBean> datas = new ArrayList<>();
    private Context context;

    public DataExportAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // No null guard, unlike the other adapters: datas is private and never reassigned here, so
        // it stays non-null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so items have to be read through getData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_export, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ExportBean exportBean = datas.get(position);
        holder.tvExportName.setText(exportBean.getEnterpriseName());
        holder.tvExportTime.setText("匹配时间：" + exportBean.getMatchTime());
        holder.tvExportStatus.setText(exportBean.getMatchStateName());
        holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_pdf));
        // Sharing is offered only for match state 200; INVISIBLE rather than GONE keeps the
        // buttons' space so rows stay aligned.
        if (200==exportBean.getMatchState()){
            holder.tvExportQQ.setVisibility(View.VISIBLE);
            holder.tvExportWX.setVisibility(View.VISIBLE);
        }else {
            holder.tvExportQQ.setVisibility(View.INVISIBLE);
            holder.tvExportWX.setVisibility(View.INVISIBLE);
        }
        // Listeners are reset on each bind so a recycled row shares the bean it now shows, not the
        // one it showed before.
        holder.tvExportWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3: WeChat
                share(3,exportBean);
            }
        });
        holder.tvExportQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: QQ
                share(1,exportBean);
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ExportBean> list, boolean refresh) {
        if (refresh) {
            datas.clear();
        }
        // list is added without a null check, so a null list throws NullPointerException here; an
        // empty one just notifies.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public List<ExportBean> getData() {
        return datas;
    }
    /**
     * Sends the enterprise name as title, a fixed string resource as text, the match file URL as
     * link and the PDF icon as image to the platform given by type; failure, success and cancel
     * are all ignored.
     */
    private void share(int type,ExportBean bean){
        ShareUtil.shareMedia(context, type,bean.getEnterpriseName(), context.getString(R.string.user_center_share_content),
                bean.getMatchFileUrl(), BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_data_pdf),new ShareListener(){
            @Override
            public void shareFailure(Exception e) {

            }

            @Override
            public void shareSuccess() {

            }

            @Override
            public void shareCancel() {

            }
        });
    }

    /**
     * Looks up the row's six views once when the row is inflated; getView keeps it in the row tag.
     */
    public static class ViewHolder {
        private TextView tvExportName, tvExportTime, tvExportWX, tvExportQQ, tvExportStatus;
        private ImageView ivExportLogo;

        public ViewHolder(View view) {
            tvExportName = (TextView) view.findViewById(R.id.tv_export_name);
            tvExportTime = (TextView) view.findViewById(R.id.tv_export_time);
            tvExportWX = (TextView) view.findViewById(R.id.tv_export_wx);
            tvExportQQ = (TextView) view.findViewById(R.id.tv_export_qq);
            tvExportStatus = (TextView) view.findViewById(R.id.tv_export_status);
            ivExportLogo = (ImageView) view.findViewById(R.id.iv_export_logo);
        }
    }
}
