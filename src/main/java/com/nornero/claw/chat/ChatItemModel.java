/*
 * Holds what one chat row needs: the raw message object and the styled text builders made for it.
 * It also holds a replaceable flag, false until setCanReplaced is called. Setters store the given
 * references as they are.
 */
package com.nornero.claw.chat;

import android.text.SpannableStringBuilder;

public class ChatItemModel {
    /**
     * Null until setBuilders is called.
     */
    private SpannableStringBuilder[] spannableStringBuilders;
    private Object messageObject;
    private boolean isCanReplaced = false;

    public void setMessageObject(Object object) {
        messageObject = object;
    }

    public Object getMessageObject() {
        return messageObject;
    }

    public void setBuilders(SpannableStringBuilder[] builders) {
        this.spannableStringBuilders = builders;
    }

    public SpannableStringBuilder[] getBuilders() {
        return spannableStringBuilders;
    }


    public void setCanReplaced(boolean canReplaced) {
        isCanReplaced = canReplaced;
    }

    public boolean isCanReplaced() {
        return isCanReplaced;
    }
}
