/*
 * Stand-in for SlidingRootNav (com.yarolegovich.slidingrootnav), not served by any registry:
 * only the members this app calls.
 */
package com.yarolegovich.slidingrootnav;

/**
 * Handle to an injected sliding menu.
 */
public interface SlidingRootNav {

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();
}
