/*
 * AsyncTask that downloads one URL into a BabyWallpapers folder under the public Pictures
 * directory while a horizontal progress dialog shows percent complete. The constructor shows the
 * dialog at once. doInBackground downloads only link[0] on a worker thread and publishes progress.
 * onPostExecute runs on the main thread, shows a success or failure toast, sends a media-mounted
 * broadcast on success and dismisses the dialog.
 */
package com.ld.guns.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.ld.guns.AppConstants;
import com.ld.guns.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadImages extends AsyncTask<String,Integer,Boolean> {
    private ProgressDialog progressDialog;
    private Context context;
    public DownloadImages(Context context)
    {
        // The dialog is shown from the constructor, so construction belongs on the main thread,
        // and it is dismissed only in onPostExecute.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Download");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.show();
        progressDialog.setMessage(context.getResources().getString(R.string.start_download));
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... link) {
        // Only the first argument is downloaded; any further links are ignored.
        return downloadFile(link[0]);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        // result is false when the response is not 200 or when any exception was caught in
        // downloadFile.
        if(!result){
            Toast.makeText(this.context,context.getResources().getString(R.string.download_failed),Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
        }else{
            Toast.makeText(this.context,context.getResources().getString(R.string.download_complete),Toast.LENGTH_LONG).show();
            try {
                // The broadcast points at the external storage root so that new files there can be
                // picked up. Any exception from sending it is only printed, and the dialog is
                // still dismissed.
                this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the 0 to 100 percent computed in downloadFile.
        progressDialog.setProgress(values[0]);
    }

    public boolean downloadFile(String link){
        boolean result = false;
        try {
            URL url = new URL(link);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();

            // Any other status, including redirects, leaves result false without creating a file.
            if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
                int filesize = http.getContentLength();
                int currentTotal = 0;
                // The file name is the text after the last slash; for example, a link ending in
                // /img/a.jpg gives a.jpg, and an existing file with that name is overwritten.
                String filename = link.substring(link.lastIndexOf("/")+1);
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/BabyWallpapers"
                        + File.separator + filename;
                Log.d(AppConstants.TAG, path);
                File file = new File(path);
                // Creates the BabyWallpapers folder before the output stream opens.
                file.getParentFile().mkdirs();
                byte[] b = new byte[1024];
                int count;
                InputStream inputStream = http.getInputStream();
                OutputStream outputStream = new FileOutputStream(file);
                while (( count = inputStream.read(b))!=-1){
                    outputStream.write(b, 0, count);
                    currentTotal += count;
                    // Percent relies on the server's Content-Length, e.g. 512 of 2048 bytes gives
                    // 25; without one the bar is left as it is.
                    if (filesize > 0) {
                        publishProgress((int)(currentTotal*1.0f /filesize*100));
                    }
                }
                outputStream.close();
                inputStream.close();
                // Set only after both streams have closed without throwing.
                result = true;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }
}
