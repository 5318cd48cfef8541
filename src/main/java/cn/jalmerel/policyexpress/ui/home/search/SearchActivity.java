/*
 * Runs a keyword search screen whose container switches between a history fragment and a result
 * fragment; it also records searched keywords and accepts voice input. The keyboard's search key
 * and the search button call performSearch. performSearch shows or reloads the result fragment,
 * hides the keyboard and collects new keywords in searchHistory, and onDestroy appends that list
 * to the stored history. The voice icon asks for recording and storage permissions, builds a
 * recognizer and opens a voice dialog; the dialog's first result is put into the edit text and
 * searched. voiceDialogShowing links the dialog to onPause, so the recognizer is released only
 * when the screen is left for something other than that dialog.
 */
package cn.jalmerel.policyexpress.ui.home.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.base.BaseActivity;
import cn.jalmerel.policyexpress.utils.PrefsUtils;
import cn.jalmerel.policyexpress.utils.StringUtils;
import cn.jalmerel.policyexpress.utils.ToastUtils;
import cn.jalmerel.policyexpress.views.ClearEditText;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>职责描述: 搜索
 * <p>
 */
public class SearchActivity extends BaseActivity{

    @BindView(R.id.et_search_keyword)
    ClearEditText etSearchKeyword;
    @BindView(R.id.fl_search_container)
    FrameLayout flSearchContainer;
    @BindView(R.id.iv_search_voice)
    ImageView ivSearchVoice;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * 搜索历史
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Both fragment fields are looked up again by tag in setTabSelection, so the tags used here
     * must match the tags used when the fragments are added.
     */
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;

    private MyRecognizer voiceRecognizer;

    /**
     * This is static, so it outlives this activity instance. It is set just before the voice
     * dialog starts and reset when any result with request code 22 arrives.
     */
    private static boolean voiceDialogShowing;

    private DigitalDialogInput voiceDialogParams;

    private com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener voiceEventListener;


    @Override protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Runs after super.onDestroy, so the history is stored on every destroy, including one caused
     * by recreation.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        //缓存搜索的关键字
        List<String> oldHistoryList = (List<String>) PrefsUtils.getObject(SearchActivity.this, "search_history");
        // Appends this session's keywords to the stored ones: stored [a, b] and session [c] are
        // saved as [a, b, c]. If nothing is stored or the stored list is empty, the session list
        // alone is saved.
        if (oldHistoryList != null && oldHistoryList.size() > 0) {
            oldHistoryList.addAll(searchHistory);
            PrefsUtils.saveObject(SearchActivity.this, "search_history", oldHistoryList);
        } else {
            PrefsUtils.saveObject(SearchActivity.this, "search_history", searchHistory);
        }
    }

    @OnClick({R.id.ib_search_back, R.id.iv_search_voice, R.id.tv_do_search})
    public void onViewClicked(View view) {
        // The ids come from the @OnClick bindings; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ib_search_back:
                finish();
                break;
            case R.id.iv_search_voice:
                requestVoicePermission();
                break;
            case R.id.tv_do_search: //点击完成按钮触发搜索事件
                performSearch();
                break;
        }
    }

    @Override protected void initView() {
        super.initView();
        // Shows the history tab first; setTabSelection adds the history fragment if none with the
        // tag "history" exists yet.
        setTabSelection(0);

        //搜索键盘, 监听是否触发搜索按钮
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //点击键盘上的搜索, 执行搜索
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The voice icon is visible only while the field is empty. Typing "a" hides it and
                // clearing the text shows it again. The visibility checks avoid calling
                // setVisibility when nothing would change.
                if (TextUtils.isEmpty(content)
                        && ivSearchVoice.getVisibility() != View.VISIBLE) {
                    ivSearchVoice.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(content)
                        && ivSearchVoice.getVisibility() != View.GONE) {
                    ivSearchVoice.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示历史, 1表示结果
     */
    public void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        // 开启一个Fragment事务
        fragmentManager = getSupportFragmentManager();
        // The fields are refilled from the manager by tag, so after recreation the existing
        // fragments are reused instead of being added a second time.
        if (historyFragment == null) {
            historyFragment = (SearchHistoryFragment) fragmentManager.findFragmentByTag("history");
        }
        if (resultFragment == null) {
            resultFragment = (SearchResultFragment) fragmentManager.findFragmentByTag("result");
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        // Both fragments are hidden first and then only the chosen tab is added or shown, so
        // within this transaction only that one stays visible.
        hideAllFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (historyFragment == null) {
                    historyFragment = new SearchHistoryFragment();
                    fragmentTransaction.add(R.id.fl_search_container, historyFragment, "history");
                } else {
                    fragmentTransaction.show(historyFragment);
                }
                break;
            case 1:
                if (resultFragment == null) {
                    resultFragment = new SearchResultFragment();
                    fragmentTransaction.add(R.id.fl_search_container, resultFragment, "result");
                } else {
                    fragmentTransaction.show(resultFragment);
                }
                break;
        }
        // This commit is allowed even after the state has been saved, but the change can be lost
        // if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (historyFragment != null) {
            transaction.hide(historyFragment);
        }
        if (resultFragment != null) {
            transaction.hide(resultFragment);
        }
    }

    /**
     * onActivityResult calls this with the voice result. A null field or an empty keyword does
     * nothing; otherwise the field is filled, the cursor moves to the end and a search runs.
     */
    public void setKeyToEditText(String keyword) {
        if (etSearchKeyword == null || StringUtils.isEmpty(keyword)) {
            return;
        }
        etSearchKeyword.setText(keyword);
        etSearchKeyword.setSelection(keyword.length());
        performSearch();
    }

    private void performSearch() {
        String key = etSearchKeyword.getText().toString();
        //触发搜索事件
        if (resultFragment != null) {
            // Both branches run even for an empty key; only the history step below checks the key.
            // Switching to tab 1 creates the result fragment on the first search.
            resultFragment.reloadSearch();
        } else {
            setTabSelection(1);
        }

        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus, so the keyboard is hidden only when
        // both the manager and a focused view exist.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        // Keywords already collected in this session are not added again.
        if (StringUtils.isEmpty(key) || searchHistory.contains(key)) {
            return;
        }
        // The stored history decides the rule. If it has entries, a key is added only when it is
        // not stored and is at most 10 characters, so "abc" is added but an 11-character key is
        // not. If nothing is stored, any new key is added whatever its length.
        List<String> oldHistoryList = (List<String>) PrefsUtils.getObject(SearchActivity.this.getApplicationContext(), "search_history");
        if (oldHistoryList != null && oldHistoryList.size() > 0) {
            if (!oldHistoryList.contains(key) && key.length() <= 10) searchHistory.add(key);
        } else {
            searchHistory.add(key);
        }
    }


    public String getKeyWord() {
        if (etSearchKeyword != null) {
            return etSearchKeyword.getText().toString();
        }
        return null;
    }

    /**
     * All three permissions are requested together, and onNext gets true only if every one is
     * granted. The recognizer is then prepared before the dialog starts, because startVoiceInput
     * uses it.
     */
    protected void requestVoicePermission() {
        RxPermissions permissions = new RxPermissions(SearchActivity.this);
        permissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override public void onSubscribe(Disposable d) {
            }

            @Override public void onNext(Boolean aBoolean) {
                if (!aBoolean) {
                    ToastUtils.showToast(SearchActivity.this, "权限不足，无法录音");
                    return;
                }
                initVoiceRecognizer();
                startVoiceInput();
            }

            @Override public void onError(Throwable e) {
                ToastUtils.showToast(SearchActivity.this, "权限不足，无法录音");
            }

            @Override public void onComplete() {

            }
        });
    }

    private void initVoiceRecognizer() {
        // The recognizer and its listener are created once and reused on later taps until onPause() releases them.
        if (voiceRecognizer == null) {
            com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener params = new com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener(null);
            voiceRecognizer = new MyRecognizer(this, params);
            // The status listener goes into a chain listener, which becomes the recognizer's event
            // listener and is later handed to the dialog input.
            voiceEventListener = new com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener();
            voiceEventListener.addListener(params);
            voiceRecognizer.setEventListener(voiceEventListener);
        }
    }

    private void startVoiceInput() {
        // Options for the dialog input: audio data is accepted and volume updates are not.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("accept-audio-data", true);
        params.put("accept-audio-volume", false);
        // The dialog input is set on the first start after creation or release; later starts reuse the same objects.
        if (voiceDialogParams == null) {
            voiceDialogParams = new DigitalDialogInput(voiceRecognizer, voiceEventListener, params);
            BaiduASRDigitalDialog.setInput(voiceDialogParams);
        }
        Intent intent = new Intent(this, BaiduASRDigitalDialog.class);
        intent.putExtra("BaiduASRDigitalDialog_theme", 16777217);
        // Set before the dialog starts, because onPause() runs as the dialog covers this screen
        // and must skip release() then.
        voiceDialogShowing = true;
        // Request code 22 must match the checks in onActivityResult, which clear the flag and read
        // the result.
        startActivityForResult(intent, 22);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The flag is reset on any result from the voice dialog.
        if (requestCode == 22) {
            voiceDialogShowing = false;
        }
        if (requestCode == 22 && resultCode == RESULT_OK) {
            // Only the first recognized text is used, and it is searched through setKeyToEditText,
            // which ignores empty text.
            ArrayList<String> results = data.getStringArrayListExtra("results");
            if (results != null && results.size() > 0) {
                setKeyToEditText(String.valueOf(results.get(0)));
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();

        // The flag check keeps the recognizer alive while the voice dialog covers the screen.
        // Clearing voiceDialogParams too makes the next startVoiceInput set a new dialog input
        // that is bound to the new recognizer.
        if (!voiceDialogShowing && voiceRecognizer != null) {
            voiceRecognizer.release();
            voiceRecognizer = null;
            voiceDialogParams = null;
        }
    }
}
