/*
 * Shows one stored car. newInstance puts the model into the fragment's arguments, which Android
 * keeps across re-creation. Once the view exists, onActivityCreated reads the model back and fills
 * the plate number and the saved query result into the layout.
 */
package com.valtevia.wuliu.activity.Weizhang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevia.wuliu.activity.R;
import com.valtevia.wuliu.db.dao.model.WeiZhangCarModel;

public class WeiZhangCarFragment extends Fragment {

    private WeiZhangCarModel carModel;

    public static WeiZhangCarFragment newInstance(WeiZhangCarModel carModel) {
        WeiZhangCarFragment weiZhangCarFragment = new WeiZhangCarFragment();
        Bundle args = new Bundle();
        args.putSerializable("model", carModel);
        weiZhangCarFragment.setArguments(args);
        return weiZhangCarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_weizhangmain, container,
                false);
        return v;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // If no model was passed, carModel stays null and bindViews throws on its first field
        // read, so every instance must come from newInstance.
        if (args.getSerializable("model") != null) {
            carModel = (WeiZhangCarModel) args.getSerializable("model");
        }
        bindViews();
    }

    private void bindViews() {
        // getView is non-null here because onCreateView has already returned the inflated layout.
        TextView carNumber = (TextView) getView().findViewById(R.id.tv_carnum);
        carNumber.setText(carModel.hphm);
        ((TextView) getView().findViewById(R.id.tv_weizhanginfo)).setText(carModel.weizhangInfo);
    }
}
