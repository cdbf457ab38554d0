package com.sollerio.gtmccloud.message.module.PromptDialog;

/**
 * Called when a PromptButton of a warn alert is tapped.
 */
public interface PromptButtonListener {
    /**
     * Runs on the main thread, after the box has closed.
     */
    void onClick(PromptButton button);
}
