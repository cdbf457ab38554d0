package com.sollerio.gtmccloud.widget.catalog;

/**
 * Progress step of the catalogue reader, posted to its screen; 4 = the page images of the current
 * spread are loaded.
 */
public class CatalogProcessEvent {

    private int process;

    /**
     * The step number is stored as given, with no range check.
     */
    public CatalogProcessEvent(int process) {
        this.process = process;
    }

    public int getProcess() {
        return process;
    }
}
