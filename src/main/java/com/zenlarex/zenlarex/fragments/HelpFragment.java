/*
 * Shows a help screen that greets the user with the text from Utils.greetings and a title plus
 * full name, opens private chat through MessagingActivity, and opens two external links in
 * whichever app handles them. The fragment registers itself with CurrentUserHandler when its view
 * is created, so user updates arrive through onDataChange. onResume reads the current user
 * directly, so the text is refreshed each time the screen returns. Both paths end in setupViews.
 */
package com.zenlarex.zenlarex.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.activities.MessagingActivity;
import com.zenlarex.zenlarex.databinding.FragmentHelpBinding;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HelpFragment extends Fragment implements CurrentUserHandler.UserModelCallBack {
    private FragmentHelpBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Saved in onAttach and used for the analytics lookup and by the click handlers.
     */
    private Context context;
    private TextView tvGreetings, tvUsername;
    private LinearLayout llOurStrategy, llHowItWorks;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        CurrentUserHandler.setUserModelCallBack(this);
        // Copies views out of the binding into the fields setupViews writes to; this must happen
        // before onResume, which dereferences them.
        bindUiIds(root);

        binding.btnPrivateChat.setOnClickListener(v -> MessagingActivity.start(context, "PrivateChat"));

        llOurStrategy.setOnClickListener(v -> openLink("https://www.youtube.com/watch?v=HKfQrHJ7QW0"));
        llHowItWorks.setOnClickListener(v -> openLink("https://www.youtube.com/watch?v=hGGULdZvGdo"));
        return root;
    }

    /**
     * Builds a VIEW intent for the parsed URI and leaves the choice of app to the system;
     * startActivity requires the fragment to be attached.
     */
    private void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        startActivity(intent);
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
        tvGreetings.setText(Utils.greetings() + ",");
        setupViews(CurrentUserHandler.getUserModel());
    }

    @Override
    public void onDataChange(UserModel userModel) {
        setupViews(userModel);
    }

    private void bindUiIds(View root) {
        tvGreetings = binding.tvGreetings;
        tvUsername = binding.tvUsername;
        llOurStrategy = binding.llOurStrategy;
        llHowItWorks = binding.llHowItWorks;
    }

    /**
     * Gender is compared case-insensitively with Male: Male or MALE gives the R.string.mr prefix,
     * and any other value, null included, gives R.string.mrs. A null user leaves the name text as
     * it was, while the greeting is still refreshed.
     */
    private void setupViews(UserModel userModel) {
        tvGreetings.setText(Utils.greetings() + ",");
        if (userModel != null) {
            if ("Male".equalsIgnoreCase(userModel.getUserGender()))
                tvUsername.setText(getString(R.string.mr) + " " +
                        userModel.getUserFullName());
            else tvUsername.setText(getString(R.string.mrs) + " " +
                    userModel.getUserFullName());
        }
    }
}
