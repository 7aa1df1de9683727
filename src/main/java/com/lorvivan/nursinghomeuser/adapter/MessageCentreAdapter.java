/*
 * Gives a swipe-menu list of messages the item_message_centre layout; the binding step writes no
 * message fields into the row.
 */
package com.lorvivan.nursinghomeuser.adapter;

import com.lorvivan.nursinghomeuser.R;
import com.lorvivan.nursinghomeuser.entity.Message;
import com.fenbetor.library.adapter.BaseSwipeMenuAdapter;

import java.util.List;

/**
 * 消息中心适配器
 */
public class MessageCentreAdapter extends BaseSwipeMenuAdapter<Message> {

    public MessageCentreAdapter(List<Message> data) {
        super(R.layout.item_message_centre, data);
    }

    @Override
    public void convert(ViewHolderHelper holder, Message data) {

    }
}
