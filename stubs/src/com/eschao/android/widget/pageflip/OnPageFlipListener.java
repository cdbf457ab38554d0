// Stand-in for PageFlip (com.eschao.android.widget.pageflip), not served by any registry: only the members this app calls.
package com.eschao.android.widget.pageflip;

/**
 * Stand-in for eschao PageFlip's OnPageFlipListener (com.eschao.android.widget.pageflip), not
 * served by any registry: PageFlip asks it whether a flip may start in a direction.
 */
public interface OnPageFlipListener {
    boolean canFlipForward();

    boolean canFlipBackward();
}
