/*
 * Shows the same greeting, gendered name title and private-chat button as the matches screen, on
 * the stats tab. It puts itself in CurrentUserHandler's single callback slot when its view is
 * created. On view destruction it clears that slot only if it is still the holder, so a screen
 * that registered later stays hooked. The current user is read on resume and pushed through
 * onDataChange afterwards, and both paths share setupViews.
 */
package com.zenlarex.zenlarex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.databinding.FragmentStatsBinding;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class StatsFragment extends Fragment implements CurrentUserHandler.UserModelCallBack {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private FragmentStatsBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set in onAttach, before onCreateView needs it for analytics and for starting the messaging
     * screen.
     */
    private Context context;
    private TextView tvGreetings, tvUsername;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The container is passed only for layout parameters; the fragment manager attaches the
        // root.
        binding = FragmentStatsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bindUiIds();
        // Done after bindUiIds, so an immediate callback finds the text views set.
        CurrentUserHandler.setUserModelCallBack(this);
        handleOnClick();
        return root;

    }

    private void handleOnClick() {
        binding.btnPrivateChat.setOnClickListener(view ->{
            // Opens the same "PrivateChat" messaging target as the matches screen.
            MessagingActivity.start(context,"PrivateChat");
        });
    }

    private void bindUiIds() {
        tvGreetings = binding.tvGreetings;
        tvUsername = binding.tvUsername;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop user changes from reaching this fragment once its views are gone.
        if (CurrentUserHandler.getUserModelCallBack() == this) CurrentUserHandler.setUserModelCallBack(null);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvGreetings.setText(Utils.greetings()+",");
        // Pulls the stored user again on each resume, in case it changed while the screen was
        // paused.
        setupViews(CurrentUserHandler.getUserModel());
    }

    @Override
    public void onDataChange(UserModel userModel) {
        setupViews(userModel);
    }

    private void setupViews(UserModel userModel) {
        tvGreetings.setText(Utils.greetings()+",");
        // A null user leaves the name line as it was and updates only the greeting.
        if (userModel!=null){
            // Comparing from the literal tolerates a null gender. "MALE" gets the mr prefix, while
            // null or any other value gets mrs.
            if ("Male".equalsIgnoreCase(userModel.getUserGender())){
                tvUsername.setText(getString(R.string.mr)+" "+userModel.getUserFullName());
            }else{
                tvUsername.setText(getString(R.string.mrs)+" "+userModel.getUserFullName());
            }
        }
    }
}
