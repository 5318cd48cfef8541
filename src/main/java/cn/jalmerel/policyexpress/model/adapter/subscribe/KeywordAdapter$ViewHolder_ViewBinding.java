/*
 * Binds a KeywordAdapter.ViewHolder's edit field and button to views found in the row by id,
 * failing with the quoted field name if a view is missing or has the wrong type; unbind drops both
 * references.
 */
package cn.jalmerel.policyexpress.model.adapter.subscribe;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalmerel.policyexpress.R;

public class KeywordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KeywordAdapter.ViewHolder target;

    public KeywordAdapter$ViewHolder_ViewBinding(KeywordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", AppCompatEditText.class);
        target.ivWordDelete = Utils.findRequiredViewAsType(source, R.id.iv_word_delete, "field 'ivWordDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        KeywordAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etKeyword = null;
        target.ivWordDelete = null;
    }
}
