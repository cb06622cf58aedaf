/*
 * Handles a tap on a list row's share control, and acts only when the list adapter's context is
 * the sharing screen. It finds the row's model through the index in the tapped view's tag, hands
 * that model's content to the screen, then opens sharing.
 */
package com.valtevia.wuliu.adapter;

import android.view.View;

import com.valtevia.cascade.model.CamelListModel;
import com.valtevia.wuliu.activity.ShareActivity;

class BbsReplyClickListener
    implements View.OnClickListener
{

    final CamelListAdapter adapter;

    BbsReplyClickListener(CamelListAdapter camelListAdapter)
    {
        adapter = camelListAdapter;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.context instanceof ShareActivity)
        {
            java.lang.Integer index = (java.lang.Integer)v.getTag();
            // The tag must hold an Integer. An index past the end of the model list is skipped,
            // e.g. a tag of 5 with five models.
            if (adapter.models.size() > index.intValue())
            {
                CamelListModel model = adapter.models.get(index);
                ((ShareActivity)adapter.context).onError(model.getBbs_content());
                ((ShareActivity)adapter.context).openShare();
            }
        }
    }
}
