// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// a RecyclerView adapter with one item layout, an empty view, footer views and a load-more row.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    private static final int LOAD_DEFAULT = 0, LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;
    private static final String[] LOAD_TEXTS = {"", "正在加载中...", "加载失败，请点我重试", "没有更多数据"};

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private FrameLayout emptyLayout;
    private LinearLayout footerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int loadMoreStatus = LOAD_DEFAULT;
    private int autoLoadMoreSize = 1;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list stays null here, unlike the library, which starts from an empty list;
        // getItemCount then throws until setNewData is called.
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the data (null means none) and lets load-more start again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadMoreStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // This redraws every row, while the library only notifies the inserted range.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Footer views sit in one row of type FOOTER_VIEW after the data. */
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Adds a load-more row after the data; binding a row this near the end asks the listener for more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    /** How many rows from the end binding starts a load-more request (1: the load-more row itself). */
    public void setAutoLoadMoreSize(int size) {
        autoLoadMoreSize = size;
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (loadMoreCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    private int loadMoreCount() {
        return loadMoreListener == null || data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size() + (footerLayout == null ? 0 : 1) + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        if (position < data.size()) {
            return 0;
        }
        return position == data.size() && footerLayout != null ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW || viewType == FOOTER_VIEW) {
            view = viewType == EMPTY_VIEW ? emptyLayout : footerLayout;
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } else if (viewType == LOADING_VIEW) {
            // This is only a text row, unlike the library, whose load-more row is an inflated
            // layout with a progress bar.
            TextView loadMoreView = new TextView(mContext);
            loadMoreView.setGravity(Gravity.CENTER);
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * mContext.getResources().getDisplayMetrics().density)));
            view = loadMoreView;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        // This is always a plain BaseViewHolder, unlike the library, which creates the K subclass
        // the adapter declares; with such a subclass, convert fails with a ClassCastException.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (loadMoreCount() == 1 && loadMoreStatus == LOAD_DEFAULT && position >= getItemCount() - autoLoadMoreSize) {
            loadMoreStatus = LOADING;
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
        if (holder.getItemViewType() == 0) {
            convert(holder, data.get(position));
        } else if (holder.getItemViewType() == LOADING_VIEW) {
            ((TextView) holder.itemView).setText(LOAD_TEXTS[loadMoreStatus]);
            holder.itemView.setOnClickListener(loadMoreStatus != LOAD_FAIL ? null : v -> loadMoreComplete());
        }
    }
}
