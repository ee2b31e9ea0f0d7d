package com.pollfish.a;

import android.app.Activity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Internal class used to delete the given file from the queue folder and
 * notify the listener when the queue is empty
 *
 */
public class b extends i<Void, Void, Void> {

    private String fileName;
    private WeakReference<Activity> activity;
    private com.pollfish.interfaces.a.e listener = null;
    private String queuePath = null;

    /**
     * The activity is held weakly. If it is already gone or the cache lookup throws, queuePath stays null
     * and a(Void...) does nothing.
     */
    public b(String fileName, Activity activity, com.pollfish.interfaces.a.e listener) {
        this.fileName = fileName;
        this.activity = new WeakReference<>(activity);
        this.listener = listener;

        if (activity() != null) {
            try {
                queuePath = activity().getApplicationContext().getCacheDir().getAbsolutePath() + "/pollfish_queue";
            } catch (Exception ignored) { }
        }
    }

    /**
     * Returns null once the activity has been collected.
     */
    private Activity activity() {
        if (activity != null) {
            return activity.get();
        } else {
            return null;
        }
    }

    @Override
    protected Void a(Void... params) {
        // Every exception is swallowed, and the result is always null.
        try {
            if (queuePath != null) {
                File dir = new File(queuePath);
                if (dir.exists() && dir.listFiles() != null) {
                    // remove current from the queue
                    File currentFile = new File(queuePath + "/" + fileName);
                    if (currentFile.exists()) {
                        currentFile.delete();
                    }

                    File[] files = dir.listFiles();
                    if (files != null) {
                        // The listener fires only when the folder is empty after this file's
                        // deletion, and never when listFiles returns null.
                        if (listener != null && files.length == 0) {
                            listener.a();
                        }
                        for (int index = 0; index < files.length; index++) {
                        }
                    }
                }
            }
        } catch (Exception ignored) { }

        return null;
    }

    @Override
    protected void a() {
        super.a();
    }

    @Override
    protected void a(Void result) {
        super.a(result);
    }

}
