// Stand-in for PageFlip (com.eschao.android.widget.pageflip), not served by any registry: only the members this app calls.
package com.eschao.android.widget.pageflip;

/**
 * Stand-in for eschao PageFlip's PageFlipException (com.eschao.android.widget.pageflip), not served
 * by any registry.
 */
public class PageFlipException extends Exception {
    public PageFlipException(String message) {
        super(message);
    }
}
