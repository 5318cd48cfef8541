/*
 * Lists a user's export records in a ListView. Each row shows the title, export time, generation
 * status and an icon for the file type. Rows whose generation status is 200 show two share
 * buttons. Tapping one posts the record's purchaseRecordId through OkHttpUtils, and a returned
 * file URL that is not empty is handed to ShareUtil with a platform code. notifyDataChanged clears
 * the records or appends to them, then redraws.
 */
package cn.jalmerel.policyexpress.model.adapter.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.Request;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.home.ExportRoot;
import cn.jalmerel.policyexpress.model.bean.home.RecordBean;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

public class DataRecordAdapter extends BaseAdapter implements IDataAdapter<List<RecordBean>> {
    private Context context;
    private List<RecordBean> datas = new ArrayList<>();

    public DataRecordAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created and stored in the tag only for a new row; recycled rows reuse it.
        // For that reason the icon, the visibility and the listeners are set again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_export, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecordBean exportBean = datas.get(position);
        holder.tvExportName.setText(exportBean.getTitle());
        // The fixed caption is joined to the raw export time, with no formatting applied.
        holder.tvExportTime.setText("导出时间：" + exportBean.getExportTime());
        holder.tvExportStatus.setText(exportBean.getGenerateStatusName());
        // The icon follows the product's file type. Exact, case-sensitive matches on "excel",
        // "pdf" and "rar" get their own drawables. Any other type, or a missing product or type,
        // falls back to the generic file icon.
        if (exportBean.getDataProductVO() != null && !TextUtils.isEmpty(exportBean.getDataProductVO().getFileType())) {
            String fileType = exportBean.getDataProductVO().getFileType();
            if (fileType.equals("excel")) {
                holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_xls));
            } else if (fileType.equals("pdf")) {
                holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_pdf));
            } else if (fileType.equals("rar")) {
                holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_rar));
            } else {
                holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_file));
            }
        } else {
            holder.ivExportLogo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_data_file));
        }
        // Only status 200 shows the share buttons. INVISIBLE, rather than GONE, keeps the row
        // layout the same either way.
        if (200 == exportBean.getGenerateStatus()) {
            holder.tvExportQQ.setVisibility(View.VISIBLE);
            holder.tvExportWX.setVisibility(View.VISIBLE);
        } else {
            holder.tvExportQQ.setVisibility(View.INVISIBLE);
            holder.tvExportWX.setVisibility(View.INVISIBLE);
        }
        // The listeners are replaced on each bind, so a recycled row shares the record it now
        // shows. tvExportWX passes platform code 3 and tvExportQQ passes code 1.
        holder.tvExportWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getShareURL(3, exportBean);

            }
        });
        holder.tvExportQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareURL(1, exportBean);
            }
        });

        return convertView;
    }

    /**
     * isRefresh empties the list before the new items are added. Because data goes straight into
     * addAll, it must not be null.
     */
    @Override
    public void notifyDataChanged(List<RecordBean> data, boolean isRefresh) {

        if (isRefresh) {
            datas.clear();
        }

        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<RecordBean> getData() {
        return datas;
    }


    /**
     * Holds the views looked up once for each inflated row; the holder is kept in the row's tag.
     */
    public static class ViewHolder {

        private TextView tvExportName;
        private TextView tvExportTime;
        private TextView tvExportWX;
        private TextView tvExportQQ;
        private TextView tvExportStatus;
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

    // Requests the generated export file URL, then shares it to the given platform.
    private void getShareURL(final int plaform, final RecordBean exportBean) {
        // The request carries one pair, purchaseRecordId, converted to text. Its url and body are
        // used below as the POST target and the string content.
        ApiRequest request = new ApiRequest("https://policy.example:19082/data-store/app/export/downLoadExportFile", new String[][]{
                {"purchaseRecordId", exportBean.getPurchaseRecordId() + ""},

        });

        // postString sends request.body as raw string content, and the callback receives the reply
        // typed as ExportRoot.
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .build()
                .execute(new JsonResponseCallback<ExportRoot>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onSuccess(ExportRoot response, int id) {
                        // Sharing starts only when the reply has content with a generated file URL
                        // that is not empty. Otherwise a successful reply ends with no toast and
                        // no share.
                        if (response.getJsonContent() != null && !TextUtils.isEmpty(response.getJsonContent().getGenerateFileUrl())) {
                            share(plaform, response.getJsonContent().getGenerateFileUrl(), exportBean.getTitle());

                        }
                    }


                    @Override
                    public void onFail(String msg) {
                        // A failure shows the callback's message as a toast, using the adapter's
                        // context.
                        ToastUtils.showToast(context, msg);
                    }
                });

    }

    /**
     * Shares the URL as media with the record title, a fixed string resource as the content and
     * the spreadsheet icon as the thumbnail, whatever the file type. All three result callbacks
     * are empty, so success, failure and cancel give the user no feedback.
     */
    private void share(int plaform, String url, String title) {


        ShareUtil.shareMedia(context, plaform, title, context.getString(R.string.user_center_share_content), url,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_data_xls), new ShareListener() {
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
}
