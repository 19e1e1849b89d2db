/*
 * Hosts the main screen after sign-in. It inherits the current-user listener from BaseActivity,
 * which starts in super.onCreate before the layout is inflated. The bottom navigation view is tied
 * to the navigation controller, so tab taps switch destinations.
 */
package com.zenlarex.zenlarex.activities;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.databinding.ActivityMainBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // Setting a reselected listener keeps a tap on the current tab from reaching the selection
        // listener that NavigationUI installed, so that tab is not navigated to again.
        navView.setOnNavigationItemReselectedListener(item -> {
            // Reselecting the current tab does nothing
        });
    }
}
