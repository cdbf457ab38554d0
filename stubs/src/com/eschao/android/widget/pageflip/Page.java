// Stand-in for PageFlip (com.eschao.android.widget.pageflip), not served by any registry: only the members this app calls.
package com.eschao.android.widget.pageflip;

import android.graphics.Bitmap;

/**
 * Stand-in for eschao PageFlip's Page (com.eschao.android.widget.pageflip), not served by any
 * registry: only the members this app calls. A page of PageFlip (full, left or right) with its
 * three texture slots: first (front), second (revealed below during a flip) and back. The real
 * class uploads each bitmap to an OpenGL texture; the stand-in keeps only whether each slot is set.
 */
public class Page {
    static final int FULL_PAGE = 0;
    static final int LEFT_PAGE = 1;
    static final int RIGHT_PAGE = 2;

    final int position;
    float left;
    float right;
    private boolean firstSet;
    private boolean secondSet;
    private boolean backSet;

    Page(int position, float left, float right) {
        this.position = position;
        this.left = left;
        this.right = right;
    }

    public boolean isLeftPage() {
        return position == LEFT_PAGE;
    }

    public boolean isRightPage() {
        return position == RIGHT_PAGE;
    }

    boolean containsX(float x) {
        return x >= left && x <= right;
    }

    public boolean isFirstTextureSet() {
        return firstSet;
    }

    public boolean isSecondTextureSet() {
        return secondSet;
    }

    public boolean isBackTextureSet() {
        return backSet;
    }

    public void setFirstTexture(Bitmap b) {
        firstSet = b != null;
    }

    public void setSecondTexture(Bitmap b) {
        secondSet = b != null;
    }

    public void setBackTexture(Bitmap b) {
        backSet = b != null;
    }

    /** The second texture becomes the first; the second slot is emptied. */
    public void setFirstTextureWithSecond() {
        firstSet = secondSet;
        secondSet = false;
    }

    /** The first texture becomes the second; the first slot is emptied. */
    public void setSecondTextureWithFirst() {
        secondSet = firstSet;
        firstSet = false;
    }

    /** Exchanges all texture slots with page. */
    public void swapTexturesWithPage(Page page) {
        boolean f = firstSet, s = secondSet, b = backSet;
        firstSet = page.firstSet;
        secondSet = page.secondSet;
        backSet = page.backSet;
        page.firstSet = f;
        page.secondSet = s;
        page.backSet = b;
    }

    /** Empties the back and second slots (they hold pages of the last flip). */
    void clearFlipTextures() {
        secondSet = false;
        backSet = false;
    }

    /** Empties every slot, so each gets drawn again. */
    public void deleteAllTextures() {
        firstSet = false;
        secondSet = false;
        backSet = false;
    }
}
