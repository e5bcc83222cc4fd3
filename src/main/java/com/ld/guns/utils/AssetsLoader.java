/*
 * Lazily created singleton that reads config.properties when it is built and serves wallpaper
 * assets. getScreen and getWallpaper both go through getBitmapFromAsset and return null on
 * failure. getListWallpaper appends the folder's file names to a caller's list, and copyReadAssets
 * copies one wallpaper asset into AppConstants.DEFAULT_PATH and returns the target path.
 */
package com.ld.guns.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ld.guns.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.Properties;

/**
 * @brief : Load assets
 *
 */
public class AssetsLoader {
    /**
     * Holds the first instance built; a context passed to later getInstance calls is not used.
     */
    private static AssetsLoader instance;
    private Properties props;
    private AssetManager assetManager;
    private Context context;

    private AssetsLoader(Context context) {
        this.context = context;
        assetManager = context.getAssets();
        try {
            props = new Properties();
            // props is created before the open call. If the config file is missing or unreadable,
            // the error is only printed and props stays an empty Properties.
            InputStream is = assetManager.open("config.properties");
            props.load(new InputStreamReader(is, "UTF-8"));
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * return AssetsLoader instance
     */
    public static AssetsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AssetsLoader(context);
        }
        return instance;
    }

    /**
     * Get screen
     */
    public Bitmap getScreen(){
        Bitmap bitmap = null;
        try {
            bitmap = getBitmapFromAsset("wallpaper/screen.jpg");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Get list wallpaper
     * @param wallpapers
     */
    public void getListWallpaper(List<String> wallpapers) {
        try {
            // Only bare names are added, not "wallpaper/" paths. getWallpaper and copyReadAssets
            // add that prefix themselves, so these names can be passed straight to them.
            String[] list = assetManager.list("wallpaper");
            if (list != null) {
                for (int i = 0; i < list.length; ++i) {
                    wallpapers.add(list[i]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Get wallpaper
     */
    public Bitmap getWallpaper(final String file){
        Bitmap bitmap = null;
        try {
            bitmap = getBitmapFromAsset("wallpaper/"+file);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Get Bitmap
     * @param strName
     */
    public Bitmap getBitmapFromAsset(String strName) {
        InputStream istr =null;
        try {
            // If opening fails, istr stays null and decodeStream receives null, which gives a null
            // bitmap.
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(istr);
    }

    public String copyReadAssets (String fileName)
    {
        // Creates the target directory first. The copy overwrites any file with the same name.
        File fileDir = new File (AppConstants.DEFAULT_PATH);
        if (!fileDir.exists ()) {
            fileDir.mkdirs ();
        }
        File outFile = new File (fileDir, fileName);

        try
        {
            InputStream in = assetManager.open("wallpaper/"+fileName);
            OutputStream out = new FileOutputStream (outFile);
            copyFile (in, out);
            in.close ();
            out.flush ();
            out.close ();
        }
        catch (Exception e)
        {
            // On failure the exception is passed to NextsHandlerException, and the path is still
            // returned, so the file there may be absent or partial.
            NextsHandlerException.handleException(context, e);
        }
        Log.d("NEXTS",outFile.getPath());
        return outFile.getPath();
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        final int buffer_size = 1024;
        byte[] buffer = new byte[buffer_size];
        int read;
        while ((read = in.read (buffer)) != -1)
        {
            // Writes only the count just read, so the last chunk is not padded; for example, a
            // 2500-byte asset is written as 1024, 1024 and 452 bytes.
            out.write(buffer, 0, read);
        }
    }

}
