/*
 * Holds the signed-in user's profile as read from and written to the store; the tabs show the name
 * with a title from userGender, and premium decides which groups the home tab offers.
 */
package com.zenlarex.zenlarex.models;

/**
 * A user's profile as stored in Users/{userId}. Field names match ZenlaRexConstants.NodeUser, so
 * DocumentSnapshot.toObject fills them; the no-argument constructor is for that.
 */
public class UserModel {
    private String userFullName;
    private String userId;
    private String userAvatar;
    private String userEmail;
    private String userGender;
    private boolean premium;
    private String premiumExpiry;
    private String pvtChatStatus;

    public UserModel() {
    }

    /**
     * Leaves pvtChatStatus null; the tests write profiles through this constructor with the text
     * "null" as avatar and premium false.
     */
    public UserModel(String userFullName, String userId, String userAvatar, String userEmail,
                     String userGender, boolean premium, String premiumExpiry) {
        this.userFullName = userFullName;
        this.userId = userId;
        this.userAvatar = userAvatar;
        this.userEmail = userEmail;
        this.userGender = userGender;
        this.premium = premium;
        this.premiumExpiry = premiumExpiry;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserGender() {
        return userGender;
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Kept as text; after a yearly purchase the billing test parses it as yyyy-MM-dd HH:mm:ss and
     * expects it to be about one year ahead.
     */
    public String getPremiumExpiry() {
        return premiumExpiry;
    }

    public String getPvtChatStatus() {
        return pvtChatStatus;
    }
}
