/*
 * Lists saved addresses in a swipe-menu list, one row per address showing addr followed by
 * address. A row whose if_default is "1" shows the default marker. Every other row shows a
 * set-default button, which reports the tapped address and its current position to the listener
 * set through setOnSetDefaultAddressListener.
 */
package com.lorvivan.nursinghomeuser.adapter;

import android.view.View;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Address;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;

import java.util.List;

/**
 * 地址管理适配器
 */
public class AddressAdapter extends BaseSwipeMenuAdapter<Address> {

    private OnSetDefaultAddressListener mListener;

    public AddressAdapter(List<Address> data) {
        super(R.layout.item_address_manager, data);
    }

    @Override
    public void convert(final ViewHolderHelper holder, final Address item) {
        holder.setText(R.id.tv_address, item.getAddr() + item.getAddress());
        // Exactly one of the two icons is visible: "1" shows the marker, and any other value, null
        // included, shows the button.
        holder.setVisible(R.id.iv_default, "1".equals(item.getIf_default()));
        holder.setVisible(R.id.iv_set_default_address, !"1".equals(item.getIf_default()));
        holder.setOnClickListener(R.id.iv_set_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set is ignored.
                if (mListener != null) {
                    // The position is read at tap time, so it reflects where the row sits then
                    // rather than when it was bound.
                    mListener.onSetDefaultAddress(item, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 设置默认地址的回调
     */
    public interface OnSetDefaultAddressListener {
        void onSetDefaultAddress(Address address, int adapterPosition);
    }

    public void setOnSetDefaultAddressListener(OnSetDefaultAddressListener listener) {
        mListener = listener;
    }
}
