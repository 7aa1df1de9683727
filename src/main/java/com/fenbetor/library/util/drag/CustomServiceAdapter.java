/*
 * Binds a list of menu entries to a RecyclerView grid, with an optional header view at position 0
 * and an optional footer after the last entry, and lets an ItemTouchHelper reorder or remove
 * entries. In MODE_DRAGGABLE a long press vibrates and asks the drag listener to start a drag; in
 * MODE_FUNCTION a tap goes to the click listener and the add and remove buttons are hidden. mType
 * chooses which button a cell shows, and both buttons report to the check listener. Adapter
 * positions count the header, so each list access subtracts one when a header is set.
 */
package com.fenbetor.library.util.drag;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.library.R;
import com.fenbetor.library.constant.CommonConstant;
import com.fenbetor.library.entity.MenuRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Simple RecyclerView.Adapter that implements {@link ItemTouchHelperAdapter} to respond to move and
 * dismiss events from a {@link android.support.v7.widget.helper.ItemTouchHelper}.
 *
 */
public class CustomServiceAdapter
        extends RecyclerView.Adapter<CustomServiceAdapter.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * The constructor replaces this with the caller's list, so setItems and the move and dismiss
     * methods change that list itself.
     */
    List<MenuRole> mItems = new ArrayList<>();
    Context context;
    private CustomServiceAdapter.OnStartDragListener mDragStartListener;

    private CustomServiceAdapter.OnCheckServiceListener mCheckListener;

    private CustomServiceAdapter.OnServiceClickListener mClickListener;

    /**
     * Matched against TYPE_ADD and TYPE_REMOVE to pick the visible button; any other value leaves
     * both as the layout has them.
     */
    int mType;


    public CustomServiceAdapter(Context context, List<MenuRole> services,int type) {
    	this.context = context;
    	// Starts in normal mode: clicks work and dragging is off.
    	mode = CommonConstant.MODE_FUNCTION;
        mItems = services;
        mType = type;
    }

    public void setDragListener(CustomServiceAdapter.OnStartDragListener dragListener) {
        mDragStartListener = dragListener;
    }

    public  interface OnStartDragListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public void setOnCheckListener(CustomServiceAdapter.OnCheckServiceListener listener) {
    	mCheckListener = listener;
    }
    
    public  interface OnCheckServiceListener {
        void onCheckService(MenuRole service, int flag);
    }
    
    public void setOnClickListener(CustomServiceAdapter.OnServiceClickListener listener) {
    	mClickListener = listener;
    }
    
    public  interface OnServiceClickListener {
        void onServiceClick(MenuRole service);
    }
    
    /**
     * Rebinds every row so backgrounds, buttons and listeners match the new mode.
     */
    public void switchMode(int mode) {
    	this.mode = mode;
    	notifyDataSetChanged();
    }
    
    private static final int ITEM_VIEW_TYPE_HEADER = 0;  
    private static final int ITEM_VIEW_TYPE_ITEM = 1; 
    private static final int ITEM_VIEW_TYPE_FOOTER = 2; 
    
    /**
     * getItemCount, isHeader and isFooter read these on every call; setHeader and setFooter do not
     * notify the RecyclerView.
     */
    View header;
    View footer;
    // 1: sort mode (drag enabled), 2: normal mode (click enabled)
    int mode ;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	ViewHolder holder;
    	if(viewType == ITEM_VIEW_TYPE_HEADER){
    		holder = new ViewHolder(header);
    	}else if(viewType == ITEM_VIEW_TYPE_FOOTER) {
    		holder = new ViewHolder(footer);
    	}else{
    		View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grid_custom_service, parent, false);
    		holder = new ViewHolder(v);
    	}
    	
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
    	if(isHeader(position)||isFooter(position) ) return;
    	int realPos = position;
    	// Example: with a header, adapter position 3 maps to mItems index 2.
    	if(header!=null)realPos=position-1;
        final MenuRole service = mItems.get(realPos);
        viewHolder.text.setText(service.getMenuName());
        viewHolder.icon.setImageResource(service.getMenuImgRes());
        
        // Listeners are set again on every bind because view holders are recycled and each
        // listener captures this row's entry.
        viewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				 if (mode == CommonConstant.MODE_DRAGGABLE) {
					  int pos = viewHolder.getLayoutPosition();
	                  // The footer slot cannot start a drag.
	                  if(isFooter(pos)) return false;
				      Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);  
				      vibrator.vibrate(70);  
					  mDragStartListener.onStartDrag(viewHolder);
				 }
				 // Returns false even after starting a drag, so the long press is not reported as
				 // consumed.
				 return false;
			}
		});
        if(service.isAdded())
        	viewHolder.addView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_service_checked));
        else
        	viewHolder.addView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_service_add));
        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCheckListener.onCheckService(service, CommonConstant.TYPE_REMOVE);
			}
		});
        
        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Entries already added show the checked icon, and a tap on it sends nothing.
				if(!service.isAdded())
					mCheckListener.onCheckService(service, CommonConstant.TYPE_ADD);
			}
		});
        
        switch (mType) {
		case CommonConstant.TYPE_ADD:
			viewHolder.addView.setVisibility(View.VISIBLE);
			viewHolder.removeView.setVisibility(View.GONE);
			break;
		case CommonConstant.TYPE_REMOVE:
			viewHolder.addView.setVisibility(View.GONE);
			viewHolder.removeView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
        
        // Runs after the mType switch so that normal mode can hide the button that switch just
        // made visible.
        switch (mode) {
		case CommonConstant.MODE_DRAGGABLE:
			viewHolder.item.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_eeeeee));
			viewHolder.item.setOnClickListener(null);
			break;
		case CommonConstant.MODE_FUNCTION:
			viewHolder.item.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			viewHolder.addView.setVisibility(View.GONE);
			viewHolder.removeView.setVisibility(View.GONE);
			viewHolder.item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mClickListener.onServiceClick(service);
				}
			});
			break;
		default:
			break;
		}
    }

    @Override
    public int getItemCount() {
    	// Adds one row for the header and one for the footer.
    	if(header!=null){
    		// Example: 5 entries with a header and a footer give 7 rows: header at 0, entries at 1
    		// to 5, footer at 6.
    		return footer!=null ? mItems.size()+2 : mItems.size()+1;
    	}else if(footer!=null){
    		return mItems.size()+1;
    	}else{
    		return mItems.size();  
    	}
        
    }

    public void setItems(MenuRole[] items){
    	mItems.clear();
    	mItems.addAll(Arrays.asList(items));
    	notifyDataSetChanged();
    }
    
    @Override
    public void onItemDismiss(int position) {
        // Only the list index drops the header offset; the notification keeps the adapter
        // position.
        mItems.remove(header!=null ? position-1 : position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
    	// Example: with a header, a move from position 1 to 3 removes list index 0 and reinserts
    	// the entry at index 2.
    	int offset = header!=null ? 1 : 0;
    	MenuRole item = mItems.remove(fromPosition-offset);
        mItems.add(toPosition-offset, item);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    
    public class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private TextView text;
        private ImageView icon;
        private View item;
        private View removeView;
        private ImageView addView;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            icon = itemView.findViewById(R.id.iv_indicator);
            removeView = itemView.findViewById(R.id.remove);

            addView = itemView.findViewById(R.id.add);
            item = itemView;
        }

        @Override
        public void onItemSelected() {
            // A semi-transparent gray marks the row being moved; onItemClear sets an opaque gray.
            itemView.setBackgroundColor(0x55eeeeee);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0xffeeeeee);
        }
    }
    
    public void setHeader(View header){
    	this.header = header;
    }
    public void setFooter(View footer){
    	this.footer =footer;
    }
    
    @Override
	public int getItemViewType(int position) {
    	if(isHeader(position)){
    		return ITEM_VIEW_TYPE_HEADER;
    	}else if(isFooter(position)){
    		return ITEM_VIEW_TYPE_FOOTER;
    	} 
    	
		return ITEM_VIEW_TYPE_ITEM;
	}
    
    public boolean isHeader(int position){
    	if(header!=null&&position==0){
    		return true;
    	}
    	return false;
    }
    
    public boolean isFooter(int position){
    	// Example: with a header and 5 entries the footer is at position 6; without a header it is
    	// at 5.
    	if(footer!=null&&position==mItems.size()+(header!=null?1:0)){
    		return true;
    	}
    	return false;
    }
}
