package fes.app.com.fra.Map;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the village database zip named by the extra "url" into
 * &lt;external files&gt;/Download/FES/TEMP_&lt;filename&gt;.zip, where User_Registration's receiver
 * unzips it. Progress goes to the extra "receiver" with result code UPDATE_PROGRESS and the int
 * "progress": the share done, 100 when done, 999 when the file is missing or the download fails.
 */
public class DownloadDBService extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;

    public DownloadDBService() {
        super("DownloadDBService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        String filename = intent.getStringExtra("filename");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        int progress = 999;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlToDownload).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.connect();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // the length of the file, to report the share done (-1 when the server does not say)
                int fileLength = connection.getContentLength();

                File dir = new File(getExternalFilesDir(null) + "/Download/FES/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                InputStream input = new BufferedInputStream(connection.getInputStream());
                OutputStream output = new FileOutputStream(new File(dir, "TEMP_" + filename + ".zip"));

                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (fileLength > 0 && total < fileLength) {
                        Bundle resultData = new Bundle();
                        resultData.putInt("progress", (int) (total * 100 / fileLength));
                        receiver.send(UPDATE_PROGRESS, resultData);
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                progress = 100;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle resultData = new Bundle();
        resultData.putInt("progress", progress);
        receiver.send(UPDATE_PROGRESS, resultData);
    }
}
