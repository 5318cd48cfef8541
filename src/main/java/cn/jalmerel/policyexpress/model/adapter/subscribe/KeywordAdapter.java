/*
 * Shows an editable list of subscription keywords, each row holding an EditText and an image
 * button. The first row's button appends a new KeywordBean, up to ten in all, and the other rows'
 * buttons delete their own row. Typing writes the text straight into the matching bean, so
 * getKeywords returns the edited list. Each row's EditText carries its position as a tag, which
 * the text and focus listeners read to find their bean, and focusPosition records the row last
 * focused or last added.
 */
package cn.jalmerel.policyexpress.model.adapter.subscribe;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalmerel.policyexpress.R;
import cn.jalmerel.policyexpress.model.bean.subscribe.KeywordBean;
import cn.jalmerel.policyexpress.utils.ToastUtils;

import java.util.List;

public class KeywordAdapter extends BaseAdapter {
    private Context context;
    List<KeywordBean> keywords;
    /**
     * When true, row buttons are hidden and their clicks do nothing.
     */
    private boolean isEdit = false;
    private int focusPosition = 0;

    public KeywordAdapter(Context context, List<KeywordBean> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_keyword_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final KeywordBean keyword = keywords.get(position);

        ViewHolder finalHolder = holder;

        // The listeners below read this tag when an event fires, because the holder may since have
        // been rebound to another position.
        holder.etKeyword.setTag(position);
        // The first row's button adds a new keyword, the others remove their own row
        holder.ivWordDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {

                } else {
                    if (keywords != null && keywords.size() > position) {

                        if (position == 0) {
                            // The size is checked before adding, so with 9 keywords one more is
                            // allowed, and with 10 a toast is shown instead.
                            if (keywords.size() >= 10) {
                                ToastUtils.showToast(context, "最多可增加10个关键词");

                            } else {
                                // The new bean's index is one past the current size, so with 3
                                // keywords it gets index 4 and focus moves to position 3.
                                KeywordBean keywordBean = new KeywordBean(keywords.size() + 1);
                                keywords.add(keywordBean);
                                setFocusPosition(keywords.size() - 1);
                                notifyDataSetChanged();
                            }
                        } else {
                            // Removing shifts later rows up; the indexes stored in the beans stay
                            // as they were, so hints keep their numbers.
                            keywords.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        if (position == 0) {
            holder.ivWordDelete.setImageResource(R.drawable.icon_add_word);
        } else {
            holder.ivWordDelete.setImageResource(R.drawable.icon_keyword_delete);
        }
        if (isEdit) {
            holder.ivWordDelete.setVisibility(View.GONE);
        }

        holder.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The setText call below also fires this watcher, which writes the bean's own name
                // back into it.
                int position = (int) finalHolder.etKeyword.getTag();
                keywords.get(position).setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The hint numbers the row by the bean's stored index, not by its list position.
        holder.etKeyword.setHint("订阅关键词" + keywords.get(position).getIndex());
        holder.etKeyword.setText(keyword.getName());

        // Any focus change, gained or lost, records this row as the focus position.
        holder.etKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                int position = (int) finalHolder.etKeyword.getTag();
                setFocusPosition(position);
            }
        });
        return view;
    }

    public List<KeywordBean> getKeywords() {
        return keywords;
    }

    static class ViewHolder {
        @BindView(R.id.et_keyword)
        AppCompatEditText etKeyword;
        @BindView(R.id.iv_word_delete)
        ImageView ivWordDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    public int getFocusPosition() {
        return focusPosition;
    }
}
