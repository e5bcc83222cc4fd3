/*
 * Wraps DownloadManager. downloadFile enqueues a request on a new thread and stores its id. A
 * receiver registered through registerDownloader looks up that id when a completion broadcast
 * arrives and, on success, passes the local file path to the listener. Calls to registerDownloader
 * and unregisterDownloader come in pairs. Only the latest enqueue id is kept, so with several
 * downloads running, each completion is checked against the last one.
 */
package com.ld.guns.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class FileDownloadUtil {
    private Context context;
    /**
     * Id of the most recent request, written on the download thread and read in the receiver.
     */
    private long enqueue;
    private DownloadManager downloadManager;
    private File outputDir;
    private OnDownloadListener listener;
    private BroadcastReceiver receiver;

    public FileDownloadUtil(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The query uses the stored id rather than any id carried by the broadcast.
                    query.setFilterById(enqueue);
                    Cursor c = downloadManager.query(query);
                    if (c.moveToFirst()) {
                        int columnIndex = c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS);
                        // The listener is called only for a successful status; failed or pending
                        // downloads are ignored silently.
                        if (DownloadManager.STATUS_SUCCESSFUL == c
                                .getInt(columnIndex)) {
                            String filePath;
                            // From API 11 the local file name column is read; earlier versions
                            // read COLUMN_URI instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)  {
                                filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            } else  {
                                filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
                            }
                            if (listener != null) {
                                listener.onFileDownloaded(filePath);
                            }
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    c.close();
                }
            }
        };
    }

    public void registerDownloader() {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public void unregisterDownloader() {
        context.unregisterReceiver(receiver);
    }

    public void downloadFile(final String link, final String filename) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Uri uri = Uri.parse(link);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The download may run over mobile data, Wi-Fi and roaming.
                request.setAllowedOverRoaming(true);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                File downloadedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A directory given to setOutputDir replaces the public Downloads folder. It is
                // read when the thread runs, so it should be set before downloadFile is called.
                if (outputDir != null) {
                    downloadedDir = outputDir;
                }
                // The saved file takes the caller's filename inside the chosen directory.
                request.setDestinationUri(Uri.fromFile(new File(downloadedDir, filename)));
                enqueue = downloadManager.enqueue(request);
            }
        };
        thread.start();
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void removeCallback() {
        // Clearing the listener stops completions from reaching it, but the receiver stays
        // registered until unregisterDownloader is called.
        this.listener = null;
        System.gc();
    }

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
        // Creates the directory at once if it is absent; a null argument throws here.
        if (!this.outputDir.exists()) {
            this.outputDir.mkdirs();
        }
    }

    public Context getContext() {
        return this.context;
    }

    public interface OnDownloadListener {
        public void onFileDownloaded(String filePath);
    }
}
