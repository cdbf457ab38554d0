package com.sollerio.gtmccloud.archive;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sollerio.gtmccloud.Database.Table_File;

import java.util.List;

/**
 * Holds the archive list that is currently shown, so it survives configuration changes.
 */
public class ArchiveViewModel extends AndroidViewModel {
    Application application;
    public ArchiveViewModel(@NonNull Application application) {
        super(application);
        this.application=application;
    }
    private final MutableLiveData<List<Table_File>> mainData = new MutableLiveData<>();
    public LiveData<List<Table_File>> getSelected() {
        return mainData;
    }
    /**
     * setValue must be called on the main thread; use postValue from worker threads.
     */
    public void select(List<Table_File> data) {
        mainData.setValue(data);
    }

}
