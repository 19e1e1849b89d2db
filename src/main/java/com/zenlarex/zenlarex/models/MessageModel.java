/*
 * Carries one chat message between the store and the chat screens: the four-argument constructor
 * builds an outgoing message, and the getters feed the rows, where lastMessageFrom picks the side
 * and messageType picks a text or a picture row.
 */
package com.zenlarex.zenlarex.models;

import java.util.Date;

/**
 * One chat message. Field names match ZenlaRexConstants.NodeMessage, so DocumentSnapshot.toObject
 * fills them; the no-argument constructor is for that. messageId is read directly by
 * MessagingActivity to match changed and removed messages.
 */
public class MessageModel {
    public String messageId;
    private String messageText;
    private Date messageTime;
    private String messageType;
    private String messageMedia;
    private String messageVideo;
    private String lastMessageFrom;

    public MessageModel() {
    }

    /**
     * This constructor leaves messageTime, lastMessageFrom and messageId null, so only a message
     * read back from the store has them.
     */
    public MessageModel(String messageText, String messageType, String messageMedia, String messageVideo) {
        this.messageText = messageText;
        this.messageType = messageType;
        this.messageMedia = messageMedia;
        this.messageVideo = messageVideo;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageMedia() {
        return messageMedia;
    }

    public String getMessageVideo() {
        return messageVideo;
    }

    /**
     * In the tests, USER puts a row on the right and ADMIN puts it on the left.
     */
    public String getLastMessageFrom() {
        return lastMessageFrom;
    }
}
