/*
 * Adapts a list to SwipeMenuAdapter so that subclasses only write convert. onCreateContentView
 * inflates the layout given to the constructor, and onCompatCreateViewHolder wraps that view in a
 * ViewHolderHelper. onBindViewHolder then passes the list element at the position to convert. Each
 * holder is its own row's click listener and forwards taps to the single OnItemClickListener held
 * by the adapter. The list is kept by reference, so callers who change it must also notify the
 * adapter.
 */
package com.lorvivan.nursinghomeuser.adapter.base;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public abstract class BaseSwipeMenuAdapter<D> extends SwipeMenuAdapter<BaseSwipeMenuAdapter<D>.ViewHolderHelper> {

    private int layout;
    /**
     * May be null; getItemCount then reports 0, so onBindViewHolder never indexes it.
     */
    private List<D> data;

    private OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public BaseSwipeMenuAdapter(int layout, List<D> data) {
        this.layout = layout;
        this.data = data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public BaseSwipeMenuAdapter<D>.ViewHolderHelper onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ViewHolderHelper(realContentView);
    }

    @Override
    public void onBindViewHolder(BaseSwipeMenuAdapter<D>.ViewHolderHelper holder, int position) {
        // RecyclerView supplies a position that must lie within data, so the list and the changes
        // the adapter was last notified of must agree.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 初始化Item基本配置
     *
     * @param holder
     * @param item
     */
    public abstract void convert(ViewHolderHelper holder, D item);

    public List<D> getData() {
        return data;
    }

    /**
     * Item ViewHolder，处理Item点击事件
     */
    public class ViewHolderHelper extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Holds the same view as RecyclerView.ViewHolder.itemView. Because the class is inner,
         * onClick can read the adapter's mListener.
         */
        public View itemView;

        public ViewHolderHelper(View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(this);
        }

        /**
         * The cast to T is unchecked: asking for the wrong type throws ClassCastException where
         * the result is assigned. A missing id yields null, and the setters below then dereference
         * it.
         */
        public <T extends View> T getView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public void setText(int viewId, String value) {
            TextView textView = getView(viewId);
            textView.setText(value);
        }

        public void setImageView(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
        }

        public void setBackground(int viewId, int resId) {
            View view = getView(viewId);
            view.setBackgroundResource(resId);
        }

        public void setBackground(int viewId, Drawable drawable) {
            View view = getView(viewId);
            view.setBackgroundDrawable(drawable);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the holder is being removed or waiting
            // for layout, so such taps are dropped instead of reporting -1.
            if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                mListener.onItemClick(view, getAdapterPosition());
            }
        }

        /**
         * 控制View是否可见
         *
         * @param viewId
         * @param visible
         */
        public void setVisible(int viewId, boolean visible) {
            View view = getView(viewId);
            // GONE frees the view's space in the layout instead of leaving a blank gap.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * 设置图标
         *
         * @param viewId
         * @param resId
         */
        public void setImageResource(int viewId, int resId) {
            View view = getView(viewId);
            // Unlike setImageView, a view that is not an ImageView is skipped quietly instead of
            // throwing.
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageResource(resId);
            }
        }

        /**
         * 设置Item内部点击事件
         *
         * @param viewId
         * @param listener
         */
        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            // A null listener is ignored, so this method cannot clear a listener already set on
            // the view.
            if (listener != null) {
                View view = getView(viewId);
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * 设置监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns row clicks off.
        mListener = onItemClickListener;
    }
}
