/*
 * Shows a time-of-day greeting and the current user's name, prefixed with a title chosen from
 * their gender, and opens the private chat screen from a button. The fragment puts itself in the
 * CurrentUserHandler callback slot when its view is created, replacing whatever listener was
 * there. When its view is destroyed it clears that slot only if it still holds it. onResume pulls
 * the stored user directly, and onDataChange pushes later changes. Both paths go through
 * setupViews.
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
import com.zenlarex.zenlarex.databinding.FragmentMatchesBinding;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MatchesFragment extends Fragment implements CurrentUserHandler.UserModelCallBack {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private FragmentMatchesBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Captured in onAttach, so it is set before onCreateView uses it for analytics and the chat
     * launch.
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
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMatchesBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bindUiIds();
        // Registered after bindUiIds, so a callback arriving at once finds the text views already
        // assigned.
        CurrentUserHandler.setUserModelCallBack(this);
        handleOnClick();
        return root;

    }

    private void handleOnClick() {
        binding.btnPrivateChat.setOnClickListener(view ->{
            MessagingActivity.start(context, "PrivateChat");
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
        // Re-reads the stored user on every resume, so changes made while the fragment was paused
        // still show.
        setupViews(CurrentUserHandler.getUserModel());
    }

    @Override
    public void onDataChange(UserModel userModel) {
        setupViews(userModel);
    }

    private void setupViews(UserModel userModel) {
        tvGreetings.setText(Utils.greetings()+",");
        // With no user yet, only the greeting changes and the name line keeps its previous text.
        if (userModel!=null){
            // The literal comes first, so a null gender is simply not equal. For example "male"
            // gets the mr prefix, while null or "Female" gets mrs.
            if ("Male".equalsIgnoreCase(userModel.getUserGender())){
                tvUsername.setText(getString(R.string.mr)+" "+userModel.getUserFullName());
            }else{
                tvUsername.setText(getString(R.string.mrs)+" "+userModel.getUserFullName());
            }
        }
    }
}
