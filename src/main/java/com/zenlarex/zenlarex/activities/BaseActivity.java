/*
 * Keeps a live Firestore listener on the signed-in user's document for as long as any activity
 * extending this class exists. onCreate registers the listener, and onDestroy removes it. Each
 * existing snapshot becomes a UserModel, which is stored in CurrentUserHandler and passed to the
 * callback held there. Errors and missing documents are only logged.
 */
package com.zenlarex.zenlarex.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.ListenerRegistration;

public class BaseActivity  extends AppCompatActivity {

    private String TAG = "Fernhollow";
    private ListenerRegistration currentUserListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listenForCurrentUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentUserListener.remove();
    }

    private void listenForCurrentUser(){
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        // Needs a signed-in user, because the current FirebaseUser's uid selects the document to
        // watch.
        currentUserListener = ZenlaRexFirestore.getInstance().userSnapshotListener(currentUser.getUid(), (snapshot, e) -> {
            if (e != null) {
                Log.w(TAG, "Listen failed.", e);
                return;
            }
            if (snapshot != null && snapshot.exists()) {
                Log.d(TAG, "Current data: " + snapshot.getData());
                // With no callback registered, the snapshot is neither converted nor stored, so
                // CurrentUserHandler keeps its previous model.
                if (CurrentUserHandler.getUserModelCallBack() != null) {
                    UserModel userModel = snapshot.toObject(UserModel.class);
                    CurrentUserHandler.setUserModel(userModel);
                    CurrentUserHandler.getUserModelCallBack().onDataChange(userModel);
                }
            } else {
                Log.d(TAG, "Current data: null");
            }
        });
    }
}
