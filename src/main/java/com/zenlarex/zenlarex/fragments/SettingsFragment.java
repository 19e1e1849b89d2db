/*
 * Displays the signed-in user's profile and plan, and lets them change avatar, name and gender,
 * copy their id, open web pages and log out. Like the other screens, it takes the
 * CurrentUserHandler callback slot when its view is created and releases it only if still the
 * holder. Edits are written straight to the user document through ZenlaRexFirestore.updateUser,
 * and the visible text is not changed locally. A new avatar travels from avatar tap to
 * openGallery, which builds an ImagePicker intent. That intent runs through the launcher
 * registered in onCreateView. Its result handler checks connectivity and calls handleImageUpload,
 * which uploads the file, gets its download URL and stores that URL on the user.
 */
package com.zenlarex.zenlarex.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.activities.FirebaseUIActivity;
import com.zenlarex.zenlarex.databinding.FragmentSettingsBinding;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.managers.ConnectionManager;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SettingsFragment extends Fragment implements CurrentUserHandler.UserModelCallBack {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private FragmentSettingsBinding binding;
    private TextView tvUserId, tvUsername, tvEmail, tvGender, tvMembershipType, tvMembershipExpiry;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context context;
    private ImageView ivUserAvatar;
    private RelativeLayout rlUsername, rlEmail, rlGender, rlMembershipType, rlMembershipExpiry, rlChangePassword,
            rlTOS, rlUserId, rlPrivacyPolicy, rlAboutUs, rlLogOut;


    /**
     * Created in onCreateView; openGallery must not run before that, or launch is called on null.
     */
    ActivityResultLauncher<Intent> startForProfileImageResult;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Registering here happens before the fragment is started, which the Activity Result API
        // requires of launchers.
        startForProfileImageResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled picks return a different code and are ignored without any message.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        System.out.println("ImageReceived:: success: " + data.toString());
                        if (data.getData() != null) {
                            // Offline picks are dropped after a toast; the user must pick the
                            // image again.
                            if (ConnectionManager.isNetwork(context)) {
                                handleImageUpload(data.getData());
                            } else {
                                Utils.Msg.showToastLengthShort(context, getString(R.string.no_internet));
                            }
                        }
                    }
                }
        );
        CurrentUserHandler.setUserModelCallBack(this);
        bindUiIds();
        handleClicks();

        return root;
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
        // Refreshes from the stored user on each resume, covering changes made while the screen
        // was not visible.
        setupViews(CurrentUserHandler.getUserModel());
    }

    @Override
    public void onDataChange(UserModel userModel) {
        setupViews(userModel);

    }

    private void setupViews(UserModel userModel) {
        if (userModel != null) {
            // String concatenation turns any id type into text for the view.
            tvUserId.setText("" + userModel.getUserId());
            String userAvatar = userModel.getUserAvatar();
            Utils.handleUserAvatar(context, userAvatar, ivUserAvatar);
            tvUsername.setText("" + userModel.getUserFullName());
            tvEmail.setText("" + userModel.getUserEmail());
            tvGender.setText(getString(R.string.gender) + " : " + userModel.getUserGender());
            // Both branches show the stored expiry; only the plan label differs between premium
            // and free users.
            if (userModel.isPremium()) {
                tvMembershipType.setText(getString(R.string.plan) + " : " + getString(R.string.premium_plan));
                tvMembershipExpiry.setText(getString(R.string.expiry) + " : " + userModel.getPremiumExpiry());
            } else {
                tvMembershipType.setText(getString(R.string.plan) + " : " + getString(R.string.free_plan));
                tvMembershipExpiry.setText(getString(R.string.expiry) + " : " + userModel.getPremiumExpiry());
            }
        }
    }

    private void bindUiIds() {
        tvUserId = binding.tvUserId;
        rlUserId = binding.rlUserId;
        ivUserAvatar = binding.ivUserAvatar;
        tvUsername = binding.tvUsername;
        tvEmail = binding.tvEmail;
        tvGender = binding.tvGender;
        tvMembershipType = binding.tvMembershipType;
        tvMembershipExpiry = binding.tvMembershipExpiry;
        rlUsername = binding.rlUsername;
        rlEmail = binding.rlEmail;
        rlGender = binding.rlGender;
        rlMembershipExpiry = binding.rlMembershipExpiry;
        rlMembershipType = binding.rlMembershipType;
        rlChangePassword = binding.rlChangePassword;
        rlTOS = binding.rlTOS;
        rlPrivacyPolicy = binding.rlPrivacyPolicy;
        rlAboutUs = binding.rlAboutUs;
        rlLogOut = binding.rlLogOut;
    }

    private void handleClicks() {
        ivUserAvatar.setOnClickListener(view -> {
            openGallery();
        });
        rlUserId.setOnClickListener(view -> {
            Utils.Msg.showToastLengthShort(context, getString(R.string.text_copied));
            // Copies the displayed id, using the same text as both arguments.
            Utils.copyData(context, tvUserId.getText() + "", tvUserId.getText() + "");
        });
        rlUsername.setOnClickListener(view -> {
            updateName();
        });
        rlEmail.setOnClickListener(view -> {

        });
        rlGender.setOnClickListener(view -> {
            updateGender();
        });
        rlMembershipType.setOnClickListener(view -> {

        });
        rlMembershipExpiry.setOnClickListener(view -> {

        });
        rlChangePassword.setOnClickListener(view -> {

        });
        rlTOS.setOnClickListener(view -> {
            openLink("https://www.sportsapp.example/terms-and-conditions");
        });
        rlPrivacyPolicy.setOnClickListener(view -> {
            openLink("https://www.sportsapp.example/privacy-policy");
        });
        rlAboutUs.setOnClickListener(view -> {
            openLink("https://www.sportsapp.example/");
        });
        rlLogOut.setOnClickListener(view -> {
            performLogout();
        });
    }

    /**
     * Asks for confirmation first; choosing no closes the dialog and leaves the session intact.
     */
    private void performLogout() {
        Utils.Dialog.show(getContext(), true,
                getString(R.string.do_you_want_to_logout),
                getString(R.string.yes), (dialog, which) -> {
                    // Runs before signOut, while the current user is still signed in.
                    ZenlaRexFirestore.getInstance().deleteGroupDeviceIds();
                    FirebaseAuth.getInstance().signOut();
                    moveToActivity(FirebaseUIActivity.class);
                }, getString(R.string.no), (dialog, which) -> {

                });
    }

    private void moveToActivity(Class<?> activity) {
        // Finishing first removes the signed-in screen from the back stack. The fragment is still
        // attached, so the following startActivity still works.
        requireActivity().finish();
        startActivity(new Intent(context, activity));
    }

    private void openLink(String link) {
        // Hands the address to whatever app handles ACTION_VIEW, usually a browser.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
    }

    private void openGallery() {
        String[] mimeTypes = {"image/png", "image/jpg", "image/jpeg"};
        // ImagePicker only builds the intent. Sending it through the registered launcher is what
        // delivers the result to the handler in onCreateView.
        Function1<? super Intent, Unit> intentBuilder = intent -> {
            startForProfileImageResult.launch(intent);
            return null;
        };
        ImagePicker.with(this)
                .galleryOnly()
                .cropSquare()
                .compress(512)            //Final image size will be less than 1 MB(Optional)
                .galleryMimeTypes(mimeTypes)  //Exclude gif images
                .createIntent(intentBuilder);
    }

    private void handleImageUpload(Uri uri) {
        // Not cancelable, so the user cannot interact until one of the listeners below dismisses
        // it.
        ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setTitle(getString(R.string.please_wait));
        pd.setMessage("Image Uploading!");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.show();

        // Every upload is tagged image/jpeg, whichever of the allowed picker types was chosen.
        StorageMetadata metaData = new StorageMetadata.Builder()
                .setContentType("image/jpeg")
                .build();

        StorageReference storageRef = FirebaseStorage.getInstance().getReference();
        // The object name comes from the URI's last path segment, so two picks whose URIs end the
        // same way write to the same storage object.
        StorageReference imagesRef = storageRef.child("images/" + uri.getLastPathSegment());
        UploadTask uploadTask = imagesRef.putFile(uri, metaData);

        uploadTask
                .continueWithTask(task -> {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }
                    return imagesRef.getDownloadUrl();
                })
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        // The complete listener runs on success and on failure. On failure the
                        // failure listener runs too, so the dialog is dismissed from both.
                        pd.dismiss();
                        if (task.isSuccessful()) {
                            Uri downloadUri = task.getResult();
                            // The download URL string becomes the userAvatar field; the new
                            // picture appears only once the user data is delivered again.
                            ZenlaRexFirestore.getInstance().updateUser(CurrentUserHandler.getUserModel().getUserId(),
                                    "userAvatar", downloadUri.toString());
                        } else {
                            Utils.Msg.showToastLengthShort(context, context.getString(R.string.please_try_again_later));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        pd.dismiss();
                        e.printStackTrace();
                        System.out.println("Upload failure: ");
                    }
                });
    }

    /**
     * The edit box starts with the name currently shown. Whatever text is entered, empty included,
     * is written as the new full name.
     */
    private void updateName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        EditText et = new EditText(context);

        builder.setTitle(context.getString(R.string.edit));
        builder.setView(et);
        et.setText(tvUsername.getText() + "");
        builder.setPositiveButton(context.getString(R.string.update), (dialog, which) -> {
            String name = et.getText().toString();
            ZenlaRexFirestore.getInstance().updateUser(CurrentUserHandler.getUserModel().getUserId(), "userFullName", name);
        });

        builder.setNegativeButton(context.getString(R.string.no), (dialog, which) -> {

        });
        builder.show();
    }

    private void updateGender() {
        // Writes the exact strings "Male" or "Female". The greeting screens match "Male"
        // case-insensitively to choose the mr title.
        Utils.Dialog.show(
                context, false,
                getString(R.string.please_select_your_gender),
                getString(R.string.male), (dialog, which) -> {
                    ZenlaRexFirestore.getInstance().updateUser(CurrentUserHandler.getUserModel().getUserId(),
                            "userGender", "Male");
                }, getString(R.string.female), (dialog, which) -> {
                    ZenlaRexFirestore.getInstance().updateUser(CurrentUserHandler.getUserModel().getUserId(),
                            "userGender", "Female");
                });
    }
}
