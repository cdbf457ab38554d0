/*
 * Re-downloads the attachment files of the given units and the thumbnails of the given buttons
 * into the app's "attachments" folder, then saves the updated rows. run must be called first: it
 * opens the DAOs and the folder, deletes each stale local file, counts the files to fetch and then
 * calls init_download. init_download queues one okdownload task per file, tagging each with the
 * entity it belongs to, and runs them in parallel. As each task ends, the listener writes the new
 * file path into that entity and clears its need-download flag. When the queue ends, both lists
 * are saved in a transaction and a finished event is posted. Progress goes to the callback
 * listener if one was set before run, otherwise out as EventBus events.
 */
package com.sollerio.gtmccloud.api.Parser;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollerio.gtmccloud.Database.DBManager;
import com.sollerio.gtmccloud.Database.Table_Button;
import com.sollerio.gtmccloud.Database.Table_ButtonDao;
import com.sollerio.gtmccloud.Database.Table_Unit;
import com.sollerio.gtmccloud.Database.Table_UnitDao;
import com.sollerio.gtmccloud.event.HomeImageDownEvent;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeUpdateViewRunnable implements Runnable {

    Context context;
    List<Table_Unit> units;
    List<Table_Button> buttons;
    /**
     * Set only in run; when both are true there is nothing to download and run finishes at once.
     */
    boolean unitsEmpty = false, buttonsEmpty = false;

    /**
     * currentCount is reset in init_download and goes up once per ended task; totalCount is summed
     * in run; progress reports their ratio.
     */
    private int currentCount;
    private int totalCount;
    private Table_UnitDao unitDao;
    private Table_ButtonDao buttonDao;
    private DownloadContext downloadContext;
    private SpeedCalculator speedCalculator;
    File attachmentDir;


    /**
     * Stored under tag key 0 of each task so that taskEnd knows whether tag 3 holds a Table_Unit
     * or a Table_Button.
     */
    private final int TYPE_UNIT = 0;
    private final int TYPE_BUTTON = 1;

    /**
     * Stored under tag key 1 of unit tasks to pick which of the unit's six path and flag pairs
     * taskEnd updates.
     */
    private final int UNIT_BACKGROUND = 0;
    private final int UNIT_UPDATE = 1;
    private final int UNIT_UPDATE_ACTIVITY = 2;
    private final int UNIT_MEMBER = 3;
    private final int UNIT_MEMBER_LOGOUT=4;
    private final int UNIT_GROUP=5;

    private HomeUpdateViewRunnable.OnCallBackListener onCallBackListener;


    /**
     * Reads the earlier byte count from tag key 2, or 0 when that tag is absent, and feeds the
     * difference to speedCalculator. With no tag 2, a progress value of 4096 is passed on whole as
     * 4096. Needs speedCalculator, which init_download creates before any task starts.
     */
    private String calcSpeed(DownloadTask task, long increaseBytes) {
        Object object = task.getTag(2);
        long oldContentLength = object == null ? 0 : (long) object;
        speedCalculator.downloading(increaseBytes - oldContentLength);
        return speedCalculator.speed();
    }


    /**
     * Only stores references; taskEnd later writes entities back into these same lists and
     * queueEnd saves them. run calls size() on both lists before any null check, so both must be
     * non-null.
     */
    public HomeUpdateViewRunnable(Context context, List<Table_Unit> units, List<Table_Button> buttons) {
        this.context = context;
        this.units = units;
        this.buttons = buttons;
    }

    /**
     * Every unit binds only its flagged files that have a link, and every button binds its
     * thumbnail. So the number of tasks started can be lower than totalCount when a flagged file
     * has no link.
     */
    private void init_download() {
        // Reset so that progress counts only the tasks of this queue.
        currentCount = 0;
        //開始下載背景
        DownloadDispatcher.setMaxParallelRunningCount(10);//同時間的任務數
        // Files are saved under attachmentDir, which run creates, and progress callbacks come at
        // most once every 30 ms.
        DownloadContext.Builder builder = new DownloadContext.QueueSet()
                .setParentPathFile(attachmentDir)
                .setMinIntervalMillisCallbackProcess(30)
                .commit();


        // Each unit can bind up to six tasks, one per flagged file with a non-empty URL. Tag 3
        // holds the unit and tag 4 its index in units, so taskEnd can put it back.
        for (int i = 0; i < units.size(); i++) {
            Table_Unit unit = units.get(i);
            if (unit.getBackground_need_download() && unit.getBackground_url() != null && !unit.getBackground_url().equals(""))
            builder.bind(unit.getBackground_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_BACKGROUND)
                    .addTag(3, unit)
                    .addTag(4, i);
            if (unit.getTool_update_file_need_download() && unit.getTool_update_file_url() != null && !unit.getTool_update_file_url().equals(""))
            builder.bind(unit.getTool_update_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_UPDATE)
                    .addTag(3, unit)
                    .addTag(4, i);
            if (unit.getTool_update_active_need_download() && unit.getTool_update_active_file_url() != null && !unit.getTool_update_active_file_url().equals(""))
            builder.bind(unit.getTool_update_active_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_UPDATE_ACTIVITY)
                    .addTag(3, unit)
                    .addTag(4, i);
            if (unit.getTool_member_file_need_download() && unit.getTool_member_file_url() != null && !unit.getTool_member_file_url().equals(""))
            builder.bind(unit.getTool_member_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_MEMBER)
                    .addTag(3, unit)
                    .addTag(4, i);
            if (unit.getTool_member_logout_file_need_download() && unit.getTool_member_logout_file_url() != null && !unit.getTool_member_logout_file_url().equals(""))
            builder.bind(unit.getTool_member_logout_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_MEMBER_LOGOUT)
                    .addTag(3, unit)
                    .addTag(4, i);
            if (unit.getTool_group_file_need_download() && unit.getTool_group_file_url() != null && !unit.getTool_group_file_url().equals(""))
            builder.bind(unit.getTool_group_file_url())
                    .addTag(0, TYPE_UNIT)
                    .addTag(1, UNIT_GROUP)
                    .addTag(3, unit)
                    .addTag(4, i);

        }
        // Every button is bound whatever its need-download flag is, matching run, which deletes
        // and counts every button's thumbnail.
        for (int i = 0; i < buttons.size(); i++) {
            Table_Button button = buttons.get(i);

            builder.bind(button.getThumbnail_url())
                    .addTag(0, TYPE_BUTTON)
                    .addTag(3, button)
                    .addTag(4, i);
        }


        // queueEnd runs after every task has ended, whether it completed or failed, and saves
        // whatever flags and paths taskEnd set. The per-task work is done in the
        // DownloadListener1, so this taskEnd is left empty.
        downloadContext = builder.setListener(new DownloadContextListener() {
            @Override
            public void queueEnd(@NonNull DownloadContext downloadContext) {
                unitDao.updateInTx(units);
                buttonDao.updateInTx(buttons);
                postHandler(true);

            }

            @Override
            public void taskEnd(@NonNull DownloadContext downloadContext, @NonNull DownloadTask downloadTask, @NonNull EndCause endCause, @Nullable Exception e, int i) {

            }
        }).build();
        // A queue with no task never ends, so with nothing bound the update finishes here.
        if (downloadContext.getTasks().length == 0) {
            postHandler(true);
            return;
        }
        // Created before the tasks start because progress calls calcSpeed on the first progress
        // callback.
        speedCalculator = new SpeedCalculator();
        downloadContext.startOnParallel(listener);
    }

    /**
     * Clears the two Hawk flags and posts a HomeImageDownEvent whose last argument is true, while
     * progress events use false. It is called when there is nothing to do, when no task was bound
     * and when the queue ends.
     */
    private void postHandler(boolean isDownload) {
        Hawk.put("viewUpdate", false);
        Hawk.put("home_notification", false);
        EventBus.getDefault().post(new HomeImageDownEvent(0, 0, "", true));

    }

    /**
     * Only progress and taskEnd do any work; the other callbacks are left empty.
     */
    private DownloadListener1 listener = new DownloadListener1() {
        @Override
        public void taskStart(@NonNull DownloadTask downloadTask, @NonNull Listener1Assist.Listener1Model listener1Model) {
        }

        @Override
        public void retry(@NonNull DownloadTask downloadTask, @NonNull ResumeFailedCause resumeFailedCause) {

        }

        @Override
        public void connected(@NonNull DownloadTask downloadTask, int i, long l, long l1) {

        }

        // currentCount only moves in taskEnd, so the fraction rises one finished file at a time,
        // not with bytes.
        @Override
        public void progress(@NonNull DownloadTask downloadTask, long l, long l1) {


            // A set callback listener takes the place of the EventBus event. With 3 of 8 tasks
            // ended, it gets 3/8 = 0.375.
            if (onCallBackListener != null) {
                onCallBackListener.onApiCallBack(((float) currentCount / (float) totalCount));
            } else {
                EventBus.getDefault().post(new HomeImageDownEvent(currentCount, totalCount, calcSpeed(downloadTask, l), false));
            }
        }

        @Override
        public void taskEnd(@NonNull DownloadTask downloadTask, @NonNull EndCause endCause, @Nullable Exception e, @NonNull Listener1Assist.Listener1Model listener1Model) {
            // Tag 0 tells which entity type tag 3 holds, and from that which setters to call.
            if ((int) downloadTask.getTag(0) == TYPE_UNIT) {
                final Table_Unit unit = (Table_Unit) downloadTask.getTag(3);

                // A task that did not complete or has no file keeps its need-download flag, so it
                // will be fetched again next run.
                if (endCause == EndCause.COMPLETED && downloadTask.getFile() != null) {
                    if ((int) downloadTask.getTag(1) == UNIT_BACKGROUND) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setBackground_path(downloadTask.getFile().getPath());
                        }
                        unit.setBackground_need_download(false);
                    } else if ((int) downloadTask.getTag(1) == UNIT_UPDATE) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setTool_update_file_path(downloadTask.getFile().getPath());
                        }
                        unit.setTool_update_file_need_download(false);
                    } else if ((int) downloadTask.getTag(1) == UNIT_UPDATE_ACTIVITY) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setTool_update_active_file_path(downloadTask.getFile().getPath());
                        }
                        unit.setTool_update_active_need_download(false);
                    }else if ((int) downloadTask.getTag(1) == UNIT_MEMBER) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setTool_member_file_path(downloadTask.getFile().getPath());
                        }
                        unit.setTool_member_file_need_download(false);
                    }else if ((int) downloadTask.getTag(1) == UNIT_MEMBER_LOGOUT) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setTool_member_logout_file_path(downloadTask.getFile().getPath());
                        }
                        unit.setTool_member_logout_file_need_download(false);
                    }else if ((int) downloadTask.getTag(1) == UNIT_GROUP) {
                        if (downloadTask.getFile().getPath() != null) {
                            unit.setTool_group_file_path(downloadTask.getFile().getPath());
                        }
                        unit.setTool_group_file_need_download(false);
                    }
                }
                // Puts the tagged unit back at the index stored in tag 4, so the list that
                // queueEnd saves holds it.
                units.set((int) downloadTask.getTag(4), unit);
            } else if ((int) downloadTask.getTag(0) == TYPE_BUTTON) {

                final Table_Button button2 = (Table_Button) downloadTask.getTag(3);

                button2.setThumbnail_url(button2.getThumbnail_url());

                // Unlike the unit branch, the need-download flag is cleared whatever the end
                // cause; the path is set only when the task has a file.
                if (downloadTask.getFile() != null && downloadTask.getFile().getPath() != null) {
                    button2.setThumbnail_path(downloadTask.getFile().getPath());
                }
                button2.setNeed_download(false);

                // The old corner values are clamped: left x and y are raised to at least 0, and
                // right x and y are capped at 1. A left_x of -5 is stored as 0 and a right_y of 3
                // as 1.
                button2.setOld_left_x((button2.getLeft_x() < 0) ? 0 : button2.getLeft_x());
                button2.setOld_left_y((button2.getLeft_y() < 0) ? 0 : button2.getLeft_y());
                button2.setOld_right_x((button2.getRight_x() > 1) ? 1 : button2.getRight_x());
                button2.setOld_right_y((button2.getRight_y() > 1) ? 1 : button2.getRight_y());

                buttons.set((int) downloadTask.getTag(4), button2);
            }
            // Counted for every ended task, including failed ones, so progress can reach
            // totalCount even when downloads fail.
            currentCount++;
        }
    };

    @Override
    public void run() {
        // init_download and the queueEnd listener depend on these DAOs and this folder, so they
        // are set before anything else runs.
        unitDao = DBManager.getInstance(context).getUnitDao();
        buttonDao = DBManager.getInstance(context).getButtonDao();
        // mkdir creates only this one level; it relies on the app's files directory already
        // existing.
        attachmentDir = new File(context.getFilesDir(), "attachments");
        if (!attachmentDir.exists())
            attachmentDir.mkdir();

        //初始化下載資料
        if (units.size() == 0) {
            unitsEmpty = true;
        }

        if (buttons.size() == 0) {
            buttonsEmpty = true;
        }

        if (unitsEmpty && buttonsEmpty) {
            postHandler(false);
            return;
        }
        // For each flagged file, the old local copy is deleted before it is downloaded again, and
        // it is added to totalCount.
        if (units != null) {
            for (Table_Unit unit : units) {
                Long id = unit.getId();


                if (unit.getBackground_need_download()) {
                    if (unit.getBackground_path() != null && !unit.getBackground_path().equals(""))
                        new File(unit.getBackground_path()).delete();
                    totalCount++;
                }

                if (unit.getTool_update_file_need_download()) {
                    if (unit.getTool_update_file_path() != null && !unit.getTool_update_file_path().equals(""))
                        new File(unit.getTool_update_file_path()).delete();
                    totalCount++;
                }

                if (unit.getTool_update_active_need_download()) {
                    if (unit.getTool_update_active_file_path() != null && !unit.getTool_update_active_file_path().equals(""))
                        new File(unit.getTool_update_active_file_path()).delete();
                    totalCount++;
                }

                if (unit.getTool_member_file_need_download()) {
                    if (unit.getTool_member_file_path() != null && !unit.getTool_member_file_path().equals(""))
                        new File(unit.getTool_member_file_path()).delete();
                    totalCount++;
                }

                if (unit.getTool_member_logout_file_need_download()) {
                    if (unit.getTool_member_logout_file_path() != null && !unit.getTool_member_logout_file_path().equals(""))
                        new File(unit.getTool_member_logout_file_path()).delete();
                    totalCount++;
                }

                if (unit.getTool_group_file_need_download()) {
                    if (unit.getTool_group_file_path() != null && !unit.getTool_group_file_path().equals(""))
                        new File(unit.getTool_group_file_path()).delete();
                    totalCount++;
                }


            }
        }


        // Every button's old thumbnail is deleted and counted, whatever its need-download flag is.
        if (buttons != null) {
            for (Table_Button button : buttons) {
                if (button.getThumbnail_path() != null && !button.getThumbnail_path().equals(""))
                    new File(button.getThumbnail_path()).delete();
                totalCount++;
            }
        }

        // totalCount is 0 when no unit has a flagged file and there are no buttons; in that case
        // no queue is built.
        if (totalCount == 0) {
            postHandler(false);
        } else {
            //初始化下載
            init_download();
        }
    }

    /**
     * Must be called before run so that progress reports a float fraction instead of posting
     * events.
     */
    public void setCallBackListener(HomeUpdateViewRunnable.OnCallBackListener listener) {
        onCallBackListener = listener;
    }

    /**
     * The progress value is the number of ended tasks divided by totalCount.
     */
    public interface OnCallBackListener {
        void onApiCallBack(float progress);
    }


}
