/*
 * Shows a person's sex, age and constellation as text. It holds no data of its own: when its view
 * is created it asks the host to refresh, if the host implements OnFragmentInteractionListener.
 * The host then pushes values in through refreshData. The listener is held only between onAttach
 * and onDetach.
 */
package com.sybetra.ly.android.ui.wq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sybetra.ly.android.R;
import com.sybetra.ly.android.response.PersonInfoRes;
import com.sybetra.ly.android.ui.base.BaseFragment;

public class PersonDataFragment extends BaseFragment {
    /**
     * Null when the host does not implement the interface, and again after detach.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.age)
    TextView ageTV;
    @BindView(R.id.constellation)
    TextView constellationTv;

    public static PersonDataFragment newInstance() {
        PersonDataFragment fragment = new PersonDataFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_data;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Looks up the same three views that the binding assigns, by the same ids.
        sexTv = view.findViewById(R.id.sex);
        ageTV = view.findViewById(R.id.age);
        constellationTv = view.findViewById(R.id.constellation);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is requested only once the view exists, so the text views are already set when the
        // host calls refreshData.
        if(mListener != null) {
            mListener.onRefresh();
        }
    }

    /**
     * Copies the three fields of the response into the text views; it needs initViews to have run
     * first.
     */
    public void refreshData(PersonInfoRes infoRes) {
        sexTv.setText(infoRes.sex);
        ageTV.setText(infoRes.age);
        constellationTv.setText(infoRes.constellation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it implements the callback interface; otherwise mListener
        // stays null.
        if (context instanceof PersonDataFragment.OnFragmentInteractionListener) {
            mListener = (PersonDataFragment.OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host to supply data when this fragment's view is ready.
     */
    public interface OnFragmentInteractionListener {
        void onRefresh();
    }
}
