/*
 * Handles a tap on a reply by passing that reply's display nick and the tag's Integer position to
 * the adapter's reply callback, when one is set.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

import com.valtevia.cascade.model.CamelReply;

class ReplyTagClickListener implements View.OnClickListener {
    final CamelListAdapter owner;

    private final CamelReply reply;

    ReplyTagClickListener(CamelListAdapter adapter, CamelReply reply) {
        this.owner = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View view) {
        if (owner.replyListener != null) {
            owner.replyListener.onReplySubmitted(reply.getShowNick(), (Integer) view.getTag());
        }
        // Stores the position in the adapter even when no callback is set.
        owner.selectedPosition = (Integer) view.getTag();
    }
}
