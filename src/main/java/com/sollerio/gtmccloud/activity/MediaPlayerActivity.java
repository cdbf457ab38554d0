/*
 * Activity that takes all its behavior from PlayPickActivity; its onCreate only calls the
 * superclass.
 */
package com.sollerio.gtmccloud.activity;

import android.os.Bundle;

import com.sollerio.gtmccloud.widget.gsy_video.PlayPickActivity;

public class MediaPlayerActivity extends PlayPickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
