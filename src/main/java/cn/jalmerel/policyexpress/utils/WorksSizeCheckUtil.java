/*
 * Enables or disables a TextView button according to whether every registered EditText holds text.
 * textChangeListener attaches one TextWatcher per field, and each edit re-runs checkAllEdit. An
 * optional ExtraCondition decides the final state once all fields are filled. The outer class also
 * holds a static IEditTextChangeListener set through setChangeListener.
 */
package cn.jalmerel.policyexpress.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

public class WorksSizeCheckUtil {


    /**
     * 监听editext的内容
     */
    public static class textChangeListener {

        /**
         * This view is only ever enabled or disabled here. Its state is first touched on the first
         * text change, not at registration.
         */
        private TextView button;
        private EditText[] editTexts;
        /**
         * This condition is consulted only when a field changes, so setting it does not refresh
         * the button by itself.
         */
        public ExtraCondition mExtraCondition;

        public interface ExtraCondition {
            boolean isEnable();
        }

        public void setExtraCondition(ExtraCondition extraCondition) {
            mExtraCondition = extraCondition;
        }


        public textChangeListener(TextView button) {
            this.button = button;
        }

        /**
         * Fields must be registered here before checkAllEdit is called, since editTexts is null
         * until then. A second call replaces the array, but watchers added earlier stay on their
         * fields.
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            initEditListener();
            return this;
        }

        private void initEditListener() {
            Log.i("TAG", "调用了遍历editext的方法");
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());
            }
        }

        /**
         * 检查text的内容是否全部填充
         */
        public boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // Appending "" turns the Editable into a String. TextUtils.isEmpty only tests for
                // zero length, so a field holding only spaces counts as filled.
                String text = editText.getText() + "";
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 根据输入内容启用或禁用按钮
         */
        private class textChange implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every field is re-checked on each keystroke in any field, so clearing one field
                // disables the button at once.
                if (checkAllEdit()) {
                    Log.i("TAG", "");
                    if (mExtraCondition != null) {
                        button.setEnabled(mExtraCondition.isEnable());
                    } else {
                        button.setEnabled(true);
                    }
                } else {
                    button.setEnabled(false);
                    Log.i("TAG", "");
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }

    static IEditTextChangeListener mChangeListener;

    /**
     * 设置监听
     */
    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public interface IEditTextChangeListener {
        void textChange(boolean isChange);
    }


}
