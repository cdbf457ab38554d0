package com.sollerio.gtmccloud.message.module.PromptDialog;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * A button of PromptDialog.showWarnAlert: its text, colours and click action.
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    /**
     * Defaults are dark grey text and a light grey pressed background. The view reads them when
     * the box is built, so set them before showing it.
     */
    private int textColor = Color.parseColor("#333333");
    private int focusBacColor = Color.parseColor("#DDDDDD");
    /**
     * False by default: the listener runs straight after the box is closed, with no wait.
     */
    private boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public PromptButtonListener getListener() {
        return listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
    }

    public int getFocusBacColor() {
        return focusBacColor;
    }

    /** Background of the button while it is pressed. */
    public void setFocusBacColor(@ColorInt int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }

    public boolean isDelyClick() {
        return delyClick;
    }

    /** When set, the dialog closes first and the listener runs after it has gone. */
    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }
}
