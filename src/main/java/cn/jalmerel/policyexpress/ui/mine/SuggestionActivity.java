/*
 * Feedback screen: the user describes a problem, enters a mobile number and attaches up to four
 * images, then the title-bar save action posts all of it as a multipart form. initView sets up the
 * image grid and asks for storage permission. The grid's add tile opens the picture picker. Its
 * result returns through onActivityResult under request code 188 and replaces selectedMedia, which
 * sendFeedback later reads to build the upload. Separately, initData loads customer-service info
 * to fill the thank-you line.
 */
package cn.jalmerel.policyexpress.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Request;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.model.adapter.view.GridImageAdapter;
import cn.jalmerel.policyexpress.model.bean.common.ContactRoot;
import cn.jalmerel.policyexpress.net.ApiRequest;
import cn.jalmerel.policyexpress.net.JsonResponseCallback;
import cn.jalmerel.policyexpress.net.StringResponseCallback;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.FileUtil;
import cn.jalmerel.policyexpress.utils.LogUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.views.FullyGridLayoutManager;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.zhy.http.okhttp.OkHttpUtils;

public class SuggestionActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.tv_tip_phone)
    TextView tvTipPhone;
    @BindView(R.id.tv_content_tip)
    TextView tvContentTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_contact)
    EditText etContact;
    /**
     * Grid that shows the picked images plus an add tile; it is created once in initView, and
     * sendFeedback's success handler clears its list.
     */
    private GridImageAdapter adapter;
    /**
     * Current picker selection, replaced as a whole by each picker result and handed back to the
     * picker so earlier picks start checked.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Picker settings read each time the gallery opens: images only, with compression mode 1.
     */
    private int mimeType = PictureMimeType.ofImage();
    private int compressMode = 1;
    /**
     * Set in initView, before any tap on the add tile can open the picker with it.
     */
    private int themeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("意见反馈");
        tvSecondTitle.setText("保存");
        tvSecondTitle.setVisibility(View.VISIBLE);
        themeId = R.style.picture_white_style;
        // Four columns, matching the four-image cap set on the adapter and the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Nested scrolling is turned off so the grid does not scroll by itself inside the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        int textColorRed = getResources().getColor(R.color.text_color_red);
        // The asterisk in the text colour marks both fields as required; both tips use the same
        // colour value.
        tvContentTip.setText(Html.fromHtml("<font color='" + textColorRed + "'"+ ">*</font>请简要说明您要反馈的问题"));
        tvTipPhone.setText(Html.fromHtml("<font color='" + textColorRed + "'"+ ">*</font>请留下您的联系方式"));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        recyclerView.setAdapter(adapter);
        adapter.setShowDeleteIcon(true);
        adapter.setIsShowAddImgButton(true);
        // The cap of four matches maxSelectNum in the picker call below.
        adapter.setSelectMax(4);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Preview opens only when images are picked; position indexes into selectedMedia.
                if (selectedMedia.size() > 0) {
                    // 预览图片
                    PictureSelector.create(SuggestionActivity.this).externalPicturePreview(position, selectedMedia);
                }
            }
        });
        // Storage permission is requested on every open. When granted, the picker's cache
        // directory is cleared; when denied, only a toast is shown.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object aBoolean) {
                // RxPermissions emits a Boolean for the request; the raw Observer type is why the
                // cast is needed.
                showPermissionResult((Boolean)aBoolean);
            }

            public void showPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(SuggestionActivity.this);
                } else {
                    Toast.makeText(SuggestionActivity.this,
                            getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the multi-select gallery with selectedMedia passed in. Request code 188 must match the
     * case in onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(SuggestionActivity.this)
                    .openGallery(mimeType)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(themeId)// 主题样式
                    .maxSelectNum(4)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .selectionMode(2)// 多选
                    .compressGrade(1)// 图片压缩档次
                    .compressMaxKB(200)//压缩图片大小 kb
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .compress(true)// 是否压缩 true or false
                    .compressMode(compressMode)// 压缩模式
                    .isGif(false)// 是否显示gif图片 true or false
                    .selectionMedia(selectedMedia)// 是否传入已选图片 List<LocalMedia> list
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectedMedia and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    LogUtils.e("localMedias.size ------>" +localMedias.size());
                    DebugUtil.error("onActivityResult:" + selectedMedia.size());
                    // The result replaces the old list rather than adding to it. For example, with
                    // 3 picked, reopening the picker and keeping 1 leaves 1.
                    selectedMedia = localMedias;
                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    /**
     * Both title-bar views reach this method through the binding class: back closes the screen and
     * the save text submits.
     */
    @OnClick({R.id.btn_back, R.id.tv_second_title})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_second_title) {
            sendFeedback();
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty content, then content under 10
     * characters (9 fails, 10 passes), then an empty or non-mobile contact. Only after all three
     * pass is the form posted.
     */
    private void sendFeedback() {
        if (TextUtils.isEmpty(etContent.getText())) {
            showToast("请输入您要反馈的问题!");
        } else if (etContent.getText().length() < 10) {
            showToast("反馈内容至少10个字");
        } else if (TextUtils.isEmpty(etContact.getText()) || !StringUtils.isMobile(etContact.getText()
                .toString())) {
            showToast("请输入正确的手机号");
        } else {
            final ApiRequest request = new ApiRequest("https://service.example:19082/pubinfo/report/app/addUserReport", new String[][]{});
            PostFormBuilder builder
                    = OkHttpUtils.post()
                    .url(request.url)
                    .tag(this);
            // Each picked image goes under the same "files" part name and is read from its
            // compressed path, because the picker is set to compress.
            if (selectedMedia != null && selectedMedia.size() > 0) {
                for (LocalMedia selected : selectedMedia) {
                    String path = selected.getCompressPath();
                    builder.addFile("files", FileUtil.getFileName(path), new File(path));
                }
            }

            // Starts from the request's common params, then adds the content, the contact and the
            // app identity fields.
            Map<String, String> params = request.commonParams();
            params.put("reportContent", etContent.getText().toString());
            // Validation has already rejected an empty contact, so this is true here; the contact
            // number is sent under the reportTitle key.
            if (!TextUtils.isEmpty(etContact.getText())) {
                params.put("reportTitle", etContact.getText().toString());
            }

            params.put("tokenKey", ApiRequest.ApiConfig.token);
            params.put("deviceType", ApiRequest.ApiConfig.deviceType);
            params.put("appType", ApiRequest.ApiConfig.appType);
            params.put("versionCode", ApiRequest.ApiConfig.versionCode + "");
            // tag(this) marks the call with this activity. The loading dialog is shown in onBefore
            // and dismissed in onAfter.
            builder
                    .params(params)
                    .build()
                    .execute(new StringResponseCallback()
            {

                @Override
                public void onSuccess(Object response, int id) {
                    showSubmitSuccess((String) response, id);
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    showLoadingDialog();
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    dimissLoadingDialog();
                }

                // Shows a confirm dialog whose OK closes the screen, and meanwhile empties both
                // fields and the adapter's image list.
                public void showSubmitSuccess(String response, int id) {
                    DialogUtils.getInstance()
                            .showConfirmDialog("意见反馈提交成功，感谢您的反馈！",
                                    SuggestionActivity.this,
                                    new DialogUtils.ClickOkListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SuggestionActivity.this.finish();
                                        }
                                    });
                    etContact.setText("");
                    etContent.setText("");

                    List<LocalMedia> medias = SuggestionActivity.this.adapter.getList();
                    if (medias != null && medias.size() > 0) {
                        medias.clear();
                        SuggestionActivity.this.adapter.notifyDataSetChanged();
                    }
                }

                // On failure the error message is shown in a dialog and the form is kept, so the
                // user can send again.
                @Override
                public void onFail(String errorMsg) {

                    DialogUtils.getInstance()
                            .showConfirmDialog("意见反馈提交失败(" + errorMsg + ")",
                                    SuggestionActivity.this);
                }
            });

        }

    }


    /**
     * Fetches customer-service contact info and uses only the first entry's name. A missing or
     * empty list leaves the thank-you text as laid out.
     */
    @Override
    protected void initData() {
        super.initData();
        final ApiRequest request = new ApiRequest("https://service.example:19082/pubinfo/customer/app/getCustomerServiceInfo", new String[][]{});
        OkHttpUtils.postString()
                .url(request.url)
                .content(request.body)
                .tag(this)
                .build()
                .execute(new JsonResponseCallback<ContactRoot>() {
                    @Override
                    public void onSuccess(ContactRoot response, int id) {
                        showContact(response, id);
                    }
                    public void showContact(ContactRoot contactRoot, int id){
                        if (contactRoot.getPageContent() != null && contactRoot.getPageContent()
                                .size() > 0) {

                            String name = contactRoot.getPageContent().get(0).getName();
                            SuggestionActivity.this.tvFeedBack.setText("非常感谢您的反馈，您的建议我们会及时处理，并在第一时间给您回复，您还可以拨打客服电话" + name);
                        }
                    }
                    @Override
                    public void onFail(String errorMsg) {

                    }
                });
    }

    /**
     * Filled by the binding class from feedback_title and written by initData's response callback.
     */
    @BindView(R.id.feedback_title)
    TextView tvFeedBack;

}
