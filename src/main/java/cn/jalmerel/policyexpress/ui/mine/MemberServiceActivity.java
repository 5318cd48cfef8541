/*
 * Loads a contact list from the server and shows it, and each row opens a dialer, a QQ chat or a
 * browser depending on its type. initData posts the request. The callback shows a loading dialog
 * only if the request is still running after 300 ms, and hides it in onAfter. On success the
 * contacts go to ContactAdapter; empty data or a failure shows a toast and closes the screen. The
 * adapter keeps only entries of type 1, 2 or 3, and reports row clicks through
 * OnItemClickListener. The activity then branches on type to callPhone, openQqChat or openUrl.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.bean.common.ContactBean;
import cn.jalmerel.policyexpress.model.bean.common.ContactRoot;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.shaohui.shareutil.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class MemberServiceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_view)
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_service;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("联系我们");
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        ApiRequest req = new ApiRequest("https://api.example:19082/pubinfo/customer/app/getCustomerServiceInfo",
                new String[0][]);
        OkHttpUtils.postString().url(req.url).content(req.body).tag(this).build().execute(new JsonResponseCallback<ContactRoot>() {
            // Set in onAfter and read by the delayed runnable, so the dialog is skipped when the
            // request has already ended.
            private boolean loadingFinished;

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // only show the loading dialog if the request takes longer than 300 ms
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loadingFinished)
                            showLoadingDialog();
                    }
                }, 300);

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                loadingFinished = true;
                // Called even when the dialog was never shown, as happens when the response
                // arrives within 300 ms.
                dimissLoadingDialog();
            }

            @Override
            public void onSuccess(ContactRoot response, int id) {
                showContacts(response, id);
            }

            public void showContacts(ContactRoot data, int id) {
                ContactRoot contactRoot = data;
                // A null or empty list is handled like a failed request: a toast, then the screen
                // closes before any adapter is set.
                if (contactRoot.getPageContent() == null || contactRoot.getPageContent().size() <= 0) {
                    showToast("相关数据获取失败");
                    finish();
                    return;
                }
                // The list may hold entries of other types. The adapter drops those, so row
                // positions refer to adapter.items, not to this list.
                final List<ContactBean> contacts = contactRoot.getPageContent();

                // 设置listView适配器
                final ContactAdapter adapter = new ContactAdapter(getApplicationContext(), contacts);
                listView.setAdapter(adapter);
                adapter.setListener(new ContactAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int i) {
                        // i indexes the filtered list. For example, with entry types [1, 5, 3] the
                        // adapter holds two rows, and row 1 is the type-3 entry.
                        int type = adapter.items.get(i).getType();
                        //展示信息
                        LogUtils.e("i--------->" + i);
                        LogUtils.e("type------->" + type);
                        if (type == 1) {
                            // Types 1 and 2 pass the entry's name as the phone or QQ number, and
                            // type 3 passes its url. Any other type does nothing.
                            callPhone(adapter.items.get(i).getName());
                        } else if (2 == type) {
                            openQqChat(adapter.items.get(i).getName());
                        } else if (3 == type) {
                            openUrl(adapter.items.get(i).getUrl());
                        }


                    }
                });
            }


            @Override
            public void onFail(String ex) {
                // Matches the empty-data branch: the same toast, and the screen closes.
                showToast("相关数据获取失败");
                finish();
            }
        });
    }

    private void openUrl(String url) {
        // A null or empty URL is ignored without telling the user.
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Checking for a matching activity before starting avoids ActivityNotFoundException; if
        // there is none, the user gets a toast.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast(getString(R.string.not_found_web_site_open_way));
        }
    }

    private void callPhone(String phoneNum) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. A missing dialer ends up in the catch below.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast(getString(R.string.cannot_call));
        }


    }

    private void openQqChat(String qqNum) {
        // The install check and its toast use the application instance, not this activity.
        if (!ShareUtil.isQQInstalled(PbApplication.instance)) {
            ToastUtils.showToast(PbApplication.instance, "未安装QQ客户端");
            return;
        }
        try {
            // The QQ number goes straight into the chat URI. If no app handles the scheme, the
            // catch shows a toast.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("无法启动QQ");
        }

    }

    /**
     * Static, so it holds no reference to the activity; it inflates rows with the context it is
     * given, here the application context.
     */
    static class ContactAdapter extends BaseAdapter {
        private Context context;
        /**
         * Starts empty, and only the constructor fills it, through addValidItems.
         */
        private List<ContactBean> items = new ArrayList<>();
        private OnItemClickListener listener;

        public ContactAdapter(Context context, List<ContactBean> contacts) {
            this.context = context;
            addValidItems(contacts);

        }

        /**
         * Copies entries of type 1, 2 or 3 in their original order. A null or empty input leaves
         * items empty.
         */
        private void addValidItems(List<ContactBean> contacts) {
            if (contacts != null && contacts.size() > 0)
                for (int i = 0; i < contacts.size(); i++) {
                    int type = contacts.get(i).getType();
                    if (1 == type || 2 == type || 3 == type) {
                        items.add(contacts.get(i));
                    }
                }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View item = view;
            // Reuses the recycled row when there is one and inflates a new row only when there
            // isn't.
            if (item == null) {
                item = LayoutInflater.from(context).inflate(R.layout.list_item_member_service, viewGroup, false);
            }
            TextView leftText = (TextView) item.findViewById(R.id.tv_left_text);
            TextView rightText = (TextView) item.findViewById(R.id.tv_right_text);

            leftText.setText(items.get(position).getTitle());
            rightText.setText(items.get(position).getName());
            // A new listener is attached on every bind and captures the current position, so a
            // recycled row reports its new position.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that happen before setListener are ignored; showContacts sets the
                    // listener right after setting the adapter.
                    if (listener != null) {
                        listener.onItemClick(view, position);
                    }
                }
            });

            return item;
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
