/*
 * Holds string keys and fixed values shared across the app: document field names for users and
 * messages, message-type tags, gender labels, bundle keys, page sizes, collection names and web
 * addresses. The nested interfaces act only as namespaces. Their fields are implicitly public,
 * static and final, and each is a compile-time constant except the two built with concat.
 */
package com.zenlarex.zenlarex.constants;

public class ZenlaRexConstants {
    public static final String DIRECTORY_PICTURES_NAME = "Zenlarex";

    public interface NodeUser {
        String USER_ID = "userId";
        String USER_FULL_NAME = "userFullName";
        String USER_GENDER = "userGender";
        String PREMIUM = "premium";
        String PREMIUM_EXPIRY = "premiumExpiry";
        String USER_AVATAR = "userAvatar";
        String USER_EMAIL = "userEmail";
        String DEVICE_ID = "deviceId";
    }

    /**
     * USER_FULL_NAME and USER_AVATAR use the same key strings as in NodeUser, so both kinds of
     * document share those field names.
     */
    public interface NodeMessage {
        String MESSAGE_FROM = "messageFrom";
        String PVT_CHAT_STATUS = "pvtChatStatus";
        String MESSAGE_ID = "messageId";
        String MESSAGE_TAKEN_BY = "messageTakenBy";
        String USER_FULL_NAME = "userFullName";
        String USER_AVATAR = "userAvatar";
        String MESSAGE_TEXT = "messageText";
        String MESSAGE_TIME = "messageTime";
        String LAST_MESSAGE_FROM = "lastMessageFrom";
        String MESSAGE_MEDIA = "messageMedia";
        String MESSAGE_TYPE = "messageType";
        String MESSAGE_VIDEO = "messageVideo";
    }

    /**
     * MessagingAdapter compares against IMAGE with equalsIgnoreCase, so the stored case does not
     * matter there.
     */
    public interface MessageType {
        String TEXT = "TEXT";
        String IMAGE = "IMAGE";
        String VIDEO = "VIDEO";
        String AUDIO = "AUDIO";
    }

    public interface Gender {
        String MALE = "Male";
        String FEMALE = "Female";
    }

    public interface Bundle {
        String GROUP_IDENTIFIER = "GROUP_IDENTIFIER";
        String GROUP_NAME = "GROUP_NAME";
    }

    public interface PaginationSize {
        int PAGE_SIZE_GROUP = 15;
        int PAGE_SIZE_PRIVATE_CHAT = 15;
        int PAGE_SIZE_INBOX = 15;

        int PAGE_SIZE_PRIVATE_CHAT_REQUESTS = 15;
    }

    public interface CollectionName {
        String USERS = "Users";
        String PRIVATE_CHAT = "PrivateChat";
        String GROUP_FREE = "FreeGroup";
        String GROUP_FREE_ANALYSED = "FreeAnalysed";

        String GROUP_HIGH_ODD_VIP = "HighOddVIP";

        String GROUP_TEAM_HOLLAND = "TeamHolland";
        String GROUP_TEAM_ZENLAREX = "TeamZenlarex";
        String GROUP_TEAM_ENGLAND = "TeamEngland";

        String DEVICE_IDS = "DeviceIds";
    }

    public interface Apis {
        String BASE_URL = "https://www.sportstips.example/";
        /**
         * BASE_URL ends with a slash, so concat appends each path without a doubled separator.
         * These two values are computed when the interface is initialized rather than being
         * compile-time constants.
         */
        String URL_PRIVACY_POLICY = BASE_URL.concat("privacy-policy");
        String URL_TOS = BASE_URL.concat("terms-and-conditions");
        String USER_AGENT_STRING = "Mozilla/5.0 (X11; Linux i686) AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.63 Safari/537.31";
    }
}
