/*
 * Wraps Firestore and Firebase Cloud Messaging for the app through one lazily created instance.
 * User data lives at Users/{userId}, and each group has a DeviceIds document that maps user ids to
 * FCM tokens. Sending a message, registering tokens and changing a plan all fetch the token or the
 * cached user first, so CurrentUserHandler must hold the signed-in user before sendMessage or
 * deleteGroupDeviceIds runs. The paged listener turns document changes into MessageModel events
 * for a RealTimePaginationListener.
 */
package com.zenlarex.zenlarex.managers;

import com.zenlarex.zenlarex.interfaces.RealTimePaginationListener;
import com.zenlarex.zenlarex.models.MessageModel;
import com.zenlarex.zenlarex.models.UserModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ZenlaRexFirestore {
    /**
     * Created on the first getInstance call and returned unchanged afterwards; the class holds no
     * other state, and each call goes through FirebaseFirestore.getInstance().
     */
    private static ZenlaRexFirestore zenlarexFirestore;

    public static ZenlaRexFirestore getInstance() {
        if (zenlarexFirestore==null){
            zenlarexFirestore = new ZenlaRexFirestore();
        }
        return zenlarexFirestore;
    }

    /**
     * The listener fires once with the current document and again on every change, until the
     * caller removes the returned registration.
     */
    public ListenerRegistration userSnapshotListener(String userId, EventListener<DocumentSnapshot> snapshotEventListener) {
        return getUserPath(userId).addSnapshotListener(snapshotEventListener);
    }

    /**
     * The complete listener also runs when the read fails, alongside the failure listener, and on
     * success it gets a snapshot whether or not the document exists.
     */
    public void isUser(String userId, OnCompleteListener<DocumentSnapshot> onCompleteListener, OnFailureListener onFailureListener) {
        getUserPath(userId).get().addOnCompleteListener(onCompleteListener).addOnFailureListener(onFailureListener);
    }

    /**
     * update only changes an existing document, so the write fails when the user document is
     * missing, and no listener is attached to report it.
     */
    public void updateUser(String userId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        getUserPath(userId).update(map);
    }

    /**
     * set without merge replaces the whole user document: private chat is reset to CLOSED, expiry
     * to N/A, premium comes from the model, and any field not listed here is dropped.
     */
    public void updateUser(UserModel userModel, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pvtChatStatus", "CLOSED");
        map.put("userAvatar", userModel.getUserAvatar());
        map.put("userEmail", userModel.getUserEmail());
        map.put("userFullName", userModel.getUserFullName());
        map.put("userGender", userModel.getUserGender());
        map.put("userId", userModel.getUserId());
        map.put("premium", userModel.isPremium());
        map.put("premiumExpiry", "N/A");
        getUserPath(userModel.getUserId()).set(map).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
    }

    /**
     * Fetches the device's FCM token before writing, and fails through the caller's failure
     * listener when the token cannot be fetched.
     */
    public void sendMessage(MessageModel messageModel, String group, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        UserModel userModel = CurrentUserHandler.getUserModel();
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // document() with no path only makes a random id on the device; nothing is written here.
        String messageId = firebaseFirestore.collection(group).document().getId();
        Map<String, Object> message = new HashMap<>();
        Map<String, Object> report = new HashMap<>();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                onFailureListener.onFailure(task.getException());
                return;
            }
            String token = task.getResult();
            message.put("messageId", messageId);
            message.put("messageText", messageModel.getMessageText());
            // Firestore fills in the server timestamp at write time, so the device clock plays no
            // part in message times.
            message.put("messageTime", FieldValue.serverTimestamp());
            message.put("messageType", messageModel.getMessageType());
            message.put("messageMedia", messageModel.getMessageMedia());
            message.put("messageVideo", messageModel.getMessageVideo());
            // Private chats go to PrivateChat/{userId}/messages/{messageId}, plus a summary at
            // PrivateChat/{userId}; any other group gets a flat {group}/{messageId} document.
            if (group.equalsIgnoreCase("PrivateChat")) {
                message.put("messageFrom", userModel.getUserId());
                message.put("lastMessageFrom", "USER");
                // The caller hears once, when both the message and the chat summary are written.
                Task<Void> messageWrite = firebaseFirestore.collection(group).document(userModel.getUserId()).collection("messages").document(messageId).set(message);
                // The same map is then extended into the chat summary: sender details, status,
                // device token and premium flag are added and the media fields removed.
                message.put("userAvatar", userModel.getUserAvatar());
                message.put("userFullName", userModel.getUserFullName());
                // A CLOSED chat moves to PENDING on both the summary and the user document; any
                // other status is copied as is, and report stays empty.
                if (userModel.getPvtChatStatus().equalsIgnoreCase("CLOSED")) {
                    message.put("pvtChatStatus", "PENDING");
                    report.put("pvtChatStatus", "PENDING");
                }else {
                    message.put("pvtChatStatus", userModel.getPvtChatStatus());
                }
                message.put("deviceId", token);
                message.put("userId", userModel.getUserId());
                message.put("premium", userModel.isPremium());
                message.remove("messageMedia");
                message.remove("messageVideo");
                // Merge keeps any fields of the summary document that are not written here.
                Tasks.whenAll(messageWrite, firebaseFirestore.collection(group).document(userModel.getUserId()).set(message, SetOptions.merge())).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
                // This write to the user document is outside the pair of tasks the caller waits
                // on.
                getUserPath(userModel.getUserId()).update(report);
            } else {
                firebaseFirestore.collection(group).document(messageId).set(message).addOnSuccessListener(onSuccessListener).addOnFailureListener(onFailureListener);
            }
        });
    }

    /**
     * Stores the current token in the user document and under the user's id in each group's
     * DeviceIds document: four groups for premium users, two for free ones.
     */
    public void updateDeviceId(String userId, boolean isPremium) {
        Map<String, Object> map = new HashMap<>();
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            String token = task.getResult();
            map.put("deviceId", token);
            getUserPath(userId).update(map);
            // The reused map now holds only userId to token, so merging into DeviceIds adds or
            // replaces just this user's entry.
            map.clear();
            map.put(userId, token);
            if (isPremium) {
                getGroupDeviceIdsPath("HighOddVIP").set(map, SetOptions.merge());
                getGroupDeviceIdsPath("TeamHolland").set(map, SetOptions.merge());
                getGroupDeviceIdsPath("TeamEngland").set(map, SetOptions.merge());
                getGroupDeviceIdsPath("TeamZenlarex").set(map, SetOptions.merge());
            } else {
                getGroupDeviceIdsPath("FreeGroup").set(map, SetOptions.merge());
                getGroupDeviceIdsPath("FreeAnalysed").set(map, SetOptions.merge());
            }
        });
    }

    /**
     * Undoes updateDeviceId for the cached user: it deletes the token field from the user document
     * and removes the user's entry from the DeviceIds of the groups for that user's premium flag.
     */
    public void deleteGroupDeviceIds() {
        String userId = CurrentUserHandler.getUserModel().getUserId();
        // The plan is read from CurrentUserHandler, which must hold a user here, or the call
        // throws.
        boolean isPremium = CurrentUserHandler.getUserModel().isPremium();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", FieldValue.delete());
        getUserPath(userId).update(map);
        map.clear();
        map.put(userId, FieldValue.delete());
        if (isPremium) {
            getGroupDeviceIdsPath("HighOddVIP").update(map);
            getGroupDeviceIdsPath("TeamHolland").update(map);
            getGroupDeviceIdsPath("TeamEngland").update(map);
            getGroupDeviceIdsPath("TeamZenlarex").update(map);
        } else {
            getGroupDeviceIdsPath("FreeGroup").update(map);
            getGroupDeviceIdsPath("FreeAnalysed").update(map);
        }
    }

    private DocumentReference getGroupDeviceIdsPath(String groupName) {
        return FirebaseFirestore.getInstance().collection(groupName).document("DeviceIds");
    }

    private DocumentReference getUserPath(String userId) {
        return FirebaseFirestore.getInstance().collection("Users").document(userId);
    }

    /**
     * Expiry is one year after now in the device's time zone, formatted yyyy-MM-dd HH:mm:ss; for
     * example, a toggle at 14:05:00 expires at 14:05:00 on the same date a year later, and a
     * downgrade writes N/A.
     */
    public void toggleUserMembershipPlan(String userId, boolean isPremium) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        Map<String, Object> memberData = new HashMap<>();
        memberData.put("premium", isPremium);
        if (isPremium) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.YEAR, 1);
            memberData.put("premiumExpiry", simpleDateFormat.format(c.getTime()));
        } else {
            memberData.put("premiumExpiry", "N/A");
        }
        firebaseFirestore.collection("Users").document(userId).update(memberData);
        // Tokens are removed from the groups that match the cached user's premium flag, then added
        // to the groups for isPremium.
        deleteGroupDeviceIds();
        updateDeviceId(userId, isPremium);
    }

    /** The caller removes the returned registration when its screen goes away. */
    public ListenerRegistration getRealTimeDataWithPagination(Query query, int limit, DocumentSnapshot lastVisible, RealTimePaginationListener realTimePaginationListener) {
        // startAfter begins the next page just past the previous page's last document; the query
        // must already be ordered and limited, because limit below is only compared with the
        // result size.
        if (lastVisible != null) {
            query = query.startAfter(lastVisible);
        }
        return query.addSnapshotListener((queryDocumentSnapshots, error) -> {
            // An error or an empty result calls nothing on the listener.
            if (queryDocumentSnapshots != null && !queryDocumentSnapshots.getDocuments().isEmpty()) {
                for (DocumentChange dc : queryDocumentSnapshots.getDocumentChanges()) {
                    // Each change is mapped to MessageModel and routed by its type; on the first
                    // event every document arrives as ADDED.
                    MessageModel model = dc.getDocument().toObject(MessageModel.class);
                    switch (dc.getType()) {
                        case ADDED:
                            realTimePaginationListener.onDataAdded(model);
                            break;
                        case REMOVED:
                            realTimePaginationListener.onDataRemoved(model);
                            break;
                        case MODIFIED:
                            realTimePaginationListener.onDataModified(model);
                            break;
                        default:
                            break;
                    }
                }
                // The last document of this snapshot becomes the cursor for requesting the next
                // page.
                realTimePaginationListener.lastVisibleRecord(queryDocumentSnapshots.getDocuments().get(queryDocumentSnapshots.size() - 1));
                // For example, with limit 20 a snapshot of 13 documents reports isLastItem(true),
                // while exactly 20 reports nothing, so another page may still be requested.
                if (queryDocumentSnapshots.size() < limit) {
                    realTimePaginationListener.isLastItem(true);
                }
                // Sent after all changes are delivered, so the adapter refreshes once per
                // snapshot.
                realTimePaginationListener.notifyAdapter(true);
            }
        });
    }
    /**
     * Fetches the FCM token and prints it to standard output; a failed fetch is ignored.
     */
    public void getToken(){
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            String token = task.getResult();
            System.out.println("Gloxey:: "+token);
        });
    }


}
