/*
 * Process-wide static holder for the signed-in user's model and a change callback; nothing here
 * invokes the callback or clears the user, so both read back as null until some caller sets them.
 */
package com.zenlarex.zenlarex.managers;

import com.zenlarex.zenlarex.models.UserModel;

public class CurrentUserHandler {
    private static UserModel userModel;
    private static UserModelCallBack userModelCallBack;

    /**
     * Private constructor keeps the class a static-only holder.
     */
    private CurrentUserHandler(){}

    public static UserModel getUserModel() {
        return userModel;
    }

    public static void setUserModel(UserModel userModel) {
        CurrentUserHandler.userModel = userModel;
    }

    public static UserModelCallBack getUserModelCallBack() {
        return userModelCallBack;
    }

    public static void setUserModelCallBack(UserModelCallBack userModelCallBack) {
        CurrentUserHandler.userModelCallBack = userModelCallBack;
    }

    public interface UserModelCallBack{
        void onDataChange(UserModel user);
    }
}
