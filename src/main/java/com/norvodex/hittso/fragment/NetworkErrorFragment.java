/*
 * Shows a network-error screen with a try-again button, built on the platform
 * android.app.Fragment. A tap checks Utility.isNetworkAvailable. When a connection is reported, it
 * starts a new instance of the hosting activity's class and finishes the current one; otherwise
 * the tap does nothing.
 */
package com.norvodex.hittso.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvodex.hittso.R;
import com.norvodex.hittso.utility.Utility;

public class NetworkErrorFragment extends Fragment {

    private Button btnTryAgain;
    private Activity activity;

    public NetworkErrorFragment() {

    }

    /**
     * The class of the activity that shows this fragment is what gets restarted.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_network_error, container, false);
        btnTryAgain = view.findViewById(R.id.network_btn_tryagain);
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utility.isNetworkAvailable(getActivity())) {
                    // Restart the originating activity once the network is back
                    Intent intent = new Intent(getActivity(), getActivity().getClass());
                    // CLEAR_TOP closes any activities above an existing instance of that class in
                    // its task. NEW_TASK lets the start go to the task matching the activity's
                    // affinity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK);

                    startActivity(intent);
                    // Finishing the current activity leaves only the restarted instance on screen.
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
