// A small working replacement for com.esafirm.rxdownloader.RxDownloader, written from this app's call
// sites: download() enqueues the request with DownloadManager and, when its ACTION_DOWNLOAD_COMPLETE
// broadcast comes, emits the stored file's URI (COLUMN_LOCAL_URI) and completes, or fails when the
// download did not succeed.
package com.esafirm.rxdownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import io.reactivex.Observable;

public class RxDownloader {
    private final Context context;

    public RxDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Observable<String> download(DownloadManager.Request request) {
        return Observable.create(emitter -> {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = manager.enqueue(request);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return;
                    context.unregisterReceiver(this);
                    try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                        if (cursor != null && cursor.moveToFirst()
                                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            emitter.onNext(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                            emitter.onComplete();
                        } else {
                            emitter.onError(new IllegalStateException("Download Failed"));
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            else context.registerReceiver(receiver, filter);
        });
    }
}
