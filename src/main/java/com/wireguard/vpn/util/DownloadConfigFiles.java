package com.wireguard.vpn.util;

import android.content.Context;
import android.net.TrafficStats;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadConfigFiles {

    private DownloadConfigFiles(){
        //To disable new instance creation of this class
    }

    public interface OnDownloadFinishedListener {
        void onDownloadFinished(String downloadedFilePath);
    }

    /**
     * Blocking network and file I/O run on the calling thread, so call this off the main thread.
     * The file is written to the cache directory under filename, replacing any earlier copy. The
     * listener fires only when every step succeeds; failures are printed and swallowed, so the
     * listener never hears of them.
     */
    public static void downloadConfigFileFromRemoteServer(final Context context, final String downloadUrl,
                                                          final String filename,
                                                          final OnDownloadFinishedListener listener
    ){
        // Tags this thread's sockets so traffic stats and StrictMode can attribute the download;
        // the tag stays on the thread afterwards.
        TrafficStats.setThreadStatsTag(10000);

        try {
            Log.d("DOWNLOAD_URL", downloadUrl);
            final URL url = new URL(downloadUrl);
            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getContentLength();

            //Create a new input stream to read data from server
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            Log.e("INPUT_STREAM_CREATED: ", inputStream.toString() );

            //Create a new output stream to write file to phone disc
            final OutputStream output = new FileOutputStream(context.getCacheDir() + "/" +filename);

            //Buffer utilized for reading from and writing to the streams
            final byte[] buffer = new byte[1024];
            //Number of bytes read in each pass
            int len;

            //While loop below will read data from server and write it to phone disc.
            while ((len = inputStream.read(buffer)) != -1) {
                Log.e("INSIDE_WHILE: ", inputStream.toString() );
                output.write(buffer, 0, len);
            }
            //Clean buffer and close output stream
            output.flush();
            output.close();

            //Close Input Stream
            inputStream.close();

            Log.e("OUTSIDE_WHILE: ", inputStream.toString() );

            //File has been downloaded
            listener.onDownloadFinished(context.getCacheDir() + "/" +filename);


        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
