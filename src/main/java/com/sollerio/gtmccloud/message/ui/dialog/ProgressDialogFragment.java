/*
 * Downloads one file into app storage, showing a loading prompt and then a percentage view, and
 * reports the saved path. onCreateDialog registers the fragment on the default EventBus and
 * onCreateView starts the download. The download listener updates the view and posts a
 * ProgressDownloadSuccessEvent when the download ends. The subscriber for that event records the
 * file, calls the listener and dismisses. onDestroy stops the download, drops pending delayed work
 * and unregisters, and progress and connect events posted by other code drive the same view.
 */
package com.sollerio.gtmccloud.message.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_File;
import com.sollerio.gtmccloud.Database.Table_FileDao;
import com.sollerio.gtmccloud.R;
import com.sollerio.gtmccloud.databinding.DialogProgressBinding;
import com.sollerio.gtmccloud.message.database.Table_Message_File;
import com.sollerio.gtmccloud.message.event.progress.ProgressConnectEvent;
import com.sollerio.gtmccloud.message.event.progress.ProgressDownloadSuccessEvent;
import com.sollerio.gtmccloud.message.event.progress.ProgressEvent;
import com.sollerio.gtmccloud.message.module.PromptDialog.PromptDialog;
import com.sollerio.gtmccloud.widget.StaticMethodPack;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    DialogProgressBinding binding;
    private OnCallBackListener onCallBackListener;
    String url;
    int fileId;
    /**
     * Stored as is into each Table_Message_File row this fragment inserts.
     */
    String mine;
    /**
     * Chooses the target folder: message_download when true, attachments otherwise.
     */
    boolean messageDownload;
    /**
     * Loading and result prompt; it is created only for http URLs, so every use is null-checked.
     */
    PromptDialog promptDialog;
    DownloadContext downloadContext;
    private Table_FileDao fileDao;
    /**
     * Handler() binds to the looper of the constructing thread; it carries the delayed close after
     * a download ends.
     */
    private final Handler handler = new Handler();
    public ProgressDialogFragment(String url, int fileId,String mine,boolean messageDownload) {
        this.url = url;
        this.fileId = fileId;
        this.mine = mine;
        this.messageDownload = messageDownload;
        fileDao = DBManager.getInstance(getActivity()).getFileDao();
    }

    public ProgressDialogFragment() {
    }

    /**
     * Values that fit in an int come back unchanged. Larger ones are divided until they fit, with
     * the divisor growing five times each round: 30,000,000,000 becomes 3,000,000,000 after /10,
     * then 60,000,000 after /50, which is returned.
     */
    private int reducePrecision(long value) {
        if (value <= Integer.MAX_VALUE) {
            return (int) value;
        } else {
            int k = 10;
            final int s = 5;
            while (value > Integer.MAX_VALUE) {
                value /= k;
                k *= s;
            }
            return (int) value;
        }
    }

    /**
     * true removes the dim behind the dialog and false sets it to 0.4; the window exists only once
     * the dialog has been created.
     */
    private void setTransparent(boolean tat) {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (tat) {
            lp.dimAmount = 0.0f;
            dialogWindow.setAttributes(lp);
        } else {
            lp.dimAmount = 0.4f;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * For any totalLength that fits in an int, precision equals totalLength, the divisor is 1 and
     * progress is currentOffset. So 250 of 1000 bytes sets the bar to 0.25 and shows 25.00%. A
     * zero precision gets a divisor of 1 instead of a division by zero.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void calcProgressToViewAndMark(final long currentOffset,
                                          final long totalLength) {
        final int precision = reducePrecision(totalLength);
        final float progress = currentOffset / (precision == 0 ? 1 : (int) (totalLength / precision));

        if (binding.demoMpc != null) {
            binding.demoMpc.setPercent(progress / totalLength);
        }
        if (binding.demoTv != null) {
            binding.demoTv.setText(String.format("%.2f", progress / totalLength * 100) + "%");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registering here, before onCreateView runs, means the event posted on the main thread
        // for non-http URLs already has this fragment as a subscriber.
        EventBus.getDefault().register(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false);
        // A copy the system recreates has no file and no listener, and the first copy's download
        // stopped with it, so it only closes.
        if (url == null) {
            dismiss();
            return binding.getRoot();
        }
        // Dismissing does not stop the rest of the lifecycle, so the download is skipped here.
        if(!StaticMethodPack.isNetworkConnecting(getContext())){
            Toast.makeText(getContext(),R.string.Message_please_connect_to_internet
                    ,Toast.LENGTH_SHORT).show();
            dismiss();
            return binding.getRoot();
        }

        // Only http and https URLs are downloaded; anything else posts an empty path at once,
        // which the subscriber treats as a success.
        if (url.startsWith("http")) {
            // Strips the viewer wrapper prefix that this pattern matches, so the download targets
            // the URL that follows it; URLs without the prefix are left unchanged.
            url = url.replaceFirst("^https?://docs\\.google\\.com/gview\\?embedded=true&url=", "");

            binding.progressLayout.setVisibility(View.INVISIBLE);
            promptDialog = new PromptDialog(getActivity());
            promptDialog.getDefaultBuilder().touchAble(true).round(3).loadingDuration(2000);
            promptDialog.showLoading(getActivity().getResources().getString(R.string.message_download));


            // Files go under the app's private files directory; mkdir creates just this one folder
            // beneath it.
            String filepath = messageDownload ?getActivity().getFilesDir() + "/message_download"
                    :getActivity().getFilesDir() + "/attachments";
            final File fileDirectory = new File(filepath);
            if (!fileDirectory.isDirectory())
                fileDirectory.mkdir();

            // A one-task queue saved into fileDirectory, with progress callbacks at most every 100
            // ms.
            DownloadContext.Builder builder = new DownloadContext.QueueSet()
                    .setParentPathFile(fileDirectory)
                    .setMinIntervalMillisCallbackProcess(100)
                    .commit();
            // bind adds the single task for url before the context is built.
            builder.bind(url);
            downloadContext = builder.build();

            DownloadListener1 listener = new DownloadListener1() {

                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                    // Once connected, the loading prompt gives way to the dimmed percentage view.
                    if (promptDialog != null)
                    promptDialog.dismissImmediately();
                    setTransparent(false);
                    if (binding.progressLayout != null)
                        binding.progressLayout.setVisibility(View.VISIBLE);

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    calcProgressToViewAndMark(currentOffset, totalLength);
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                    // Only a completed download marks the file rows and reports success; any other
                    // end cause posts a null path, which the subscriber reports as a failure.
                    if(cause == EndCause.COMPLETED){
                        // Every Table_File row with this fileId gets the saved path and is marked
                        // as no longer needing a download, all written in one transaction; if no
                        // rows match, nothing changes.
                        List<Table_File> data = fileDao.queryBuilder().where(Table_FileDao.Properties.File_id.eq(fileId)).list();
                        for(int x=0;x<data.size();x++){
                            data.get(x).setFile_path(task.getFile().getAbsolutePath());
                            data.get(x).setFile_needDownload(false);
                        }
                        fileDao.updateInTx(data);
                    }
                    EventBus.getDefault().post(new ProgressDownloadSuccessEvent(cause == EndCause.COMPLETED ? task.getFile().getPath() : null));
                }

            };
            // Runs the queued task; the listener callbacks arrive later, so onCreateView returns
            // before the download ends.
            downloadContext.startOnParallel(listener);

        }else{
            // An empty path is not null, so the subscriber records it and calls the listener with
            // it.
            EventBus.getDefault().post(new ProgressDownloadSuccessEvent(""));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Stops a download that is still running when the fragment is destroyed.
        if(downloadContext!=null){
            downloadContext.stop();
        }
        // Removes the pending 500 ms close so it cannot run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ProgressDownloadSuccessEvent event) {
        // The 500 ms delay lets the progress view show its last state before the dialog closes;
        // onDestroy drops it if the fragment goes first. promptDialog is null for non-http URLs.
        handler.postDelayed(() -> {
            if (binding.progressLayout != null)
            binding.progressLayout.setVisibility(View.INVISIBLE);
            setTransparent(true);
            if (event.path != null&&getActivity()!=null) {
                if (promptDialog != null)
                promptDialog.showSuccess(getActivity().getResources().getString(R.string.message_success));
                // Each reported path is also saved as a Table_Message_File row with the fileId and
                // mine value before the caller is told.
                AbstractDao dao = DBManager.getInstance(getActivity().getApplicationContext()).getMessageFileDao();
                Table_Message_File fp  = new Table_Message_File();
                fp.setPath(event.path);
                fp.setMine(mine);
                fp.setFileId(fileId);
                dao.insert(fp);
                // Every caller sets the listener before the download can end.
                onCallBackListener.onCallBack(event.path);
            } else if (promptDialog != null) {
                promptDialog.showError(getActivity().getResources().getString(R.string.message_fail));
            }
            // Dismiss runs on every outcome, including failures and non-http URLs.
            dismiss();
        }, 500);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Starts undimmed, so only the loading prompt shows until connected sets the dim.
        setTransparent(true);
    }

    public void setCallBackListener(OnCallBackListener callBackListener) {
        this.onCallBackListener = callBackListener;
    }

    /**
     * Connect events from other code have the same effect as the listener's connected step, except
     * that the dim is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAsync(ProgressConnectEvent event) {
        if(getActivity()!=null) {
            if (promptDialog != null)
                promptDialog.dismissImmediately();
            if (binding.progressLayout != null)
                binding.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * event.value is read as a fraction: 0.5 sets the bar to 0.5 and shows 50.00%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void onEventAsync(ProgressEvent event) {
        if(getActivity()!=null){
        if (binding.demoMpc != null)
            binding.demoMpc.setPercent(event.value);
        if (binding.demoTv != null)
            binding.demoTv.setText(String.format("%.2f", event.value * 100) + "%");}
    }



    /**
     * Receives the saved file's path, or an empty string for non-http URLs.
     */
    public interface OnCallBackListener {
        void onCallBack(String path);
    }
}
