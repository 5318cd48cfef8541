// Stand-in for the MVCHelper fork (not served on Maven Central): only the members this app calls.
package com.shizhefei.mvc;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Refresh and load-more over a content view (ListView/GridView/RecyclerView or any view) with an
 * IAsyncDataSource and an IDataAdapter. Whole-view states are shown by an ILoadView in place of
 * the switch view; a footer (ILoadMoreView) below ListView/RecyclerView content offers loading
 * more, which also starts when the list is scrolled to its end.
 */
public class MVCHelper<DATA> {
    private static ILoadViewFactory loadViewFactory = new DefaultLoadViewFactory();

    private final View contentView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ILoadViewFactory.ILoadView loadView;
    private final ILoadViewFactory.ILoadMoreView loadMoreView;
    private final LinearLayout footArea;
    private IAsyncDataSource<DATA> dataSource;
    private IDataAdapter<DATA> adapter;
    private OnRefreshStateChangeListener<DATA> stateListener;
    private RequestHandle requestHandle;
    private Sender current;
    private boolean destroyed;

    /** Used for the helpers created afterwards. */
    public static void setLoadViewFractory(ILoadViewFactory factory) {
        loadViewFactory = factory;
    }

    protected MVCHelper(View contentView, View switchView) {
        this.contentView = contentView;
        footArea = new LinearLayout(contentView.getContext());
        footArea.setOrientation(LinearLayout.VERTICAL);
        if (contentView instanceof ListView) {
            footArea.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((ListView) contentView).addFooterView(footArea, null, false);
        }
        if (contentView instanceof AbsListView) {
            ((AbsListView) contentView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int state) {
                    if (state == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) loadMore();
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        } else if (contentView instanceof RecyclerView) {
            ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int state) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) loadMore();
                }
            });
        }
        loadView = loadViewFactory.madeLoadView();
        loadView.init(switchView, v -> refresh());
        loadMoreView = loadViewFactory.madeLoadMoreView();
        loadMoreView.init(new ILoadViewFactory.FootViewAdder() {
            @Override
            public View addFootView(View view) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                footArea.addView(view);
                return view;
            }

            @Override
            public View getContentView() {
                return MVCHelper.this.contentView;
            }

            @Override
            public View getFootView() {
                int n = footArea.getChildCount();
                return n == 0 ? null : footArea.getChildAt(n - 1);
            }

            @Override
            public void removeFootView(View view) {
                if (view != null && view.getParent() == footArea) footArea.removeView(view);
            }
        }, v -> loadMore());
    }

    public void setDataSource(IAsyncDataSource<DATA> dataSource) {
        this.dataSource = dataSource;
    }

    public IAsyncDataSource<DATA> getDataSource() {
        return dataSource;
    }

    /** Also installs the adapter on the content view when it is a list adapter for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(IDataAdapter<DATA> adapter) {
        this.adapter = adapter;
        if (contentView instanceof AbsListView && adapter instanceof ListAdapter) {
            ((AbsListView) contentView).setAdapter((ListAdapter) adapter);
        } else if (contentView instanceof RecyclerView && adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView) contentView).setAdapter(new FooterAdapter((RecyclerView.Adapter) adapter, footArea));
        }
    }

    public void setOnStateChangeListener(OnRefreshStateChangeListener<DATA> listener) {
        this.stateListener = listener;
    }

    public ILoadViewFactory.ILoadView getLoadView() {
        return loadView;
    }

    public ILoadViewFactory.ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public boolean isLoading() {
        return current != null;
    }

    public void refresh() {
        if (destroyed || dataSource == null || adapter == null) return;
        if (requestHandle != null && requestHandle.isRunning()) requestHandle.cancle();
        Sender sender = current = new Sender(true);
        if (stateListener != null) stateListener.onStartRefresh(adapter);
        if (adapter.isEmpty()) loadView.showLoading();
        else showRefreshing(true);
        try {
            requestHandle = dataSource.refresh(sender);
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    public void loadMore() {
        if (destroyed || dataSource == null || adapter == null || current != null || adapter.isEmpty() || !dataSource.hasMore()) return;
        Sender sender = current = new Sender(false);
        loadMoreView.showLoading();
        try {
            requestHandle = dataSource.loadMore(sender);
        } catch (Exception e) {
            sender.sendError(e);
        }
    }

    public void destory() {
        destroyed = true;
        current = null;
        if (requestHandle != null) requestHandle.cancle();
    }

    /** Pull-to-refresh spinner of subclasses. */
    protected void showRefreshing(boolean refreshing) {
    }

    private boolean take(Sender sender) {
        if (destroyed || sender != current) return false;
        current = null;
        return true;
    }

    private void onData(Sender sender, DATA data) {
        if (!take(sender)) return;
        adapter.notifyDataChanged(data, sender.refresh);
        if (sender.refresh) {
            if (adapter.isEmpty()) loadView.showEmpty();
            else loadView.restore();
            showRefreshing(false);
        }
        // after the data source's own callback has finished (it may set hasMore after sendData)
        handler.post(() -> {
            if (destroyed) return;
            if (current == null) {
                if (dataSource.hasMore()) loadMoreView.showNormal();
                else loadMoreView.showNomore();
            }
            if (sender.refresh && stateListener != null) stateListener.onEndRefresh(adapter, data);
        });
    }

    private void onError(Sender sender, Exception e) {
        if (!take(sender)) return;
        if (sender.refresh) {
            if (adapter.isEmpty()) loadView.showFail(e);
            else loadView.tipFail(e);
            showRefreshing(false);
            if (stateListener != null) stateListener.onEndRefresh(adapter, null);
        } else {
            loadMoreView.showFail(e);
        }
    }

    private void deliver(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    private class Sender implements ResponseSender<DATA> {
        final boolean refresh;

        Sender(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void sendData(DATA data) {
            deliver(() -> onData(this, data));
        }

        @Override
        public void sendError(Exception exception) {
            deliver(() -> onError(this, exception));
        }
    }

    /** Wraps a RecyclerView adapter and adds the footer area as the last item. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int FOOTER = Integer.MIN_VALUE + 1;
        private final RecyclerView.Adapter inner;
        private final LinearLayout footer;

        FooterAdapter(RecyclerView.Adapter inner, LinearLayout footer) {
            this.inner = inner;
            this.footer = footer;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == inner.getItemCount() ? FOOTER : inner.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            if (type != FOOTER) return inner.onCreateViewHolder(parent, type);
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(holder) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() != FOOTER) {
                inner.onBindViewHolder(holder, position);
                return;
            }
            if (footer.getParent() == holder.itemView) return;
            if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
            ((FrameLayout) holder.itemView).addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView view) {
            inner.onAttachedToRecyclerView(view);
            if (view.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) view.getLayoutManager();
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == inner.getItemCount() ? grid.getSpanCount() : old.getSpanSize(position);
                    }
                });
            }
        }
    }
}
