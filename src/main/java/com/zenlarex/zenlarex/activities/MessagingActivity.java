/*
 * Shows one chat's messages and lets the user send text or watermarked images. The
 * GROUP_IDENTIFIER extra, set by start, picks the Firestore collection, the title, the icon and
 * whether the send bar shows. bindUiIds wires the list and the clicks, then builds the query and
 * loads the first page. Later pages are asked for by the scroll listener, using the cursor and
 * last-page flag that the previous page's listener stored. Real-time callbacks edit messagesList,
 * the same list the adapter draws, and notifyAdapter sorts and redraws it. A picked image is
 * watermarked and uploaded to Storage, and its download URL is then sent as a message.
 */
package com.zenlarex.zenlarex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlarex.zenlarex.R;
import com.zenlarex.zenlarex.adapters.MessagingAdapter;
import com.zenlarex.zenlarex.constants.ZenlaRexConstants;
import com.zenlarex.zenlarex.databinding.ActivityMessagingBinding;
import com.zenlarex.zenlarex.interfaces.RealTimePaginationListener;
import com.zenlarex.zenlarex.managers.ZenlaRexFirestore;
import com.zenlarex.zenlarex.managers.ConnectionManager;
import com.zenlarex.zenlarex.managers.CurrentUserHandler;
import com.zenlarex.zenlarex.models.MessageModel;
import com.zenlarex.zenlarex.models.UserModel;
import com.zenlarex.zenlarex.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessagingActivity extends AppCompatActivity {

    private ActivityMessagingBinding binding;
    private ProgressBar progressBar;
    private EditText etMessage;
    private ImageView ivBack, ivGroup, ivAddMedia, ivSend;
    private TextView tvGroupName, tvOnlineStatus;
    private RecyclerView rvMessages;
    private LinearLayout llSendMessageView;
    private String groupIdentifier;
    private String groupCollectionName;

    /**
     * Handed to the adapter by reference, so the add, modify and remove helpers change what the
     * list shows once notifyDataSetChanged runs.
     */
    private List<MessageModel> messagesList = new ArrayList<>();
    /**
     * Cursor for the next page: the last document of the latest page, stored by that page's
     * lastVisibleRecord callback; null until the first page reports one.
     */
    private DocumentSnapshot lastVisibleItem;
    /**
     * Set by the listener's isLastItem callback; once true, the scroll listener stops asking for
     * pages.
     */
    private boolean isLastItemReached = false;
    /**
     * Set when a drag starts and cleared when a page is requested, so one drag asks for at most
     * one page.
     */
    private boolean isScrolling;
    /**
     * Built once in checkWhichScreenToShow and passed, with the current cursor, to every
     * getMessages call.
     */
    private Query query;
    // One live listener per loaded page; removed in onDestroy.
    private final List<ListenerRegistration> pageListeners = new ArrayList<>();

    private MessagingAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Puts the identifier under the GROUP_IDENTIFIER key that checkWhichScreenToShow reads. An
     * identifier it does not match gets an empty title and no icon.
     */
    public static void start(Context activity, String groupIdentifier) {
        Bundle bundle = new Bundle();
        bundle.putString("GROUP_IDENTIFIER", groupIdentifier);

        Intent intent = new Intent(activity, MessagingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessagingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        bindUiIds();
    }

    /**
     * The adapter and layout manager are set up before checkWhichScreenToShow starts loading,
     * because the first page's callbacks fill messagesList and notify this adapter.
     */
    private void bindUiIds() {
        progressBar = binding.progressBar;
        etMessage = binding.etMessage;
        ivBack = binding.ivBack;
        ivGroup = binding.ivGroup;
        ivAddMedia = binding.ivAddMedia;
        ivSend = binding.ivSend;
        tvGroupName = binding.tvGroupName;
        tvOnlineStatus = binding.tvOnlineStatus;
        rvMessages = binding.rvMessages;
        llSendMessageView = binding.llSendMessageView;

        // recycler view
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        // Reverse layout puts index 0 at the bottom. With the list sorted newest first, the newest
        // message sits at the bottom and older ones appear as the user scrolls up.
        manager.setReverseLayout(true);
        rvMessages.setHasFixedSize(true);
        rvMessages.setLayoutManager(manager);
        adapter = new MessagingAdapter(messagesList);
        rvMessages.setAdapter(adapter);

        handleClicks();
        addTextWatcher();
        checkWhichScreenToShow();
        initRecyclerViewOnScrollListener(manager);
    }

    private void getMessages(boolean isFirstTime) {
        // This must match the limit put on query in checkWhichScreenToShow, which uses the same
        // PrivateChat test to pick it.
        int pageSize = groupIdentifier.equalsIgnoreCase("PrivateChat")
                ? ZenlaRexConstants.PaginationSize.PAGE_SIZE_PRIVATE_CHAT
                : ZenlaRexConstants.PaginationSize.PAGE_SIZE_GROUP;
        // Each call fetches up to one page of messages after lastVisibleItem. The listener stores
        // the new cursor and the last-page flag that the next scroll-triggered call depends on.
        pageListeners.add(ZenlaRexFirestore.getInstance().getRealTimeDataWithPagination(query, pageSize, lastVisibleItem, new RealTimePaginationListener() {
            @Override
            public void onDataAdded(MessageModel addedModel) {
                addMessage(addedModel);
            }

            @Override
            public void onDataModified(MessageModel modifiedModel) {
                modifyMessage(modifiedModel);
            }

            @Override
            public void onDataRemoved(MessageModel removedModel) {
                removeMessage(removedModel);
            }

            @Override
            public void lastVisibleRecord(DocumentSnapshot lastVisibleRecord) {
                lastVisibleItem = lastVisibleRecord;
            }

            @Override
            public void isLastItem(boolean lastItem) {
                isLastItemReached = lastItem;
            }

            // to report that data has been received in async manner and ready to display in adapter
            @Override
            public void notifyAdapter(boolean isNotified) {
                // addMessage appends at the end, so a newly arrived message would sit among the
                // oldest until this sort moves it to index 0.
                if (isNotified) {
                    sortList();
                    adapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every page's registration; without this, the callbacks would keep editing
        // messagesList after the screen is gone.
        for (ListenerRegistration pageListener : pageListeners) {
            pageListener.remove();
        }
    }

    // list management
    private void addMessage(MessageModel addedMessage) {
        this.messagesList.add(addedMessage);
    }

    // list management
    private void modifyMessage(MessageModel modifiedMessage) {
        // Removing and then inserting at i keeps the message at the same position, so only its
        // content changes until the next sort.
        for (int i = 0; i < messagesList.size(); i++) {
            MessageModel message = messagesList.get(i);
            if (message.messageId.equals(modifiedMessage.messageId)) {
                messagesList.remove(message);
                messagesList.add(i, modifiedMessage);
            }
        }
    }

    // list management
    private void removeMessage(MessageModel removedMessage) {
        // Drops entries whose messageId matches the removed message.
        for (int i = 0; i < messagesList.size(); i++) {
            MessageModel message = messagesList.get(i);
            if (message.messageId.equals(removedMessage.messageId)) {
                messagesList.remove(message);
            }
        }
    }

    // sort list based on message time, newest first
    private void sortList() {
        // Sorts by descending messageTime. A message whose time is null compares equal to any
        // other message, so it has no fixed place among the timed ones.
        Collections.sort(messagesList, (message1, message2) -> {
            if (message1.getMessageTime() != null && message2.getMessageTime() != null) {
                return message2.getMessageTime().compareTo(message1.getMessageTime());
            } else {
                return 0;
            }
        });
    }

    private void checkWhichScreenToShow() {
        UserModel userModel = CurrentUserHandler.getUserModel();
        Bundle extras = getIntent().getExtras();
        String groupName = "";
        Drawable drawable = null;
        if (extras != null) {
            groupIdentifier = extras.getString("GROUP_IDENTIFIER");
            // Each known identifier sets the collection name (the same text as the identifier),
            // the title string and the icon. An identifier that matches none leaves groupName
            // empty, drawable null and groupCollectionName unset.
            if (groupIdentifier.equalsIgnoreCase("FreeGroup")) {
                groupCollectionName = "FreeGroup";
                groupName = getString(R.string.free_group);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_free);
            } else if (groupIdentifier.equalsIgnoreCase("FreeAnalysed")) {
                groupCollectionName = "FreeAnalysed";
                groupName = getString(R.string.free_analysed);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_free);
            } else if (groupIdentifier.equalsIgnoreCase("HighOddVIP")) {
                groupCollectionName = "HighOddVIP";
                groupName = getString(R.string.high_odd_vip);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_high_odd);
            } else if (groupIdentifier.equalsIgnoreCase("TeamZenlarex")) {
                groupCollectionName = "TeamZenlarex";
                groupName = getString(R.string.team_zenlarex);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_free);
            } else if (groupIdentifier.equalsIgnoreCase("TeamEngland")) {
                groupCollectionName = "TeamEngland";
                groupName = getString(R.string.team_england);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_icon_england);
            } else if (groupIdentifier.equalsIgnoreCase("TeamHolland")) {
                groupCollectionName = "TeamHolland";
                groupName = getString(R.string.team_holland);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_icon_holland);
            } else if (groupIdentifier.equalsIgnoreCase("PrivateChat")) {
                groupCollectionName = "PrivateChat";
                groupName = getString(R.string.private_chat);
                drawable = ContextCompat.getDrawable(this, R.drawable.ic_group_free);
            }
        }
        tvGroupName.setText(groupName + "");
        // The chosen drawable is given as both the placeholder and the error image for ivGroup.
        Picasso.get()
                .load(String.valueOf(drawable))
                .placeholder(drawable)
                .error(drawable)
                .into(ivGroup);

        // A private chat reads PrivateChat/{current user id}/messages, so it needs a signed-in
        // user from CurrentUserHandler. Each limit matches the page size passed in getMessages.
        if (groupIdentifier.equalsIgnoreCase("PrivateChat")) {
            // Only the private chat shows the send bar; every group screen hides it.
            binding.llSendMessageView.setVisibility(View.VISIBLE);
            query = FirebaseFirestore.getInstance().collection("PrivateChat")
                    .document(userModel.getUserId())
                    .collection("messages")
                    .orderBy("messageTime", Query.Direction.DESCENDING)
                    .limit(ZenlaRexConstants.PaginationSize.PAGE_SIZE_PRIVATE_CHAT);
        } else {
            binding.llSendMessageView.setVisibility(View.GONE);
            query = FirebaseFirestore.getInstance().collection(groupCollectionName)
                    .orderBy("messageTime", Query.Direction.DESCENDING)
                    .limit(ZenlaRexConstants.PaginationSize.PAGE_SIZE_GROUP);
        }
        // Loads the first page; lastVisibleItem is still null at this point.
        getMessages(true);
    }

    /**
     * The send icon shows only while the field has text. INVISIBLE keeps its space in the layout,
     * so the row does not shift. Length counts untrimmed text, so spaces alone show the button;
     * sendMessage trims them and sends no blank text.
     */
    private void addTextWatcher() {
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    ivSend.setVisibility(View.VISIBLE);
                } else {
                    ivSend.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * ivSend always passes null, so it sends text. Images reach sendMessage only from
     * handleImageUpload, carrying their download URL.
     */
    private void handleClicks() {
        ivBack.setOnClickListener(view -> finish());
        ivAddMedia.setOnClickListener(view -> openGallery());
        ivSend.setOnClickListener(view -> {
            sendMessage(null);
        });
    }

    /**
     * A null imageUri sends a TEXT message. Otherwise it sends an IMAGE message carrying the
     * download URL. Any text in the field goes along as the message text, and the field is cleared
     * before sending; a failed send puts the text back and says so.
     */
    private void sendMessage(Uri imageUri) {
        String messageText = etMessage.getText().toString().trim();
        etMessage.setText("");
        // An image is sent even with empty text. A text message is sent only when it is not blank
        // after trimming.
        if (imageUri == null && messageText.isEmpty()) {
            return;
        }
        MessageModel message = null;
        if (imageUri == null) {
            message = new MessageModel(messageText, "TEXT", "", "");
        } else {
            message = new MessageModel(messageText, "IMAGE", imageUri.toString(), "");
        }
        // messageText was captured before the field was cleared, so a failure can restore what the
        // user typed.
        ZenlaRexFirestore.getInstance().sendMessage(message, groupIdentifier, onSuccess -> {
        }, onFailure -> {
            etMessage.setText(messageText);
            Utils.Msg.showToastLengthShort(MessagingActivity.this, getString(R.string.please_try_again_later));
        });
    }

    // For pagination
    private void initRecyclerViewOnScrollListener(LinearLayoutManager manager) {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // Asks for the next, older page when the last item, the oldest message at the
                    // top, is on screen during a drag. Example: first visible 10, 10 visible, 20
                    // total gives 10 + 10 == 20, so a page loads and isScrolling is cleared.
                    if (isScrolling && !isLastItemReached && firstVisibleItem + visibleItemCount == totalItemCount) {
                        isScrolling = false;
                        getMessages(false);
                    }
                }
            }
        };
        rvMessages.addOnScrollListener(onScrollListener);
    }

    /**
     * Getting, compressing and upload image associated
     */
    // For images
    private void openGallery() {
        // Request code 110 ties the picker's result to onActivityResult; the picked image is
        // cropped before it is returned.
        String[] mimeTypes = {"image/png", "image/jpg", "image/jpeg"};
        ImagePicker.with(MessagingActivity.this)
                .galleryOnly()
                .crop()
                .galleryMimeTypes(mimeTypes)
                .start(110);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only this screen's picker result, and only when a URI came back; with no network
        // the upload never starts.
        if (requestCode == 110 && resultCode == RESULT_OK && data.getData() != null) {
            if (ConnectionManager.isNetwork(MessagingActivity.this)) {
                handleImageUpload(data.getData());
            } else {
                Utils.Msg.showToastLengthShort(MessagingActivity.this, getString(R.string.no_internet));
            }
        }
    }

    private void handleImageUpload(final Uri imageUri) {
        // The dialog can't be cancelled, so the user waits until the complete or failure listener
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(MessagingActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage("Image Uploading!");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        // code to add watermark icon
        Bitmap watermarkIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_watermark);
        // Decodes the picked file from the URI's path, then draws the watermark icon onto it with
        // Utils.addWatermark.
        Bitmap selectedImage = BitmapFactory.decodeFile(imageUri.getPath());
        Bitmap watermarkedImage = Utils.addWatermark(selectedImage, watermarkIcon, 0.4f);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100, matching the image/jpeg content type set below.
        watermarkedImage.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] data = byteArrayOutputStream.toByteArray();
        StorageMetadata metaData = new StorageMetadata.Builder()
                .setContentType("image/jpeg")
                .build();

        // The object is named after the picked file's last path segment, so two images with the
        // same file name go to the same path under images/.
        final StorageReference fileReference = FirebaseStorage.getInstance().getReference().child("images/" + imageUri.getLastPathSegment());
        fileReference.putBytes(data, metaData)
                .continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        // Rethrowing turns a failed upload into a failed Task. getDownloadUrl then
                        // runs only after a successful upload, and the failure reaches both
                        // listeners below.
                        if (!task.isSuccessful()) {
                            throw task.getException();
                        }
                        return fileReference.getDownloadUrl();
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task) {
                        // On success, the download URL goes to sendMessage as an IMAGE message,
                        // along with the field's current text.
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            Uri downloadUri = task.getResult();
                            sendMessage(downloadUri);
                            System.out.println("Upload success: " + task.getResult().toString());
                        } else {
                            Utils.Msg.showToastLengthShort(MessagingActivity.this, getString(R.string.please_try_again_later));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Runs alongside the complete listener's else branch. Both dismiss the
                        // dialog, and the user's toast comes from that branch.
                        progressDialog.dismiss();
                        e.printStackTrace();
                        System.out.println("Upload failure: ");
                    }
                });
    }
}
