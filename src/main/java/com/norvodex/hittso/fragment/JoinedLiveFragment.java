package com.norvodex.hittso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvodex.hittso.R;

/**
 * Shows a fixed layout. The quiz type id from the constructor is kept in a field and stays 0 with the
 * empty constructor.
 */
public class JoinedLiveFragment extends Fragment {

    int quiz_type_id;
    public JoinedLiveFragment() {
        // Required empty public constructor
    }


    public JoinedLiveFragment(int quiz_type_id) {
        this.quiz_type_id=quiz_type_id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_joined_live2, container, false);
    }
}
