/*
 * Binds a list of items to swipe-menu rows. The parent library asks for a content view, which is
 * inflated from the single layout id and wrapped in a ViewHolderHelper. Each bind then passes the
 * item at that position to the subclass's convert, which uses the helper's setters to fill views
 * looked up by id inside the row. Every row sends its clicks to the one listener held by the
 * adapter. The data list is kept by reference, not copied, so edits made through getData show on
 * the next bind.
 */
package com.fenbetor.library.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

/**
 * 适配器的封装
 */
public abstract class BaseSwipeMenuAdapter<D> extends
		SwipeMenuAdapter<BaseSwipeMenuAdapter<D>.ViewHolderHelper> {

	private int layout;
	private List<D> data;

	private OnItemClickListener mListener;

	public BaseSwipeMenuAdapter(int layout, List<D> data) {
		super();
		this.layout = layout;
		this.data = data;
	}

	@Override
	public View onCreateContentView(ViewGroup parent, int viewType) {
		// attachToRoot is false so the RecyclerView adds the row itself; parent is still passed so
		// the layout's own layout params are kept.
		return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
	}

	@Override
	public BaseSwipeMenuAdapter<D>.ViewHolderHelper onCompatCreateViewHolder(View realContentView, int viewType) {
		return new ViewHolderHelper(realContentView);
	}

	@Override
	public void onBindViewHolder(ViewHolderHelper holder, int position) {
		// No null check is needed here, because getItemCount returns 0 for a null list and bind is
		// then never reached.
		convert(holder, data.get(position));
	}

	@Override
	public int getItemCount() {
		return (data == null) ? 0 : data.size();
	}

	public List<D> getData() {
		return this.data;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		mListener = onItemClickListener;
	}


	/**
	 * findViewById runs on every setter call; an id that does not resolve gives null, and most
	 * setters then throw, while setImageResource skips anything that is not an ImageView.
	 */
	public class ViewHolderHelper extends
			RecyclerView.ViewHolder implements View.OnClickListener {
		public View itemView;

		public ViewHolderHelper(View itemView) {
			super(itemView);
			this.itemView = itemView;
			// The whole row is the click target; a child view with its own listener takes the
			// click instead.
			itemView.setOnClickListener(this);

		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(int viewId) {
			// Unchecked cast: the caller's assigned type decides T, so a wrong view type fails
			// with ClassCastException at the call site.
			return (T) itemView.findViewById(viewId);
		}

		/**
		 * 设置文本内容
		 */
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
		public void onClick(View v) {
			// Position is read at click time rather than kept from bind, so it stays right after
			// inserts or removals; clicks while the position is NO_POSITION are dropped.
			if (mListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				mListener.onItemClick(v, getAdapterPosition());
			}
		}

		public void setVisible(int viewId, boolean visible) {
			View view = getView(viewId);
			// GONE rather than INVISIBLE, so a hidden view also gives up its space.
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		public void setImageResource(int viewId, int resId) {
			View view = getView(viewId);
			if (view instanceof ImageView) {
				((ImageView) view).setImageResource(resId);
			}
		}

		public void setOnClickListener(int viewId,View.OnClickListener listener){
			// A null listener is ignored, so this cannot clear a listener already set.
			if(listener!=null) {
				View view = getView(viewId);
				view.setOnClickListener(listener);
			}
		}

	}

	/**
	 * 设置Item视图的样式
	 */

	public abstract void convert(ViewHolderHelper holder, D item);

	public interface OnItemClickListener{
		//定义点击ID
		void onItemClick(View v,int position);
	}
}
