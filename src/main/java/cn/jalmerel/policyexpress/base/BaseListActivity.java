/*
 * Provides the shared screen for searchable policy lists: a title, a search box with a voice
 * button, filter tabs and a swipe-refresh list whose rows open a details screen. Subclasses supply
 * the title, the data source and the loading. Every search path ends in search: the search button,
 * the keyboard search action and a voice result all go through it, and it pushes the keyword to
 * the subclass, the adapter and the data source before calling loadData. Voice input first asks
 * for permissions, then builds the recognition engine and opens the recognition dialog, whose
 * result comes back through onActivityResult. The activity is registered on the default EventBus
 * between onCreate and onDestroy.
 */
package cn.jalmerel.policyexpress.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.app.PbApplication;
import cn.jalmerel.policyexpress.model.adapter.PolicyBaseAdapter;
import cn.jalmerel.policyexpress.model.source.PolicyDataSource;
import cn.jalmerel.policyexpress.ui.home.PolicyDetailsActivity;
import cn.jalmerel.policyexpress.ui.mine.account.LoginActivity;
import cn.jalmerel.policyexpress.utils.DialogUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.luck.picture.lib.permissions.RxPermissions;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.warmtel.expandtab.ExpandPopTabView;
import com.warmtel.expandtab.PopTwoListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses share the layout from getLayoutId. The generated binding treats every bound view
 * below as required, so that layout must contain all of them.
 */
public abstract class BaseListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.et_search_keyword)
    protected ClearEditText etSearchKeyword;
    @BindView(R.id.iv_search_voice)
    protected ImageView ivSearchVoice;
    @BindView(R.id.pop_tab_view)
    protected ExpandPopTabView popTabView;

    @BindView(R.id.tv_result_count)
    protected TextView tvResultCount;
    @BindView(R.id.tv_page_size)
    protected TextView tvPageSize;
    @BindView(R.id.rl_search_tip_bar)
    protected RelativeLayout rlSearchTipBar;

    @BindView(R.id.list_view)
    protected ListView listView;

    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout swipeLayout;
    /**
     * Created in initView around swipeLayout, so it is null before initView runs.
     */
    protected MVCSwipeRefreshHelper swipeRefreshHelper;

    /**
     * Filled in by the subclass. search skips it while it is still null.
     */
    protected PolicyDataSource dataSource;

    /**
     * Read by search and by the item click listener, and both of them allow it to be null.
     */
    protected PolicyBaseAdapter adapter;

    protected String keyword;

    /**
     * Must be set through setPopListener before addPopTabView is called; otherwise the tab is
     * added with no data and no selection callback.
     */
    protected PopTwoListView.OnSelectListener popListener;

    protected abstract String getTitleText();

    /**
     * Called first in search with the new keyword, before the adapter and data source are updated.
     */
    protected abstract void onKeywordChanged(String keyword);

    /**
     * Runs at the end of every search, after the keyword has been pushed to the adapter and data
     * source, and again whenever integer event 15 arrives.
     */
    protected abstract void loadData();

    /**
     * Called from initView after the title, the refresh helper and the item click listener are set
     * up, but before the search box listeners are attached.
     */
    protected abstract void initDataSource();

    /**
     * Receives every Integer posted on the default EventBus, delivered on the main thread. Only
     * the value 15 reloads the list; all other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == 15) {
            loadData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy. Without this registration onMessageEvent is
        // never delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list;
    }

    @OnClick({R.id.ll_back, R.id.tv_do_search, R.id.iv_search_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_do_search:
                // Unlike the keyboard search action, the button passes the text without trimming
                // it.
                String typedKeyword = etSearchKeyword.getText().toString();
                search(typedKeyword);
                break;
            case R.id.iv_search_voice:
                requestVoicePermission();
                break;
        }
    }

    /**
     * RxPermissions emits one combined flag for the three permissions, and voice input starts only
     * when all three are granted. A denial and an error both end with the same toast.
     */
    protected void requestVoicePermission() {
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean isAllGranted) {
                if (isAllGranted) {
                    initAsrEngine();
                    startVoiceDialog();
                } else {
                    ToastUtils.showToast(BaseListActivity.this, "权限不足，无法录音");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(BaseListActivity.this, "权限不足，无法录音");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private MyRecognizer asrEngine;
    private com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener asrParams;

    private void initAsrEngine() {
        // Built once and reused until onPause releases it. Later voice requests reuse the same
        // engine and parameters, so repeated taps create no extra instances.
        if (asrEngine == null) {
            com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener asrListener = new com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener(null);
            asrEngine = new MyRecognizer(this, asrListener);

            asrParams = new com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener();
            asrParams.addListener(asrListener);

            asrEngine.setEventListener(asrParams);
        }
    }

    /**
     * Static, so it is shared by every instance of every subclass. It is set just before the
     * dialog opens and cleared when the dialog's result arrives, which lets onPause tell the
     * dialog apart from other pauses.
     */
    private static boolean voiceDialogShowing;

    /**
     * Opens the recognition dialog with request code 22, the code that onActivityResult checks
     * for. The input wrapping the current engine is handed to the dialog class through its static
     * setInput.
     */
    private void startVoiceDialog() {
        Map<String, Object> map = new HashMap<>();
        map.put("accept-audio-data", true);
        map.put("accept-audio-volume", false);
        // The dialog input is installed once and reused for later dialogs until the engine is
        // released.
        if (asrDialogInput == null) {
            asrDialogInput = new DigitalDialogInput(asrEngine, asrParams, map);
            BaiduASRDigitalDialog.setInput(asrDialogInput);
        }

        Intent intent1 = new Intent(this, BaiduASRDigitalDialog.class);
        intent1.putExtra("BaiduASRDigitalDialog_theme", 16777217);
        // Set before launching because this activity pauses as the dialog opens. onPause must not
        // release the engine that the dialog is using.
        voiceDialogShowing = true;
        startActivityForResult(intent1, 22);
    }

    /**
     * Tied to asrEngine. onPause clears both together, so after a release the next voice request
     * builds a new engine and a new input for it.
     */
    private DigitalDialogInput asrDialogInput;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the dialog clears the flag. The first recognized phrase becomes the
        // keyword; a missing or empty list searches nothing.
        if (requestCode == 22) {
            voiceDialogShowing = false;
            if (resultCode == RESULT_OK) {
                ArrayList<String> result = data.getStringArrayListExtra("results");
                if (result != null && result.size() > 0) {
                    search(String.valueOf(result.get(0)));
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getTitleText());
        swipeRefreshHelper = new MVCSwipeRefreshHelper(swipeLayout);
        initListItemClick();
        initDataSource();
        //文字监听
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String typedKeyword = etSearchKeyword.getText().toString().trim();
                    search(typedKeyword);
                    return true;
                }
                return false;
            }
        });
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The voice button shows only while the box is empty: typing hides it and clearing
                // the text brings it back.
                String typedContent = editable.toString();
                if (TextUtils.isEmpty(typedContent)) {
                    if (ivSearchVoice.getVisibility() != View.VISIBLE) {
                        ivSearchVoice.setVisibility(View.VISIBLE);
                    }
                } else if (!TextUtils.isEmpty(typedContent)) {
                    if (ivSearchVoice.getVisibility() != View.GONE) {
                        ivSearchVoice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The single entry point for every search. For example, a voice result "tax" puts "tax" in the
     * box, calls onKeywordChanged("tax"), gives "tax" to the adapter and the data source, runs
     * loadData and then hides the keyboard. setText also fires the text watcher, which hides or
     * shows the voice button. An empty string runs the same steps.
     */
    protected void search(String content) {
        etSearchKeyword.setText(content);
        onKeywordChanged(content);
        if (adapter != null) {
            adapter.setKeyword(content);
        }
        if (dataSource != null) {
            dataSource.setKeyword(content);
        }
        loadData();
        //关闭键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, and in that case hiding the
        // keyboard is skipped.
        if (inputMethodManager != null && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!voiceDialogShowing) {
            if (asrEngine != null) {
                asrEngine.release();
                asrEngine = null;
                asrDialogInput = null;
            }
        }
    }

    /**
     * 列表点击事件
     */
    protected void initListItemClick() {
        setItemClickListener(this, listView);
    }

    /**
     * Builds one two-column drop-down and appends it to the given tab view under title. The
     * default selection is set from the two tags first, and the column data and callback are
     * attached only when popListener is set.
     */
    protected void addPopTabView(ExpandPopTabView expandPopTabView, List<com.warmtel.expandtab.KeyValueBean> firstColumn, List<ArrayList<com.warmtel.expandtab.KeyValueBean>>
            secondColumn, String firstColumnTag, String secondColumnTag, String title) {
        PopTwoListView popTwoListView = new PopTwoListView(this);
        popTwoListView.setDefaultSelectByValue(firstColumnTag, secondColumnTag);
        if (popListener != null) {
            popTwoListView.setCallBackAndData(expandPopTabView, firstColumn, secondColumn, popListener);
        }
        expandPopTabView.addItemToExpandTab(title, popTwoListView);
    }

    protected void setPopListener(PopTwoListView.OnSelectListener roleListener) {
        this.popListener = roleListener;
    }

    /**
     * Row index of the last details screen opened. handleDetailResult updates that row when
     * request 18 returns.
     */
    private int clickedPosition;

    /**
     * activity hosts the login dialog and starts LoginActivity; listView is the list that receives
     * the click listener.
     */
    protected void setItemClickListener(Activity activity, final ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A user who is not logged in gets a login prompt instead of the details screen,
                // and the prompt's OK button opens LoginActivity.
                if (!PbApplication.instance.isUserLogined()) {
                    DialogUtils.getInstance().showDialog("您尚未登录, 登录后可查看详细信息", "去登录", activity, new DialogUtils.ClickOkListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    });
                    return;
                }
                // Ignores clicks whose position is past the loaded data. Otherwise it opens the
                // details screen with request code 18, passing the row's id under
                // PolicyDetailsActivity's simple name.
                if (adapter != null && adapter.getData() != null && adapter.getData().size() > position) {
                    startActivityForResult(new Intent(BaseListActivity.this, PolicyDetailsActivity.class).putExtra(PolicyDetailsActivity.class.getSimpleName(),
                            adapter.getData().get(position).getId()), 18);
                    clickedPosition = position;
                }
            }
        });
    }

    /**
     * Takes the adapter and the activity result as arguments, so a subclass calls it from its own
     * onActivityResult. On an OK result for request 18 it marks the remembered row as read, copies
     * the isAttention extra (-1 when absent) into it and refreshes the list. Example: with
     * clickedPosition 3 and 10 rows, 3 <= 9 passes; with 3 rows, 3 <= 2 fails and nothing changes.
     */
    protected void handleDetailResult(final PolicyBaseAdapter adapter, int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 18 && clickedPosition <= adapter.getData().size() - 1) {
            adapter.getData().get(clickedPosition).setIsRead(true);
            int operation = data.getIntExtra("isAttention", -1);
            adapter.getData().get(clickedPosition).setAttentionState(operation);
            adapter.notifyDataChanged(null, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
